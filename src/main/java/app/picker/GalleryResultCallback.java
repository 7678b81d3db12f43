package app.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.user.activity.UserServiceTypeActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Takes the pictures picked from the album or taken with the camera for a photo grid (here
 * UserServiceTypeActivity's): each goes before the trailing "tag" placeholder of the grid, with its
 * compressed copy as url, and into selectedMedia at the same index. Once the grid holds its limit
 * (nine here) of pictures, the placeholder is dropped.
 */
public class GalleryResultCallback implements OnResultCallbackListener<LocalMedia> {

    private final List<FileBean> photos;
    private final ArrayList<LocalMedia> selectedMedia;
    private final MultiTypeAdapter adapter;
    private final int limit;

    public GalleryResultCallback(UserServiceTypeActivity activity) {
        this(activity.photos, activity.selectedMedia, activity.adapter, 9);
    }

    protected GalleryResultCallback(List<FileBean> photos, ArrayList<LocalMedia> selectedMedia,
                                    MultiTypeAdapter adapter, int limit) {
        this.photos = photos;
        this.selectedMedia = selectedMedia;
        this.adapter = adapter;
        this.limit = limit;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        for (LocalMedia media : result) {
            FileBean bean = new FileBean();
            bean.setUrl(media.getCompressPath());
            photos.add(photos.size() - 1, bean);
            selectedMedia.add(media);
        }
        if (photos.size() > limit) {
            photos.remove(photos.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }
}
