// Stand-in for zxing-lite's CameraScan (not served here): the scan settings and result hand-off
// for CaptureActivity, which scans still pictures from the system camera app.
package com.king.zxing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.CameraConfig;

/**
 * Used: the analyzer (MultiFormatAnalyzer by default), analyze-image on/off, the result callback,
 * beep and vibrate (vibrate only where the app holds the VIBRATE permission). The camera app
 * handles zoom, light and torch itself, so those settings are kept without effect, and a bound
 * flashlight view is hidden.
 */
public class CameraScan {

    public interface OnScanResultCallback {

        /** @return true when the result was consumed */
        boolean onScanResultCallback(Result result);
    }

    private final Context context;
    private boolean playBeep;
    private boolean vibrate;
    private boolean analyzeImage = true;
    private Analyzer analyzer;
    private OnScanResultCallback callback;
    private CameraConfig cameraConfig;
    private boolean needAutoZoom;
    private boolean needTouchZoom;
    private float darkLightLux;
    private float brightLightLux;
    private boolean torch;

    CameraScan(Context context) {
        this.context = context;
    }

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
        return this;
    }

    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    public CameraScan setNeedTouchZoom(boolean needTouchZoom) {
        this.needTouchZoom = needTouchZoom;
        return this;
    }

    public CameraScan setDarkLightLux(float lux) {
        this.darkLightLux = lux;
        return this;
    }

    public CameraScan setBrightLightLux(float lux) {
        this.brightLightLux = lux;
        return this;
    }

    public CameraScan bindFlashlightView(View flashlightView) {
        if (flashlightView != null) {
            flashlightView.setVisibility(View.GONE);
        }
        return this;
    }

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    /** While off, pictures are not decoded. */
    public CameraScan setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    public void enableTorch(boolean torch) {
        this.torch = torch;
    }

    /** Decodes the picture; null when analysing is off or nothing was found. */
    Result analyze(Bitmap bitmap) {
        if (!analyzeImage || bitmap == null) {
            return null;
        }
        Analyzer current = analyzer != null ? analyzer : new MultiFormatAnalyzer(new DecodeConfig());
        return current.analyze(bitmap);
    }

    /** Signals the result (beep, vibration) and passes it to the callback. */
    void deliver(Result result) {
        if (playBeep) {
            beep();
        }
        if (vibrate && ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE)
                == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (callback != null) {
            callback.onScanResultCallback(result);
        }
    }

    private static void beep() {
        try {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
        } catch (RuntimeException ignored) {
            // No audio available; the scan result still goes through.
        }
    }
}
