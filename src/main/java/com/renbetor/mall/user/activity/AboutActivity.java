/*
 * Shows the app name from resources and the configured version name under a back-button title bar.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;

import app.config.AppConfig;
import app.ui.BackButton;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    /**
     * A plain start with no extras; the screen reads everything it shows from resources and
     * AppConfig.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // The version line reads 版本 x when VERSION_NAME is x.
        setTitleBar(new BackButton("关于我们"));
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText(String.format("版本 %s", AppConfig.VERSION_NAME));
    }
}
