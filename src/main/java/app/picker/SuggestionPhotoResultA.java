package app.picker;

import com.renbetor.mall.user.activity.SuggestionActivity;

/**
 * Takes the pictures picked from the album or taken with the camera for SuggestionActivity's
 * photo grid, as GalleryResultCallback does; the grid holds three.
 */
public class SuggestionPhotoResultA extends GalleryResultCallback {

    public SuggestionPhotoResultA(SuggestionActivity activity) {
        super(activity.fileBeans, activity.selectedMedia, activity.adapter, 3);
    }
}
