package com.renbetor.mall.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.renbetor.mall.ShopTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A test of one fragment, shown in FragmentHostActivity as MainActivity shows a tab.
 */
public abstract class FragmentHostTest extends ShopTest {
    protected ActivityController<FragmentHostActivity> host;

    /** Lets the fragment's refresh animations end and closes its host, so that nothing is left for the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (host != null) {
            host.destroy();
        }
    }

    protected <F extends Fragment> F show(F fragment) {
        host = Robolectric.buildActivity(FragmentHostActivity.class).setup();
        host.get().show(fragment);
        return fragment;
    }
}
