/*
 * Builds a horizontally scrolling tab strip tied to a ViewPager. setupWithViewPager inflates one
 * tab per page into an inner horizontal LinearLayout, titles each tab from the adapter, and styles
 * the current page as selected. Tapping a tab moves the pager; the pager's page listener then
 * calls selectTab, which restyles the old tab and the new one (text size, fake bold, indicator). A
 * sparse array of per-tab markers decides which tab titles are refreshed from the adapter when a
 * marker is set or the selection changes.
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
import android.widget.HorizontalScrollView;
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

/**
 * @Description: tab自定义控件
 *
 */
public class CommonScrollTabView extends HorizontalScrollView {

    /**
     * Null until setupWithViewPager succeeds.
     */
    public ViewPager mViewPager;

    /**
     * The only direct child of the scroll view; tab i is child i.
     */
    public LinearLayout mLinearLayout;

    /**
     * Can be set before any tabs exist, but setupWithViewPager then replaces it with the pager's
     * current item.
     */
    public int mSelectTab = 0;

    /**
     * Both sizes are in dp and are replaced by setupWithViewPager's arguments.
     */
    public int textNomalSize = 13;

    public int textSelectSize = 15;

    /**
     * Keyed by tab position. A non-empty value only marks the tab; the text shown always comes
     * from the adapter's getPageTitle.
     */
    public SparseArray<String> mTabTextNumArray = new SparseArray<>();

    /**
     * Gates tab taps only; the override below does not call super, so View's own clickable flag is
     * unchanged.
     */
    public boolean isClickable = true;

    public CommonScrollTabView(Context context) {
        this(context, null);
    }

    public CommonScrollTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private TextView getPositionTabTextView(int position) {
        // position must be below the tab count, since getChildAt returns null otherwise.
        return mLinearLayout.getChildAt(position).findViewById(R.id.tv_tab_title);
    }

    private View getPositionTabView(int position) {
        return mLinearLayout.getChildAt(position);
    }

    private void initLayout(Context context) {
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setGravity(Gravity.CENTER);
        // HorizontalScrollView allows one direct child, so every tab goes into this layout.
        addView(mLinearLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void setNormalView(View ll) {
        ImageView img = (ImageView) ll.findViewById(R.id.iv_indicator);
        img.setVisibility(View.GONE);
        TextView content = ll.findViewById(R.id.tv_tab_title);
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textNomalSize);
        content.getPaint().setFakeBoldText(false);
    }

    private void setSelectView(int position) {
        View ll = mLinearLayout.getChildAt(position);
        ImageView img = (ImageView) ll.findViewById(R.id.iv_indicator);
        TextView content = ll.findViewById(R.id.tv_tab_title);
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSelectSize);
        content.getPaint().setFakeBoldText(true);
        img.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes only when the tab has a marker, the pager has an adapter and the page title is
     * non-empty.
     */
    private void updateTabTextWithNum(int position) {
        if (TextUtils.isEmpty(mTabTextNumArray.get(position))) {
            return;
        }

        if (mViewPager.getAdapter() == null) {
            return;
        }

        CharSequence text = mViewPager.getAdapter().getPageTitle(position);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        getPositionTabTextView(position).setText(text);
    }

    public void selectTab(int position) {
        // Selecting the current tab does nothing.
        if (mSelectTab == position) {
            return;
        }

        // Before setup, only the index is recorded; styling happens when the tabs are built.
        if (mLinearLayout.getChildCount() == 0 || mViewPager == null) {
            mSelectTab = position;
            return;
        }

        // The old position is captured before mSelectTab changes. For example, moving from 0 to 2
        // with a marker on 0 styles tab 0 as normal and tab 2 as selected, sets mSelectTab to 2,
        // and then refreshes tab 0's title.
        int resetTextPosition = -1;
        if (!TextUtils.isEmpty(mTabTextNumArray.get(mSelectTab))) {
            resetTextPosition = mSelectTab;
        }

        setNormalView(mLinearLayout.getChildAt(mSelectTab));
        setSelectView(position);

        mSelectTab = position;

        if (resetTextPosition >= 0) {
            updateTabTextWithNum(resetTextPosition);
        }

        if (!TextUtils.isEmpty(mTabTextNumArray.get(position))) {
            updateTabTextWithNum(position);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * num is a tab position. The refresh reads mViewPager, so this expects setupWithViewPager to
     * have run first.
     */
    public void setTabTextNum(int num, String content) {
        mTabTextNumArray.put(num, content);
        updateTabTextWithNum(num);
    }

    public void setupWithViewPager(@NonNull ViewPager viewPager, int margin, int textNomalSize, int textSelectSize) {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter nothing is built, and any existing tabs stay.
        if (adapter == null) {
            return;
        }
        mViewPager = viewPager;
        this.textNomalSize = textNomalSize;
        this.textSelectSize = textSelectSize;

        // Old tabs are removed before rebuilding, so child indexes match page indexes again.
        mLinearLayout.removeAllViews();
        mSelectTab = viewPager.getCurrentItem();

        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            // Inflating with a root attaches the tab to it and returns the root, so the new tab is
            // fetched as child i.
            LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.common_scroll_tab_view, mLinearLayout);
            View ll = mLinearLayout.getChildAt(i);
            TextView textView = ll.findViewById(R.id.tv_tab_title);
            ConstraintLayout clItem = ll.findViewById(R.id.cl_item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are dp converted to pixels. For example, a margin of 10 gives 10dp on the
            // left and right and 5dp on the top and bottom.
            params.setMargins(BannerUtils.dp2px(margin), BannerUtils.dp2px(5), BannerUtils.dp2px(margin), BannerUtils.dp2px(5));
            clItem.setLayoutParams(params);
            textView.setText(adapter.getPageTitle(i));
            if (i == mSelectTab) {
                setSelectView(i);
            } else {
                setNormalView(mLinearLayout.getChildAt(i));
            }

            // Copied into a final local so the click lambda keeps this tab's index.
            final int index = i;
            textView.setOnClickListener(v -> {
                // When setClickable(false) has been called, taps are ignored and the pager does
                // not move.
                if (!isClickable) {
                    return;
                }
                mViewPager.setCurrentItem(index);
            });
        }

        // Both swipes and tab taps end up in selectTab through this listener.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }
}
