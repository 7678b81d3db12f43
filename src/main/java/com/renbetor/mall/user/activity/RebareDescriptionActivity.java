/*
 * Static screen: a title bar with a back button over the fixed rebate text in
 * activity_rebare_description.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;

import app.ui.BackButton;

/**
 * 返佣说明: the rules of the rebate, as plain text.
 */
public class RebareDescriptionActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, RebareDescriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rebare_description;
    }

    @Override
    public void initView() {
        // Only the title is set; the text itself comes entirely from the layout.
        setTitleBar(new BackButton("返佣说明"));
    }
}
