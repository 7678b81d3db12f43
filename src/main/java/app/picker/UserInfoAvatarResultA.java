package app.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.renbetor.mall.user.activity.UserInfoActivity;

import java.util.ArrayList;

import app.util.ImageLoader;

/**
 * Takes the picture picked from the album or taken with the camera for UserInfoActivity: it becomes the avatar to upload
 * and is shown in the head image.
 */
public class UserInfoAvatarResultA implements OnResultCallbackListener<LocalMedia> {

    public UserInfoActivity activity;

    public UserInfoAvatarResultA(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        activity.avatarPath = result.get(0).getAvailablePath();
        ImageLoader.loadCircleImage(activity, activity.avatarPath, activity.ivHead);
    }

    @Override
    public void onCancel() {
    }
}
