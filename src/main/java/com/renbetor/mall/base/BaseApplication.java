package com.renbetor.mall.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.renbetor.mall.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import app.store.AppPreferences;

/**
 * The application: its one instance, the stack of open activities, and the entry to login.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Opens the login screen; no one-click login service is available, so it is the SMS code login.
     */
    public void startOneClickLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Forgets the session: the token and the user's fields. The privacy consent and switches kept
     * beside them in "app_cache" stay.
     */
    public void logout() {
        AppPreferences.getAppCachePrefs().edit().remove(AppPreferences.KEY_APP_TOKEN).remove(AppPreferences.KEY_USER_ID)
                .remove(AppPreferences.KEY_USER_NAME).remove(AppPreferences.KEY_MOBILE)
                .remove(AppPreferences.KEY_IMAGE_URL).remove(AppPreferences.KEY_QR_CODE).apply();
    }
}
