// Stand-in for Luban's OnNewCompressListener (PictureSelector fork; not served here): per-file outcome.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
