package app.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.user.activity.UserServiceTypeActivity;

import java.util.ArrayList;

/**
 * Takes the pictures taken with the camera for UserServiceTypeActivity: each goes before the trailing "tag"
 * placeholder of the photo grid, with its compressed copy as url, and into selectedMedia at the
 * same index. Once nine pictures are in, the placeholder is dropped.
 */
public class CameraResultCallback implements OnResultCallbackListener<LocalMedia> {

    public UserServiceTypeActivity activity;

    public CameraResultCallback(UserServiceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        for (LocalMedia media : result) {
            FileBean bean = new FileBean();
            bean.setUrl(media.getCompressPath());
            activity.photos.add(activity.photos.size() - 1, bean);
            activity.selectedMedia.add(media);
        }
        if (activity.photos.size() > 9) {
            activity.photos.remove(activity.photos.size() - 1);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }
}
