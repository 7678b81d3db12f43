/*
 * Chooses a cache directory, on external storage when it is mounted and in the app's internal
 * cache otherwise, creates it, and hands out files inside it, including new temporary JPEG files;
 * it can also delete its contents. getInstance keeps one shared instance. Image files use a
 * separate directory that is chosen the same way, but again on each call.
 */
package com.renbetor.mall.util;

import android.content.Context;
import android.os.Environment;

import com.renbetor.mall.base.BaseApplication;

import java.io.File;
import java.io.IOException;

public class FileCache {
    public static FileCache instance;

    public Context context;

    public File cacheDir;

    public FileCache(Context context) {
        // The parameter is not read; the application context is stored instead and serves as
        // getImageFile's fallback.
        this.context = BaseApplication.getInstance();
        // Find the dir to save cached images
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(getCachePath());
        } else {    
            cacheDir = BaseApplication.getInstance().getCacheDir();
        }
        
        // mkdirs also creates any missing parent directories.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * The first call builds the instance; later calls return it and ignore their argument.
     */
    public static FileCache getInstance(Context context) {
        if (instance == null) {
            instance = new FileCache(context);
        }
        return instance;
    }

    public static boolean isExternalStorageMounted() {
        return (Environment.MEDIA_MOUNTED).equals(Environment
                .getExternalStorageState());
    }

    public static String getStorageRoot() {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getPath();
        } else {
            // With no external storage the root is "/", so getCachePath gives "//xlf/cache/".
            return "/";
        }
    }

    public static String getCachePath() {
        return getStorageRoot() + "/xlf/cache/";
    }

    public static String getImagePath() {
        return getStorageRoot() + "/xlf/snefeImage/";
    }

    /**
     * Only builds the path; nothing is created on disk.
     */
    public File getCacheFile(String name) {
        return new File(cacheDir, name);
    }

    public File createTempImageFile() throws IOException {
        String fileName = "IMG_";
        File storageDir = cacheDir;

        // Creates an empty file in cacheDir whose name is IMG_, then generated characters, then
        // .jpg.
        File image = File.createTempFile(
                fileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Storage state is checked again here, so this directory can differ from the one chosen for
     * cacheDir.
     */
    public File getImageFile(String name) {
        File dir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(getImagePath());
        } else {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public void clearCache() {
        // listFiles returns null when cacheDir is not a readable directory, and then nothing is
        // deleted.
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Deletes direct children only; File.delete fails on a subdirectory that is not empty.
        for (File f : files) {
            f.delete();
        }
    }
}
