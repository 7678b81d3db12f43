// Stand-in for PictureSelector v3's PictureSelector (not served here): picking goes through the
// system's picker and camera apps, previews through a simple full-screen pager.
package com.luck.picture.lib.basic;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class PictureSelector {

    private final Context context;
    private final Fragment fragment;

    private PictureSelector(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /** The context must be (or wrap) a FragmentActivity for openGallery/openSystemGallery/openCamera. */
    public static PictureSelector create(Context context) {
        return new PictureSelector(context, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    Context getContext() {
        return fragment != null ? fragment.requireActivity() : context;
    }

    /** Opens the system picker; several pictures may be chosen unless the mode is SINGLE. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, PictureSelectionModel.GALLERY);
    }

    /** Opens the system picker; as openGallery, results go to forSystemResult. */
    public PictureSelectionModel openSystemGallery(int chooseMode) {
        return new PictureSelectionModel(this, PictureSelectionModel.SYSTEM_GALLERY);
    }

    /** Takes one picture with the system camera app. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, PictureSelectionModel.CAMERA);
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(this);
    }
}
