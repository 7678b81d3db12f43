// Stand-in for Umeng push's PushAgent (not served here): no network; only keeps what it is told.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private int appStartCount;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Records that the app was started; nothing is sent anywhere. */
    public void onAppStart() {
        appStartCount++;
    }
}
