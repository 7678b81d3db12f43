/*
 * Shows the team-buy rules screen along with a user count fetched from the server. initData
 * attaches SoftKeyboardResizer, sets the back-button title, and posts a bare request to
 * getLastUser; the reply string is written into tvNum, and a failure only shows a toast.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.request.BaseRequest;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.SoftKeyboardResizer;
import app.util.ToastUtils;

public class UserTeamRulesActivity extends BaseActivity {
    @BindView(R.id.tv_num)
    public AppCompatTextView tvNum;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserTeamRulesActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        SoftKeyboardResizer.attachTo(this);
        setTitleBar(new BackButton("拼单说明"));
        loadUserCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_team_rules;
    }

    /**
     * The reply is typed as String, so the count is shown exactly as the server sends it, with no
     * number parsing.
     */
    private void loadUserCount() {
        HttpUtil.postJson(this, "https://api.shop.example/app/getLastUser", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(String object) {
                // A reply of "128" displays as "128名用户"; a null reply would display as "null名用户".
                tvNum.setText(String.format("%s名用户", object));
            }
        });
    }
}
