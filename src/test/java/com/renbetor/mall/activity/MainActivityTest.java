/*
 * Checks MainActivity's five bottom-navigation tabs over the single frame_content container. Each
 * page fragment is made on its tab's first tap, shown, and all others hidden; returning to a tab
 * reuses the page made before. The "page" extra picks the starting tab. It also switches tabs on a
 * running screen when delivered through newIntent. After recreate, exactly one page is visible.
 * Back must be pressed twice within two seconds to finish. open stores the ActivityController in a
 * field so later steps can deliver new intents or recreate that same activity. waitForAnswers
 * follows each step so the requests pages make have been answered before assertions.
 */
package com.renbetor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.fragment.CategoryFragment;
import com.renbetor.mall.fragment.HomeFragment;
import com.renbetor.mall.fragment.MessageFragment;
import com.renbetor.mall.fragment.PromoteFragment;
import com.renbetor.mall.fragment.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.util.ClickThrottle;

/** The main screen: five tabs over one container, the "page" extra, back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShopTest {

    /**
     * Set by open; newIntent and recreate must go through this controller to reach the activity
     * under test.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity open(Intent intent) {
        controller = Screens.setUp(Robolectric.buildActivity(MainActivity.class, intent));
        // Setup makes the first page, which may start requests; waiting here keeps their answers
        // from landing during later assertions.
        waitForAnswers();
        return controller.get();
    }

    /**
     * Page numbers as the tests use them: 0 is home, 3 messages, 4 the user page.
     */
    private static Intent page(int page) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", page);
    }

    private static void tapTab(MainActivity main, int itemId) {
        // The menu item id is also the id of the item's view inside the bottom bar, so the tap
        // goes to that view.
        Screens.click(main.bottomNavigationView.findViewById(itemId));
        waitForAnswers();
    }

    /** The page is in the container and shown, every other page made so far hidden; its tab is selected. */
    private static void assertShown(MainActivity main, Fragment page, int itemId) {
        assertTrue(page.isAdded());
        assertFalse(page.isHidden());
        // The page's view must sit directly in frame_content, the one container shared by all
        // tabs.
        assertSame(main.findViewById(R.id.frame_content), page.getView().getParent());
        for (Fragment other : Arrays.asList(main.homeFragment, main.categoryFragment, main.promoteFragment,
                main.messageFragment, main.userInfoFragment)) {
            // Pages never opened are still null and are skipped; only pages already made must be
            // hidden.
            if (other != null && other != page) {
                assertTrue(other.isHidden());
            }
        }
        assertEquals(itemId, main.bottomNavigationView.getSelectedItemId());
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(main.homeFragment instanceof HomeFragment);
        assertShown(main, main.homeFragment, R.id.navigation_home);
        // No category page exists before its tab is tapped, so pages are made on demand.
        assertNull(main.categoryFragment);

        tapTab(main, R.id.navigation_category);
        assertTrue(main.categoryFragment instanceof CategoryFragment);
        assertShown(main, main.categoryFragment, R.id.navigation_category);
        tapTab(main, R.id.navigation_friend);
        assertTrue(main.promoteFragment instanceof PromoteFragment);
        assertShown(main, main.promoteFragment, R.id.navigation_friend);
        tapTab(main, R.id.navigation_message);
        assertTrue(main.messageFragment instanceof MessageFragment);
        assertShown(main, main.messageFragment, R.id.navigation_message);
        tapTab(main, R.id.navigation_user);
        assertTrue(main.userInfoFragment instanceof UserInfoFragment);
        assertShown(main, main.userInfoFragment, R.id.navigation_user);

        // back on a tab opened before, its page is shown again, not made anew
        HomeFragment home = main.homeFragment;
        tapTab(main, R.id.navigation_home);
        assertSame(home, main.homeFragment);
        assertShown(main, home, R.id.navigation_home);
        // Exactly one HomeFragment in the fragment manager shows that going back to home did not
        // add a second one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void thePageExtraChoosesTheTabAlsoWhenTheScreenIsOpen() {
        MainActivity main = open(page(4));
        assertShown(main, main.userInfoFragment, R.id.navigation_user);
        // Starting at page 4 makes only the user page; home stays null.
        assertNull(main.homeFragment);

        // another screen sends the user to the home page (a coupon's "use" button, an off-shelf product)
        Activity other = Screens.open(Activity.class);
        MainActivity.launchPage(other, 0);
        controller.newIntent(shadowOf(other).getNextStartedActivity());
        waitForAnswers();
        assertShown(main, main.homeFragment, R.id.navigation_home);
        // The screen adopts the delivered intent, so getIntent now carries page 0 instead of the 4
        // it was opened with.
        assertEquals(0, main.getIntent().getIntExtra("page", -1));

        MainActivity.launchPage(other, 3);
        controller.newIntent(shadowOf(other).getNextStartedActivity());
        waitForAnswers();
        assertShown(main, main.messageFragment, R.id.navigation_message);
    }

    @Test
    public void aRecreatedScreenShowsOnePageOverTheOthers() {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tapTab(main, R.id.navigation_category);

        // a rotation: the pages made so far come back with their state
        controller.recreate();
        waitForAnswers();
        // recreate yields a new activity instance, so the old reference must be replaced.
        main = controller.get();
        assertFalse(main.homeFragment.isHidden());
        // Counts visible fragments in frame_content. Restored pages plus a newly made page shown
        // on top would give 2, and that is what this check catches.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.frame_content && !f.isHidden()).count());
        // Home was restored, not made a second time.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void backTwiceInTwoSecondsLeaves() {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.onBackPressed();
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(main.isFinishing());

        // a second press more than two seconds later only gives the hint again
        ClickThrottle.lastMediumClickTime -= 2001;
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // This press comes within two seconds of the previous one, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
