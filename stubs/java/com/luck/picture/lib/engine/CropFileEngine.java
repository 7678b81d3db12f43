// Stand-in for PictureSelector v3's CropFileEngine (not served here): crops one picked file.
package com.luck.picture.lib.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface CropFileEngine {

    /**
     * Crops srcUri into destinationUri and answers through fragment.onActivityResult(requestCode,
     * RESULT_OK, data) where data carries the output Uri under MediaStore.EXTRA_OUTPUT; any other
     * result code keeps the uncropped file.
     */
    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
