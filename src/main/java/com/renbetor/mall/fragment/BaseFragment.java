/*
 * Gives each fragment in this package a shared base. Subclasses supply a layout id and override
 * initView and initListeners, which run once the host activity is created and the views are bound.
 * The root view is inflated once and reused when the view is re-created. The host is held as a
 * BaseActivity, and one loading dialog is created lazily and reused. Lifecycle callbacks keep
 * isViewCreated and isResumed current and cancel OkGo requests tagged with this fragment.
 */
package com.renbetor.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.dialog.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxFragment;

import app.store.AppPreferences;

public abstract class BaseFragment extends RxFragment {
    public static final String TAG = "BaseFragment";
    public BaseActivity activity = null;
    public LayoutInflater layoutInflater = null;
    @Nullable
    public ViewGroup container = null;
    public boolean isViewCreated = false;
    public boolean isResumed = false;
    public Bundle bundle = null;
    public LoadingDialog loadingDialog;
    public Unbinder unbinder;
    public View rootView;

    private void createLoadingDialog(String strContent) {
        loadingDialog = new LoadingDialog(activity, R.style.CustomDialog, strContent);
    }

    /**
     * The first call creates the dialog with the given message. Later calls only change the
     * message on the same instance, and show is skipped while the dialog is visible, so repeated
     * calls never stack dialogs.
     */
    public void showLoading(String strContent) {
        if (loadingDialog == null) {
            createLoadingDialog(strContent);
        } else {
            loadingDialog.updateMessage(strContent);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * True only when the stored app token is neither null nor empty.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(AppPreferences.getAppToken());
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListeners() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds again against the view that onCreateView returned. It then runs initView before
        // initListeners, so listeners can rely on the views and adapters that initView sets up.
        unbinder = ButterKnife.bind(this, getView());
        initView();
        initListeners();
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // Reads the host from getActivity rather than from the parameter. The host must be a
        // BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        layoutInflater = inflater;
        this.container = container;
        // On later calls the cached view may still be attached to its old parent. Android refuses
        // to add a view that already has a parent, so it is detached before being returned again.
        if (rootView == null) {
            rootView = layoutInflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        isViewCreated = false;
        isResumed = false;
        super.onDestroy();
        layoutInflater = null;
        container = null;
        bundle = null;
        activity = null;
    }

    @Override
    public void onDestroyView() {
        // Requests tagged with this fragment are cancelled here as well as in onDestroy, so they
        // stop once the views are unbound.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }
}
