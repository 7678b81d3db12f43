// Stand-in for PictureSelector v3's selection models (not served here): the settings of one pick
// or capture, and the call that starts it.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Results come back on the main thread as LocalMedia: each picture is first copied into the
 * app's private Pictures directory, then handed to the crop engine (if set), then to the
 * compress engine (if set). onCancel is called when the user backs out or nothing was chosen.
 */
public class PictureSelectionModel {

    static final int GALLERY = 1;
    static final int SYSTEM_GALLERY = 2;
    static final int CAMERA = 3;

    final PictureSelector selector;
    final int source;
    int selectionMode = SelectModeConfig.MULTIPLE;
    int maxSelectNum = 9;
    ImageEngine imageEngine;
    CompressFileEngine compressEngine;
    CropFileEngine cropEngine;
    OnResultCallbackListener<LocalMedia> listener;

    PictureSelectionModel(PictureSelector selector, int source) {
        this.selector = selector;
        this.source = source;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Kept only: the system picker draws its own thumbnails. */
    public PictureSelectionModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine compressEngine) {
        this.compressEngine = compressEngine;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine cropEngine) {
        this.cropEngine = cropEngine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        PictureSelectorFragment.launch(selector.getContext(), this);
    }

    public void forSystemResult(OnResultCallbackListener<LocalMedia> listener) {
        forResult(listener);
    }

    /** How many pictures may come back: 1 for SINGLE mode or the camera, else the maximum (at least 1). */
    int limit() {
        if (source == CAMERA || selectionMode == SelectModeConfig.SINGLE) {
            return 1;
        }
        return Math.max(1, maxSelectNum);
    }
}
