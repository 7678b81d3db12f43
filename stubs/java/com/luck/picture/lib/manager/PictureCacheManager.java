// Stand-in for PictureSelector v3's PictureCacheManager (not served here): deletes the picker's
// working copies.
package com.luck.picture.lib.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PictureCacheManager {

    private PictureCacheManager() {
    }

    /**
     * Deletes the files the picker keeps (copies of picked pictures, camera shots) and the
     * compressor's output (luban_disk_cache in the cache directory). The directories are the
     * ones PictureSelectorFragment and Luban write to.
     */
    public static void deleteCacheDirFile(Context context, int type) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        clear(pictures != null ? pictures : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES));
        File cache = context.getExternalCacheDir();
        clear(new File(cache != null ? cache : context.getCacheDir(), "luban_disk_cache"));
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }
}
