/*
 * Screens supply only the layout and the init hooks. onCreate binds views before the hooks, so
 * initView and initData can use them, and initData can start requests tagged with the screen. One
 * LoadingDialog is reused for the screen's whole life.
 */
package com.renbetor.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.renbetor.mall.R;
import com.renbetor.mall.dialog.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.store.AppPreferences;
import app.ui.ToolbarButton;

/**
 * Base for app screens: sets the layout of getLayoutId, binds its views, then runs initView,
 * initListener and initData. The action bar shows only once setTitleBar is called. Requests tagged
 * with the screen are cancelled when it is destroyed.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    public LoadingDialog loadingDialog;
    public Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Hidden before initView runs, so a setTitleBar call made from initView shows the bar
        // again.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Binding must precede initView, because the hooks read the ButterKnife-bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Shows the action bar with the button's text as title and its icon as the back button.
     */
    public void setTitleBar(ToolbarButton button) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // A nonzero textResId takes precedence over text. hasIcon both turns on up navigation and
        // sets its icon, whose click arrives as android.R.id.home in onOptionsItemSelected.
        if (button.textResId != 0) {
            actionBar.setTitle(button.textResId);
        } else {
            actionBar.setTitle(button.text);
        }
        actionBar.setDisplayHomeAsUpEnabled(button.hasIcon);
        if (button.hasIcon) {
            actionBar.setHomeAsUpIndicator(button.iconResId);
        }
        actionBar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading(String message) {
        // One dialog per screen: the first call creates it, later calls only change its message,
        // and show runs only while it is hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomDialog, message);
        } else {
            loadingDialog.updateMessage(message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(AppPreferences.getAppToken());
    }

    @Override
    public void onDestroy() {
        // Requests tagged with this screen are cancelled first, so HttpUtil posts no callbacks for
        // them; then the dialog is dismissed and the views unbound.
        OkGo.getInstance().cancelTag(this);
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
