package com.renbetor.mall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;

/**
 * Test-only host of one tab fragment, as MainActivity hosts them: a BaseActivity whose content is
 * a FrameLayout.
 */
public class FragmentHostActivity extends BaseActivity {
    public FrameLayout container;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /** BaseActivity sets getLayoutId's layout; the host takes a plain FrameLayout instead. */
    @Override
    public void setContentView(int layoutResID) {
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
    }

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }
}
