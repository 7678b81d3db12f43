package com.renbetor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the order, pay and bank-card screen tests.
 */
public final class Screens {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {
    }

    /** Starts a screen with its intent, as the app would, and keeps it to close after the test. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return setUp(Robolectric.buildActivity(screen, intent)).get();
    }

    /** Starts a screen with the intent that names only it. */
    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Sets a built screen up and keeps it to close after the test. */
    public static <T extends Activity> ActivityController<T> setUp(ActivityController<T> controller) {
        OPEN.add(controller.setup());
        return controller;
    }

    /** Ends the screens a test opened, so that none of them still listens for events or ticks (a
     * countdown's tick on a screen left open would lay it out in the next test), then closes the
     * windows (dialogs, sheets, menus) that they left, as the system does when a screen ends. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPEN.clear();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) {
            windows.removeView(window, true);
        }
    }

    /** Taps a view and lets the main looper run what the tap started. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows some in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.tv_toast_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view at position, after laying the list out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
