package com.renbetor.mall.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A test of one fragment, shown in the screen the app shows it in: a tab of MainActivity, or
 * FriendActivity.
 */
public abstract class FragmentHostTest extends ShopTest {
    protected ActivityController<? extends BaseActivity> host;

    /** Starts the screen and returns the fragment it shows in its container. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F show(Class<? extends BaseActivity> screen, Intent intent) {
        host = Screens.setUp(Robolectric.buildActivity(screen, intent));
        return (F) host.get().getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** MainActivity on one tab (0 home, 1 category, 2 promote, 3 message, 4 me), as MainActivity.launchPage opens it. */
    protected <F extends Fragment> F tab(int page) {
        return show(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", page));
    }
}
