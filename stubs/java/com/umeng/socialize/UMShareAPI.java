// Stand-in for Umeng share's UMShareAPI (not served here): third-party sign-in is not available.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One instance per process. getPlatformInfo always reports, on the main thread, that sign-in
 * through the platform is not available; release and onActivityResult do nothing.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, 0,
                    new UnsupportedOperationException("Sign-in with " + platform + " is not available in this build"));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No sign-in flow is ever started, so there is no result to deliver.
    }

    public void release() {
        // Holds no per-activity state.
    }
}
