package friend.photoarticle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.friend.activity.CreatePhotoArticleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the picture taken with the camera for CreatePhotoArticleActivity: it goes before the
 * trailing "tag" placeholder of the photo strip, with its compressed copy as url. Once nine
 * pictures are in, the placeholder is dropped.
 */
public class ArticleImageListener implements OnResultCallbackListener<LocalMedia> {

    public CreatePhotoArticleActivity activity;

    public ArticleImageListener(CreatePhotoArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        List<FileBean> photoList = CreatePhotoArticleActivity.getPhotoList(activity);
        for (LocalMedia media : result) {
            FileBean bean = new FileBean();
            bean.setUrl(media.getCompressPath());
            photoList.add(photoList.size() - 1, bean);
        }
        if (photoList.size() > 9) {
            photoList.remove(photoList.size() - 1);
        }
        CreatePhotoArticleActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }
}
