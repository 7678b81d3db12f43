/*
 * Shows one tab per page of a ViewPager adapter in a horizontally scrollable row and keeps it in
 * step with the pager. The highlight is expressed only through the title view's selected state.
 * setupWithViewPager inflates the items and sets their titles, and clicks on a title change the
 * pager page. The page listener it installs then calls selectTab to move the selected state.
 * Calling setup again first detaches the listener from the previous pager, so only one listener
 * from this view is active.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;

public class HomeTabView extends HorizontalScrollView {

    /**
     * Null until a successful setup; selectTab and updateTabTextWithNum both check it before using
     * the pager.
     */
    public ViewPager mViewPager;
    public LinearLayout mLinearLayout;
    /**
     * Highlighted index; any value stored before setup is replaced by the pager's current item.
     */
    public int mSelectTab = 0;

    /**
     * Per-position entries; only emptiness decides whether a tab's text is refreshed from the
     * adapter.
     */
    public SparseArray<String> mTabTextNumArray = new SparseArray<>();

    /**
     * Kept so a later setupWithViewPager call can remove it from the old pager before adding a new
     * one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Checked by the click listeners at click time; setClickable only changes this flag and not
     * the view's own clickable state.
     */
    public boolean isClickable = true;

    public HomeTabView(Context context) {
        this(context, null);
    }

    public HomeTabView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HomeTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private TextView getPositionTabTextView(int index) {
      return   this.mLinearLayout.getChildAt(index).findViewById(R.id.tv_tab_title);
    }

    private View getPositionTabView(int index) { return this.mLinearLayout.getChildAt(index); }

    private void initLayout(Context context) {
        this.mLinearLayout = new LinearLayout(context);
        this.mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.mLinearLayout.setGravity(Gravity.CENTER);
        // A HorizontalScrollView accepts a single direct child, so all tab items go into this
        // inner row. Child index i is page i.
        addView(this.mLinearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only the selected flag changes; how an unselected tab looks is left to the item layout.
     */
    private void setNormalView(View view){
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setSelected(false);
    }

    private void setSelectView(int position){
        View view = this.mLinearLayout.getChildAt(position);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setSelected(true);
    }

    private void updateTabTextWithNum(int position) {
        // Because the pager is null-checked, setTabTextNum before setup only stores the entry.
        if(!TextUtils.isEmpty(mTabTextNumArray.get(position)) && mViewPager != null && mViewPager.getAdapter() != null) {
            CharSequence text = mViewPager.getAdapter().getPageTitle(position);
            if(TextUtils.isEmpty(text)) return;
            getPositionTabTextView(position).setText(text);
        }
    }

    public void selectTab(int position) {
        // No work when the page is already selected.
        if(this.mSelectTab == position) return;
        // Before setup there are no items, so only the index is recorded.
        if(this.mLinearLayout.getChildCount() == 0 || this.mViewPager == null) {
            this.mSelectTab = position;
            return;
        }
        int selectTabCurrent = mSelectTab;
        int t = -1;
        if(!TextUtils.isEmpty(mTabTextNumArray.get(selectTabCurrent))){
            t = selectTabCurrent;
        }

        // The old index is unselected before it is overwritten, then the new tab is selected.
        setNormalView(this.mLinearLayout.getChildAt(this.mSelectTab));
        setSelectView(position);

        this.mSelectTab = position;

        if (t >= 0) {
            updateTabTextWithNum(t);
        }


        if(!TextUtils.isEmpty(mTabTextNumArray.get(position))){
            updateTabTextWithNum(position);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setTabTextNum(int position, String num) {
        this.mTabTextNumArray.put(position,num);
        updateTabTextWithNum(position);
    }

    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // Returns before removing the old listener or tabs, so a pager without an adapter leaves
        // the current setup in place.
        if(pagerAdapter == null) return;
        // Detaching from the old pager keeps its page changes from driving this view after a
        // switch.
        if(this.mViewPager != null && mPageChangeListener != null) {
            this.mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        this.mViewPager = viewPager;
        // Clearing keeps getChildAt(i) pointing at the item for page i.
        this.mLinearLayout.removeAllViews();
        this.mSelectTab = this.mViewPager.getCurrentItem();
        final int count = pagerAdapter.getCount();

        for (int i = 0; i < count; i++) {
            final int index = i;
            // With a root given, inflate attaches the item and returns the root, hence the
            // getChildAt(i) lookup.
            LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.view_home_tab, this.mLinearLayout);
            View tabItemView = this.mLinearLayout.getChildAt(i);
            TextView textView = tabItemView.findViewById(R.id.tv_tab_title);

            textView.setText(pagerAdapter.getPageTitle(i));

            // No else branch is needed, since freshly inflated items are not selected.
            if(i == this.mSelectTab) {
                setSelectView(index);
            }

            // The click goes to the pager; the highlight follows through the page listener, not
            // directly.
            textView.setOnClickListener(v -> {
                if(!isClickable) return;
                this.mViewPager.setCurrentItem(index);
            });
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        this.mViewPager.addOnPageChangeListener(mPageChangeListener);
    }
}
