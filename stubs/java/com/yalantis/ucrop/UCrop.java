// Stand-in for uCrop (PictureSelector fork; not served here): no crop screen; the picture is
// center-cropped to the chosen aspect ratio with Android's own bitmap APIs.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * start(...) decodes the source on a background thread (longer side reduced to at most 2048
 * pixels, turned upright by its EXIF orientation), cuts the largest centred area with the
 * options' aspect ratio (the whole picture when none is set) and writes it as a JPEG at the
 * options' quality. The output goes to the destination, or to a file of the same name in the
 * options' output directory when one is set. The answer is delivered as if from a crop screen:
 * fragment.onActivityResult(requestCode, RESULT_OK, data with the output Uri under
 * MediaStore.EXTRA_OUTPUT), or RESULT_CANCELED when the picture could not be cropped.
 * Other options only concern the crop screen and are kept without effect.
 */
public class UCrop {

    private static final int MAX_SIDE = 2048;

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** Kept only: there is no crop screen to show images in. */
    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /**
     * uCrop's start launches its crop activity through fragment.startActivityForResult. Here no
     * activity starts: once the background crop ends, the fragment's onActivityResult is called
     * directly on the main thread, so an override of onActivityResult still receives the answer.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int resultCode;
            Intent data = new Intent();
            try {
                File out = crop(app);
                // uCrop puts the output Uri under UCrop.EXTRA_OUTPUT_URI, which its
                // UCrop.getOutput reads. This stub puts it under MediaStore.EXTRA_OUTPUT instead,
                // so the result has to be read from that extra.
                data.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                resultCode = Activity.RESULT_OK;
            } catch (Exception | OutOfMemoryError e) {
                // Here any failure, out-of-memory included, comes back as RESULT_CANCELED with no
                // error extra. uCrop reports a failed crop as UCrop.RESULT_ERROR with the
                // Throwable under UCrop.EXTRA_ERROR, and gives RESULT_CANCELED only when the user
                // leaves the crop screen.
                resultCode = Activity.RESULT_CANCELED;
            }
            int code = resultCode;
            main.post(() -> fragment.onActivityResult(requestCode, code, data));
        }, "UCrop").start();
    }

    private File crop(Context context) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }

        Matrix matrix = new Matrix();
        int degrees = degrees(context);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        int width = degrees % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        int height = degrees % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
        int cropWidth = width;
        int cropHeight = height;
        if (options.aspectX > 0 && options.aspectY > 0) {
            float ratio = options.aspectX / options.aspectY;
            if (width > height * ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap cropped = Bitmap.createBitmap(upright, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);

        File out = new File(destination.getPath());
        if (!TextUtils.isEmpty(options.outputDir)) {
            out = new File(options.outputDir, out.getName());
        }
        File parent = out.getParentFile();
        if (parent != null) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, options.quality, os)) {
                throw new IOException("cannot encode " + out);
            }
        } finally {
            cropped.recycle();
            upright.recycle();
            bitmap.recycle();
        }
        return out;
    }

    private int degrees(Context context) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            if ("file".equals(source.getScheme())) {
                orientation = new ExifInterface(source.getPath())
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream in = open(context, source)) {
                    orientation = new ExifInterface(in)
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // Treated as upright.
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    public static class Options {

        private float aspectX;
        private float aspectY;
        private int quality = 90;
        private String outputDir;

        public void withAspectRatio(float x, float y) {
            this.aspectX = x;
            this.aspectY = y;
        }

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }

        public void setCropOutputPathDir(String dir) {
            this.outputDir = dir;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void isDarkStatusBarBlack(boolean black) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
