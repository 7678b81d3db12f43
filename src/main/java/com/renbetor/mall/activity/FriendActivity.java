package com.renbetor.mall.activity;

import com.renbetor.mall.R;
import com.renbetor.mall.fragment.FriendFragment;

/**
 * Shows the friend feed, FriendFragment, in one container as MainActivity shows a tab.
 */
public class FriendActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    public void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content, FriendFragment.newInstance()).commit();
        }
    }
}
