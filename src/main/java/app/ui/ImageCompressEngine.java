package app.ui;

import android.content.Context;
import android.net.Uri;

import com.luck.lib.camerax.utils.DateUtils;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import n.a.a.f_2;
import n.a.a.i_2;
import n.a.a.j_2;

public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
        f_2.d(context)
                .a(source)
                .a(100)
                .a((j_2) path -> {
                    int indexOf = path.lastIndexOf(".");
                    String result = indexOf != -1 ? path.substring(indexOf) : ".jpg";
                    // The file name is a generated name with a "CMP_" prefix. For example,
                    // "a/b.png" becomes the generated name followed by ".png".
                    return DateUtils.getCreateFileName("CMP_") + result;
                })
                .a(new i_2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void a(String source, File compressFile) {
                        if (callback != null) {
                            callback.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void a(String source, Throwable e) {
                        if (callback != null) {
                            callback.onCallback(source, null);
                        }
                    }
                })
                .b();
    }



}
