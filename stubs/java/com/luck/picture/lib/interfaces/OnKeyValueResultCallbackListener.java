// Stand-in for PictureSelector v3's OnKeyValueResultCallbackListener (not served here): one engine result.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {

    void onCallback(String srcPath, String resultPath);
}
