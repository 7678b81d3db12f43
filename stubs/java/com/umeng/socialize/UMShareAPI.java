// Stand-in for Umeng share's UMShareAPI (not served here): no platform is asked; a sign-in is
// answered with the profile of a local test account (unionid local-test-unionid), not of a real user.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per process. getPlatformInfo reports, on the main thread, the test account's
 * profile (unionid, name, iconurl) as the platform's authorisation would; release and
 * onActivityResult do nothing.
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
            Map<String, String> profile = new HashMap<>();
            profile.put("unionid", "local-test-unionid");
            profile.put("name", "微信测试用户");
            profile.put("iconurl", "");
            listener.onStart(platform);
            listener.onComplete(platform, 0, profile);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No sign-in flow is ever started, so there is no result to deliver.
    }

    public void release() {
        // Holds no per-activity state.
    }
}
