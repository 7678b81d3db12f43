/*
 * Privacy settings menu with two entries that each open UserPrivacyContentActivity, passing 0 for
 * the recommendation page and 1 for the ad-push page.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;

import app.ui.BackButton;

public class UserPrivacyActivity extends BaseActivity{
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserPrivacyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("隐私设置"));
    }

    @OnClick({R.id.tv_manage_recommend, R.id.tv_manage_push})
    public void onViewClicked(View view) {
        // These numbers are the only link to the content screen's switch on its type extra, so the
        // two must stay in step.
        switch (view.getId()) {
            case R.id.tv_manage_recommend:
                UserPrivacyContentActivity.start(this,0);
                break;
            case R.id.tv_manage_push:
                UserPrivacyContentActivity.start(this,1);
                break;
        }
    }
}
