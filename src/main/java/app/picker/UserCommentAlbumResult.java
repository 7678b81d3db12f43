package app.picker;

import com.renbetor.mall.user.activity.UserCommentActivity;

/**
 * Takes the pictures picked from the album or taken with the camera for UserCommentActivity's
 * photo grid, as GalleryResultCallback does; the grid holds three.
 */
public class UserCommentAlbumResult extends GalleryResultCallback {

    public UserCommentAlbumResult(UserCommentActivity activity) {
        super(activity.fileBeans, activity.selectedMedia, activity.adapter, 3);
    }
}
