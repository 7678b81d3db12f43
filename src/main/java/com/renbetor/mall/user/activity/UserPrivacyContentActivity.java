/*
 * Shows one of two privacy pages, chosen by the integer type extra, and keeps its switches in sync
 * with stored preferences. initView picks the page and sets each switch from AppPreferences, and
 * initListener attaches one shared listener that writes each change back. Each switch's checked
 * state is the negation of its saved flag.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.widget.SwitchButton;

import app.store.AppPreferences;
import app.ui.BackButton;

public class UserPrivacyContentActivity extends BaseActivity{
    @BindView(R.id.btn_manage_recommend)
    public SwitchButton btnManageRecommend;
    @BindView(R.id.btn_program_ad_setting)
    public SwitchButton btnProgramAdSetting;
    @BindView(R.id.btn_personal_ad_setting)
    public SwitchButton btnPersonalAdSetting;
    @BindView(R.id.ll_manage_push)
    public LinearLayout llManagePush;
    @BindView(R.id.ll_manage_recommend)
    public LinearLayout llManageRecommend;

    /**
     * type must be 0 or 1 for initView to pick a page, and a missing extra reads as 0.
     */
    public static void start(Activity activity,int type) {
        Intent intent = new Intent(activity, UserPrivacyContentActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy_content;
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type",0);

        // Any other value matches no case, which leaves the title bar unset and both sections as
        // the layout declares them.
        switch (type) {
            case 0:
                setTitleBar(new BackButton("管理个性化内容推荐"));
                llManagePush.setVisibility(View.GONE);
                llManageRecommend.setVisibility(View.VISIBLE);

                // Example: if isManageRecommend() returns true the switch shows off, and turning
                // it on later saves false through checkedListener.
                btnManageRecommend.setCheck(!AppPreferences.isManageRecommend());
                break;
            case 1:
                setTitleBar(new BackButton("了解与管理广告推送"));
                llManagePush.setVisibility(View.VISIBLE);
                llManageRecommend.setVisibility(View.GONE);

                btnProgramAdSetting.setCheck(!AppPreferences.isProgramAdSetting());
                btnPersonalAdSetting.setCheck(!AppPreferences.isPersonalAdSetting());
                break;
        }
    }

    @Override
    public void initListener() {
        btnManageRecommend.setOnChangedListener(checkedListener);
        btnProgramAdSetting.setOnChangedListener(checkedListener);
        btnPersonalAdSetting.setOnChangedListener(checkedListener);
    }

    /**
     * One listener serves all three switches. It picks the preference by view id and saves the
     * negated checked state, the same inversion initView uses when reading.
     */
    public SwitchButton.OnChangedListener checkedListener = (v, isChecked) -> {
        switch (v.getId()) {
            case R.id.btn_manage_recommend:
                AppPreferences.setManageRecommend(!isChecked);
                break;
            case R.id.btn_program_ad_setting:
                AppPreferences.setProgramAdSetting(!isChecked);
                break;
            case R.id.btn_personal_ad_setting:
                AppPreferences.setPersonalAdSetting(!isChecked);
                break;
        }
    };
}
