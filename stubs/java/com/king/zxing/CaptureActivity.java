// Stand-in for zxing-lite 2.x's CaptureActivity (not served here; its CameraX is not available):
// takes a picture with the system camera app and decodes it with zxing core.
package com.king.zxing;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import java.io.IOException;
import java.io.InputStream;

/**
 * onCreate sets the layout from getLayoutId() (a plain prompt built in code when that is 0, as
 * here), finds the view with id "ivFlashlight" if the layout has one, calls initCameraScan() and
 * opens the camera app. The picture is written into a new MediaStore row (no FileProvider
 * needed; the row is deleted after reading) or, where the store refuses the row, taken from the
 * camera's small preview bitmap. A decoded code goes through CameraScan to the
 * OnScanResultCallback, which is this activity unless replaced. When no code is found a toast
 * says so and tapping the screen takes another picture; backing out of the camera finishes the
 * activity.
 */
public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {

    private static final int REQUEST_CAPTURE = 0x7a1;
    private static final String KEY_PHOTO_URI = "com.king.zxing.photoUri";
    private static final int MAX_SIDE = 1600;

    protected View ivFlashlight;

    private CameraScan cameraScan;
    private Uri photoUri;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            TextView prompt = new TextView(this);
            prompt.setText("轻触屏幕扫描二维码");
            prompt.setTextColor(Color.WHITE);
            prompt.setBackgroundColor(Color.BLACK);
            prompt.setGravity(Gravity.CENTER);
            setContentView(prompt);
        }
        int flashlightId = getFlashlightId();
        if (flashlightId != 0) {
            ivFlashlight = findViewById(flashlightId);
        }
        findViewById(android.R.id.content).setOnClickListener(v -> startCapture());
        initCameraScan();
        if (savedInstanceState == null) {
            startCapture();
        } else {
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PHOTO_URI, photoUri);
    }

    public void initCameraScan() {
        cameraScan = new CameraScan(this);
        cameraScan.setOnScanResultCallback(this);
    }

    /** 0: the prompt is built in code. */
    public int getLayoutId() {
        return 0;
    }

    /** The id named "ivFlashlight" in the app's resources, or 0. */
    public int getFlashlightId() {
        return getResources().getIdentifier("ivFlashlight", "id", getPackageName());
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        discardPhoto();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "SCAN_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // Below Android 10 this needs the storage permission; the preview bitmap is used then.
            photoUri = null;
        }
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException | SecurityException e) {
            // SecurityException: the app declares CAMERA without holding it.
            discardPhoto();
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void discardPhoto() {
        if (photoUri != null) {
            try {
                getContentResolver().delete(photoUri, null, null);
            } catch (RuntimeException ignored) {
                // The row stays in the gallery; nothing else depends on it.
            }
            photoUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            discardPhoto();
            finish();
            return;
        }
        Uri uri = photoUri;
        photoUri = null;
        Bundle extras = data != null ? data.getExtras() : null;
        Object thumbnail = extras != null ? extras.get("data") : null;
        new Thread(() -> {
            Bitmap bitmap = uri != null ? load(uri) : null;
            if (uri != null) {
                try {
                    getContentResolver().delete(uri, null, null);
                } catch (RuntimeException ignored) {
                    // See discardPhoto.
                }
            }
            if (bitmap == null && thumbnail instanceof Bitmap) {
                bitmap = (Bitmap) thumbnail;
            }
            Result result = bitmap != null ? cameraScan.analyze(bitmap) : null;
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                if (result != null) {
                    cameraScan.deliver(result);
                } else {
                    Toast.makeText(this, "未识别到二维码，轻触屏幕重试", Toast.LENGTH_SHORT).show();
                }
            });
        }, "CaptureActivity").start();
    }

    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }
}
