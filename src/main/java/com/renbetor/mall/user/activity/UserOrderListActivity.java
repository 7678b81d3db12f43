/*
 * Shows the user's orders in four tabs over a view pager and opens on the tab index passed to
 * start. initData reads that index, then setupTabs builds the pager and tab bar from it.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.BottomAdapter;
import com.renbetor.mall.user.fragment.UserOrderFragment;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;

import app.ui.BackButton;

/**
 * <b>Description:</b> 我的订单列表<br>
 */
public class UserOrderListActivity extends BaseActivity {

  @BindView(R.id.tab_view)
  public CommonTabView commonTabView;
  @BindView(R.id.view_pager)
  public NoScrollViewPager mContentViewPager;

  /**
   * The page index read from the "position" extra; it is 0 when the extra is absent and must lie
   * in 0..3 to match the four tabs.
   */
  public int initialPosition;

  /**
   * The index is written under the key "position", which initData reads back with the same key.
   */
  public static void start(Activity context, int position){
    Intent intent = new Intent(context, UserOrderListActivity.class);
    intent.putExtra("position", position);
    context.startActivity(intent);
  }

  @Override
  public void initData() {
    setTitleBar(new BackButton());

    Intent intent = getIntent();
    initialPosition = intent.getIntExtra("position",0);

    setupTabs();
  }


  //设置tabBar
  private void setupTabs(){
    // Titles and fragments line up by index: title i labels the fragment added i-th, and each
    // fragment gets its own status code.
    String[] titles = new String[]{"全部", "待收货","已完成","待评价"};

    BottomAdapter adapter = new BottomAdapter(getSupportFragmentManager(), titles);
    adapter.addFragment(UserOrderFragment.newInstance(9));
    adapter.addFragment(UserOrderFragment.newInstance(2));
    adapter.addFragment(UserOrderFragment.newInstance(4));
    adapter.addFragment(UserOrderFragment.newInstance(3));

    mContentViewPager.setAdapter(adapter);
    commonTabView.setupWithViewPager(mContentViewPager,15,13,15);
    // With the limit equal to the page count (4), every fragment stays alive when the user
    // switches tabs.
    mContentViewPager.setOffscreenPageLimit(adapter.getCount());
    mContentViewPager.setScroll(true);
    // This runs after the adapter is attached, so the index refers to an existing page.
    mContentViewPager.setCurrentItem(initialPosition);

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_order_list;
  }
}
