// Stand-in for PictureSelector v3's CompressFileEngine (not served here): compresses the picked files.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public interface CompressFileEngine {

    /**
     * Must call back once per source, with source.toString() as the key and the compressed
     * file's path (null when compressing failed) as the value.
     */
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
