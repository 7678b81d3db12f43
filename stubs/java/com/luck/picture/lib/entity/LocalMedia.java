// Stand-in for PictureSelector v3's LocalMedia (not served here): one picked or captured picture.
package com.luck.picture.lib.entity;

import android.text.TextUtils;

/**
 * path is what the picture was opened from; items delivered by the picker carry a private copy
 * of the picture as both path and realPath. cutPath / compressPath are set when the crop and
 * compress engines ran.
 */
public class LocalMedia {

    private String path;
    private String realPath;
    private String cutPath;
    private boolean cut;
    private String compressPath;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** The most processed version there is: compressed, else cropped, else the real path, else path. */
    public String getAvailablePath() {
        if (compressed && !TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        if (cut && !TextUtils.isEmpty(cutPath)) {
            return cutPath;
        }
        return TextUtils.isEmpty(realPath) ? path : realPath;
    }
}
