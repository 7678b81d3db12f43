package app.push;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * Starts push once the user has agreed to the privacy policy (SplashActivity); on later starts
 * MainActivity reports each app start to the same agent.
 */
public class PushHelper {

    public static void initialize(Context context) {
        PushAgent.getInstance(context);
    }
}
