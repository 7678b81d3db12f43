/*
 * Compresses picked images with Luban and reports each result to the picture selector, keyed by
 * its source. Files at or under 100 KB are not compressed, outputs get a generated name with a
 * CMP_ prefix, and a failure is reported with a null path.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.luck.lib.camerax.utils.DateUtils;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setRenameListener((OnRenameListener) path -> {
                    // Keeps the source extension with its dot; a path with no dot, such as
                    // "photo", gets ".jpg".
                    int indexOf = path.lastIndexOf(".");
                    String result = indexOf != -1 ? path.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + result;
                })
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // Maps the source key to the compressed file's absolute path; with a null
                        // callback the result is dropped.
                        if (callback != null) {
                            callback.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (callback != null) {
                            // A failure is reported as a null output path for this source.
                            callback.onCallback(source, null);
                        }
                    }
                })
                .launch();
    }



}
