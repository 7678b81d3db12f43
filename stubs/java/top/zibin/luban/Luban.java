// Stand-in for Luban (PictureSelector fork; not served here): shrinks pictures with Android's own
// bitmap decoder and JPEG encoder.
package top.zibin.luban;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sources may be Uris, Files or path strings. A local file no larger than ignoreBy kilobytes is
 * handed back as it is. Anything else is decoded at the largest power-of-two reduction that
 * keeps its longer side within 1920 pixels, turned upright by its EXIF orientation, and written
 * (JPEG quality 80, PNG when the output name ends in .png) into luban_disk_cache under the cache
 * directory. Work runs on one background thread; the listener is called on the main thread, with
 * the source's string form (Uri.toString(), the file's absolute path, or the string) as key.
 */
public final class Luban {

    private static final int MAX_SIDE = 1920;
    /**
     * Luban itself encodes at JPEG quality 60, while this stub always uses 80.
     */
    private static final int QUALITY = 80;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private OnRenameListener renameListener;
        private OnNewCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kilobytes) {
            this.ignoreKb = kilobytes;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            OnNewCompressListener listener = compressListener;
            List<Object> work = new ArrayList<>(sources);
            new Thread(() -> {
                for (Object source : work) {
                    String key = source instanceof File ? ((File) source).getAbsolutePath() : String.valueOf(source);
                    if (listener != null) {
                        main.post(listener::onStart);
                    }
                    try {
                        File out = compress(source, key);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(key, out));
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(key, e));
                        }
                    }
                }
            }, "Luban").start();
        }

        private File compress(Object source, String key) throws IOException {
            File file = null;
            Uri uri = null;
            if (source instanceof File) {
                file = (File) source;
            } else if (source instanceof Uri) {
                uri = (Uri) source;
            } else if (key.startsWith("/")) {
                file = new File(key);
            } else {
                uri = Uri.parse(key);
            }
            if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                file = new File(uri.getPath());
            }
            if (file != null && file.isFile() && file.length() <= ignoreKb * 1024L) {
                return file;
            }
            Uri input = file != null ? Uri.fromFile(file) : uri;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(input)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a picture: " + key);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Luban works out its sample size from the ratio of the short side to the long side,
            // with its own thresholds. This stub only doubles the factor until the longer side
            // fits within 1920 pixels. For a picture 4000 pixels wide, 4000/2 = 2000 is still over
            // the limit, while 4000/4 = 1000 fits, so the sample size is 4.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = open(input)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + key);
            }
            bitmap = upright(bitmap, orientation(file, input));

            String name = renameListener != null ? renameListener.rename(file != null ? file.getAbsolutePath() : key) : null;
            if (TextUtils.isEmpty(name)) {
                name = "luban_" + System.nanoTime() + ".jpg";
            }
            File cacheRoot = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File dir = new File(cacheRoot, "luban_disk_cache");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            File out = new File(dir, name);
            Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(format, QUALITY, os)) {
                    throw new IOException("cannot encode " + key);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private InputStream open(Uri uri) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return in;
        }

        private int orientation(File file, Uri uri) {
            try {
                if (file != null) {
                    return new ExifInterface(file.getAbsolutePath())
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try (InputStream in = open(uri)) {
                        return new ExifInterface(in)
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    }
                }
            } catch (IOException | RuntimeException ignored) {
                // Treated as upright.
            }
            return ExifInterface.ORIENTATION_NORMAL;
        }

        private static Bitmap upright(Bitmap bitmap, int orientation) {
            int degrees;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
