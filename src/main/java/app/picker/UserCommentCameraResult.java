package app.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.user.activity.UserCommentActivity;

import java.util.ArrayList;

/**
 * Takes the pictures taken with the camera for UserCommentActivity: each goes before the trailing "tag" placeholder of the
 * photo grid, with its compressed copy as url, and into selectedMedia at the same index. Once three
 * pictures are in, the placeholder is dropped.
 */
public class UserCommentCameraResult implements OnResultCallbackListener<LocalMedia> {

    public UserCommentActivity activity;

    public UserCommentCameraResult(UserCommentActivity activity) {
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
            activity.fileBeans.add(activity.fileBeans.size() - 1, bean);
            activity.selectedMedia.add(media);
        }
        if (activity.fileBeans.size() > 3) {
            activity.fileBeans.remove(activity.fileBeans.size() - 1);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }
}
