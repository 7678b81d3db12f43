/*
 * Hosts five tab pages under a bottom navigation bar. It switches between them by hiding every
 * known fragment, then showing or adding the chosen one, all in one transaction. The starting page
 * comes from the page extra, both at first setup and when a new intent arrives, and tab taps map
 * menu ids to the same indexes 0 to 4. Fragments are first looked up by tag, so ones the fragment
 * manager already holds are reused instead of added twice. The activity also handles a sticky
 * VersionInfo from EventBus by running an update check, and it exits on a second back press within
 * a short interval.
 */
package com.renbetor.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.VersionInfo;
import com.renbetor.mall.fragment.CategoryFragment;
import com.renbetor.mall.fragment.HomeFragment;
import com.renbetor.mall.fragment.MessageFragment;
import com.renbetor.mall.fragment.PromoteFragment;
import com.renbetor.mall.fragment.UserInfoFragment;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import app.store.AppPreferences;
import app.util.ClickThrottle;
import app.util.ToastUtils;
import app.util.UpdateManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    @BindView(R.id.bottom_navigation_view)
    public BottomNavigationView bottomNavigationView;
    /**
     * Cached fragment references, filled by showPage either from the fragment manager's tags or by
     * creating the fragment on its first visit.
     */
    public HomeFragment homeFragment;
    public CategoryFragment categoryFragment;
    public PromoteFragment promoteFragment;
    public MessageFragment messageFragment;
    public UserInfoFragment userInfoFragment;
    /**
     * The selected menu item; reselecting it is ignored, and a null value in onResume means the
     * view was not set up.
     */
    public MenuItem currentMenuItem;
    public int currentPage;
    /**
     * Read and reset in onResume; while set, a null currentMenuItem does not trigger initView.
     */
    public boolean pendingRestore;

    /**
     * The page value must be a position that exists in the bottom menu, because it is used
     * directly as the menu index.
     */
    public static void launchPage(Activity activity, int page) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }


    @Override
    public void initView() {
        // Guarded because onResume may call initView again, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A null tint list shows the menu icons in their own colors instead of tinting them.
        bottomNavigationView.setItemIconTintList(null);
        if (getIntent() != null) {
            currentPage = getIntent().getIntExtra("page", 0);
        }
        // The same index picks both the menu item to select and the fragment to show, so the menu
        // order must match showPage's cases.
        currentMenuItem = bottomNavigationView.getMenu().getItem(currentPage);
        bottomNavigationView.setSelectedItemId(currentMenuItem.getItemId());
        showPage(currentPage);
        // Push startup runs only after the user has accepted the agreement.
        if (AppPreferences.isAgreeAgreement()) {
            PushAgent.getInstance(this).onAppStart();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            // Reselecting the current tab returns true without running a new transaction.
            if (menuItem == currentMenuItem) {
                return true;
            }
            currentMenuItem = menuItem;
            switch (menuItem.getItemId()) {
                case R.id.navigation_home:
                    showPage(0);
                    return true;
                case R.id.navigation_category:
                    showPage(1);
                    return true;
                case R.id.navigation_friend:
                    showPage(2);
                    return true;
                case R.id.navigation_message:
                    showPage(3);
                    return true;
                case R.id.navigation_user:
                    showPage(4);
                    return true;
                default:
                    return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When isWithinMediumInterval is false, only a toast appears; when it is true, the task
        // moves to the back and all activities are finished.
        if (ClickThrottle.isWithinMediumInterval()) {
            moveTaskToBack(true);
            BaseApplication.getInstance().finishAllActivities();
        } else {
            ToastUtils.showToast("再按一次退出程序");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the share SDK resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so a later initView reads the same page; the tab
        // and fragment are then updated as in initView.
        setIntent(intent);
        currentPage = intent.getIntExtra("page", 0);
        currentMenuItem = bottomNavigationView.getMenu().getItem(currentPage);
        bottomNavigationView.setSelectedItemId(currentMenuItem.getItemId());
        showPage(currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        final boolean shouldRestore = pendingRestore;
        pendingRestore = false;
        // When currentMenuItem is still null, initView runs again unless pendingRestore was set;
        // the flag is cleared either way, so it affects only one resume.
        if (currentMenuItem == null && shouldRestore) {
            return;
        } else if (currentMenuItem == null) {
            initView();
        }
    }


    @Subscribe(sticky = true)
    public void onVersionUpdateEvent(VersionInfo info) {
        // The sticky event is removed after handling, so a later registration does not run the
        // update check again for the same event.
        new UpdateManager().checkUpdate(this, false);
        EventBus.getDefault().removeStickyEvent(info);
    }

    public void showPage(int index) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Tag lookups recover fragments already in the fragment manager, for example after the
        // activity is recreated, so they are shown instead of added a second time.
        if (homeFragment == null) homeFragment = (HomeFragment) supportFragmentManager.findFragmentByTag("home");
        if (categoryFragment == null) categoryFragment = (CategoryFragment) supportFragmentManager.findFragmentByTag("category");
        if (promoteFragment == null) promoteFragment = (PromoteFragment) supportFragmentManager.findFragmentByTag("promote");
        if (messageFragment == null) messageFragment = (MessageFragment) supportFragmentManager.findFragmentByTag("message");
        if (userInfoFragment == null) userInfoFragment = (UserInfoFragment) supportFragmentManager.findFragmentByTag("user");
        // Every existing fragment is hidden first, so only the chosen page is visible afterwards;
        // an index outside 0 to 4 leaves all pages hidden.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.frame_content, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                // Pages 0 to 3 use the light status bar mode and page 4 uses the dark mode.
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                break;
            case 1:
                if (categoryFragment == null) {
                    categoryFragment = CategoryFragment.newInstance();
                    transaction.add(R.id.frame_content, categoryFragment, "category");
                } else {
                    transaction.show(categoryFragment);
                }
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                break;
            case 2:
                if (promoteFragment == null) {
                    promoteFragment = PromoteFragment.newInstance();
                    transaction.add(R.id.frame_content, promoteFragment, "promote");
                } else {
                    transaction.show(promoteFragment);
                }
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                break;
            case 3:
                if (messageFragment == null) {
                    messageFragment = MessageFragment.newInstance();
                    transaction.add(R.id.frame_content, messageFragment, "message");
                } else {
                    transaction.show(messageFragment);
                }
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                break;
            case 4:
                if (userInfoFragment == null) {
                    userInfoFragment = UserInfoFragment.createInstance();
                    transaction.add(R.id.frame_content, userInfoFragment, "user");
                } else {
                    transaction.show(userInfoFragment);
                }
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
                break;
            default:
                break;
        }
        // Allowing state loss lets the switch commit even after the activity's state has been
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        if (promoteFragment != null) {
            transaction.hide(promoteFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (userInfoFragment != null) {
            transaction.hide(userInfoFragment);
        }
    }
}
