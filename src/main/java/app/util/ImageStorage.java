/*
 * Picks directories for photos and caches, checks the write-storage permission, and tests files
 * for decodable images. It also downloads image bytes over HTTP and writes bitmaps as JPEG to the
 * cache or the shared media store. Directory choice falls back in stages: public DCIM, then
 * DCIM/Camera, then the app's external cache when storage is mounted and the permission is
 * granted, then the internal cache, then a path built from the package name. saveImageToGallery
 * needs an Activity context, because it casts to one to post work to the UI thread.
 */
package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.renbetor.mall.util.FileCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageStorage {

    public final static String writeStoragePermission = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final String imageFilePrefix = "IMG_";

    public static final String jpegSuffix = ".jpg";

    /**
     * Creates an empty, uniquely named IMG_*.jpg file and returns it; createTempFile throws
     * IOException if the chosen directory cannot hold it. DCIM is used as it is when it already
     * exists on mounted storage.
     */
    public static File createImageFile(Context context) throws IOException {
        String state = Environment.getExternalStorageState();
        File storageDir = null;
        if (TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!storageDir.exists()) {
                File cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                if (cameraDir.exists()) {
                    storageDir = cameraDir;
                } else {
                    storageDir = getBestCacheDir(context, true);
                }
            }
        } else {
            storageDir = getBestCacheDir(context, true);
        }
        return File.createTempFile(imageFilePrefix, jpegSuffix, storageDir);
    }

    public static File getStorageDir(Context context) {
        return getBestCacheDir(context, true);
    }

    /**
     * 外部缓存文件夹，应该建立.nomedia 文件，防止 media 资源扫描
     */
    public static File getExternalCacheDir(Context context) {
        // Builds Android/data/<package>/cache under external storage by hand. A failed mkdirs
        // returns null, which makes getBestCacheDir fall back to another directory. The .nomedia
        // marker is written only when the folder is created, and a failure to write it is ignored.
        final File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        final File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");

        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appCacheDir;
    }

    /**
     * Passes if either the IPC caller or this app holds the permission.
     */
    public static boolean hasStoragePermission(Context context) {
        if (context.checkCallingOrSelfPermission(writeStoragePermission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static File getFileInFilesDir(Context context, String fileKey) {
        return new File(context.getFilesDir(), fileKey);
    }

    /**
     * URI is a file name resolved inside the public Downloads directory, not a full path.
     */
    public static boolean fileExists(String URI) {
        File file = getDownloadFile(URI);
        return file.exists();
    }

    /**
     * Only builds the File; nothing is created on disk.
     */
    public static File getDownloadFile(String id) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); //保存目录
        File downloadFile = new File(file, id);
        return downloadFile;
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixels are allocated. BitmapFactory leaves
     * outWidth at -1 when the file at the path cannot be decoded.
     */
    public static boolean isValidImage(String URI) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(URI, options);
        if (options.outWidth != -1) {
            return true;
        } else return false;
    }

    /**
     * The external cache is chosen only when forceInternal is true, storage is mounted and the
     * permission is granted. Errors from getExternalStorageState are swallowed, which leaves state
     * empty so that branch is skipped. Otherwise context.getCacheDir is used, and the hard-coded
     * path only if that returns null.
     */
    public static File getBestCacheDir(Context context, boolean forceInternal) {
        File cacheDir = null;
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }
        if (forceInternal && Environment.MEDIA_MOUNTED.equals(state)) {
            if (ImageStorage.hasStoragePermission(context)) {
                cacheDir = getExternalCacheDir(context);
            }
        }

        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(cacheDirPath);
        }

        return cacheDir;
    }

    /**
     * mkdir makes one level only. If it fails, the parent directory is returned, so callers may
     * receive the storage directory instead of the named subdirectory.
     */
    public static File getSubDirectory(Context context, String name) {
        File parentDir = getStorageDir(context);
        File subDir = new File(parentDir, name);
        if (subDir.exists()) {
            return subDir;
        } else {
            //创建子目录
            boolean success = subDir.mkdir();
            if (success) {
                return subDir;
            } else {
                return parentDir;
            }
        }
    }

    /**
     * Any existing file at the cache path is deleted and rewritten as a quality-100 JPEG. Returns
     * the file path, or "" when opening or writing fails.
     */
    public static String saveBitmapToCache(Context context, String dir, Bitmap bitmap) {
        FileCache fileCache = FileCache.getInstance(context);
        File directory = fileCache.getImageFile(dir);
        if (directory.exists()) {
            directory.delete();
        }

        String path = "";
        try (FileOutputStream out = new FileOutputStream(directory)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            path = directory.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }

        return path;
    }

    // 下载图片獲取字節流
    public static byte[] downloadBytes(String url) throws IOException {
        URL httpUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
        connection.setRequestMethod("GET");
        // Only the connect timeout, 4 s, is set. The whole body is buffered in memory in 2 KB
        // reads, and getInputStream throws IOException for error responses. disconnect runs in
        // finally either way.
        connection.setConnectTimeout(4000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buff = new byte[2048];
            int len;
            while ((len = in.read(buff)) != -1) {
                bos.write(buff, 0, len);
            }
            return bos.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Decoding, the media-store insert and compression all run on the UI thread. Undecodable bytes
     * give a null bitmap, so compress throws and the catch shows the failure toast. The inner
     * runOnUiThread is already on the UI thread, so Activity runs it at once.
     */
    public static void saveImageToGallery(Context context, byte[] imgBytes) {
        ((Activity) context).runOnUiThread(() -> {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                // insert can return null, and then uri.toString() throws. That exception is caught
                // below and a failure toast is shown.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

                if (TextUtils.isEmpty(uri.toString())) {
                    ToastUtils.showToast((CharSequence) "保存失败");
                    return;
                }
                boolean isSaved;
                try (OutputStream outStream = context.getContentResolver().openOutputStream(uri)) {
                    isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                }
                //发送广播通知相册数据库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                ((Activity) context).runOnUiThread(() -> {
                    if (isSaved) {
                        ToastUtils.showToast((CharSequence) "已保存至本地相册");
                    } else {
                        ToastUtils.showToast((CharSequence) "保存失败");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast((CharSequence) "保存失败");
            }
        });

    }
}
