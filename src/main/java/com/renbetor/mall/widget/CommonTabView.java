/*
 * Shows one tab per page of a ViewPager adapter in a centred horizontal row and keeps the
 * highlight in step with the pager. setupWithViewPager builds the row: it inflates an item for
 * each page, sets its title from getPageTitle, styles the current page as selected and adds a page
 * listener. Clicking a tab's title moves the pager. Each page change then comes back through
 * selectTab, which restyles the old and new tabs. Until setup succeeds, mViewPager is null and
 * selectTab only records the requested position.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;
import com.youth.banner.util.BannerUtils;

public class CommonTabView extends LinearLayout {

    /**
     * Stays null until setupWithViewPager is given a pager that has an adapter; selectTab treats
     * null as "not set up yet".
     */
    public ViewPager mViewPager;
    public LinearLayout mLinearLayout;
    /**
     * Index of the highlighted tab. Before setup it may hold any requested position, but
     * setupWithViewPager replaces it with the pager's current item.
     */
    public int mSelectTab = 0;
    /**
     * Both sizes are applied in sp units and are replaced by the values passed to
     * setupWithViewPager.
     */
    public int textNomalSize = 13;
    public int textSelectSize = 15;

    /**
     * Keyed by tab position. Only whether an entry is non-empty is checked; the stored string
     * itself is never written to a view here.
     */
    public SparseArray<String> mTabTextNumArray = new SparseArray<>();

    /**
     * Read inside each tab's click listener at click time, so changing it after setup takes effect
     * at once.
     */
    public boolean isClickable = true;

    public CommonTabView(Context context) {
        this(context, null);
    }

    public CommonTabView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CommonTabView(Context context, AttributeSet attrs, int defStyle) {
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
        // The row fills this layout and holds nothing but tab items, so child index i is always
        // the tab for page i.
        addView(this.mLinearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Sets all three properties that setSelectView changes (indicator, size, fake bold), so a tab
     * can switch back and forth without leftover styling.
     */
    private void setNormalView(View view){
        ImageView indicator = view.findViewById(R.id.iv_indicator);
        indicator.setVisibility(GONE);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textNomalSize);
        textView.getPaint().setFakeBoldText(false);
    }

    private void setSelectView(int position){
        View view = this.mLinearLayout.getChildAt(position);
        ImageView indicator = view.findViewById(R.id.iv_indicator);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSelectSize);
        textView.getPaint().setFakeBoldText(true);
        indicator.setVisibility(VISIBLE);
    }

    private void updateTabTextWithNum(int position) {
        // Only acts when the position has a non-empty entry. It then resets the tab text from the
        // adapter's page title, and leaves the text unchanged if that title is empty.
        if(!TextUtils.isEmpty(mTabTextNumArray.get(position)) && mViewPager.getAdapter() != null) {
            CharSequence text = mViewPager.getAdapter().getPageTitle(position);
            if(TextUtils.isEmpty(text)) return;
            getPositionTabTextView(position).setText(text);
        }
    }

    public void selectTab(int position) {
        // Reselecting the current tab does nothing, so page-change callbacks for the same page
        // cost nothing.
        if(this.mSelectTab == position) return;
        // With no tabs or no pager there is no view to style, so only the index is stored.
        if(this.mLinearLayout.getChildCount() == 0 || this.mViewPager == null) {
            this.mSelectTab = position;
            return;
        }
        // The old position must be captured before mSelectTab is overwritten, because its text is
        // refreshed after the switch.
        int selectTabCurrent = mSelectTab;
        int t = -1;
        if(!TextUtils.isEmpty(mTabTextNumArray.get(selectTabCurrent))){
            t = selectTabCurrent;
        }

        // The old tab is restyled using the index that is still stored, before it is replaced
        // below.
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

    public void setupWithViewPager(@NonNull ViewPager viewPager, int tabMargin, int normalTextSize, int selectTextSize) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // Without an adapter there are no pages to show, so it returns before touching any
        // existing tabs, sizes or pager.
        if(pagerAdapter == null) return;
        this.mViewPager = viewPager;
        this.textNomalSize = normalTextSize;
        this.textSelectSize = selectTextSize;
        // Clearing first keeps child index equal to page index for the getChildAt(i) lookups
        // below.
        this.mLinearLayout.removeAllViews();
        this.mSelectTab = this.mViewPager.getCurrentItem();
        final int count = pagerAdapter.getCount();

        for (int i = 0; i < count; i++) {
            final int index = i;
            // When inflate is given a root it attaches the item to mLinearLayout and returns the
            // root, so the new item is fetched as child i.
            LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.common_tab_view, this.mLinearLayout);
            View tabItemView = this.mLinearLayout.getChildAt(i);
            TextView textView = tabItemView.findViewById(R.id.tv_tab_title);
            ConstraintLayout cl_item = tabItemView.findViewById(R.id.cl_item);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // For example, tabMargin 10 gives a 10dp gap left and right of each item, with a fixed
            // 5dp above and below.
            layoutParams.setMargins(BannerUtils.dp2px(tabMargin), BannerUtils.dp2px(5), BannerUtils.dp2px(tabMargin), BannerUtils.dp2px(5));
            cl_item.setLayoutParams(layoutParams);

            textView.setText(pagerAdapter.getPageTitle(i));


            // Styles the item while it is being built, using the sizes stored above.
            if(i == this.mSelectTab) {
                setSelectView(index);
            } else {
                setNormalView(this.mLinearLayout.getChildAt(i));
            }

            // Only the title text view takes clicks, not the whole item.
            textView.setOnClickListener(v -> {
                if(!isClickable) return;
                this.mViewPager.setCurrentItem(index);
            });
        }

        // Drives selectTab from every page change, including changes made by tab clicks.
        this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }
}
