/*
 * Connects the views of the activity's layout to fields on the activity, and sends clicks from ten
 * of those views to the activity's single onViewClicked method. The constructor finds each view by
 * id under a root view, checks its type and stores it in the matching activity field. For each
 * clickable view it also keeps its own reference, so that unbind can later detach the listener.
 * unbind undoes everything once: it nulls the activity fields, removes the listeners and drops its
 * own references. A second call throws.
 */
package com.renbetor.mall.friend.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.renbetor.mall.widget.UIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the link to one activity instance between construction and unbind. Each instance is meant
 * to be unbound at most once.
 */
public class FriendPhotoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null means the bindings are live. unbind sets it to null and uses that to reject a
     * repeated call.
     */
    public FriendPhotoDetailsActivity activity;
    /**
     * Each of these fields holds a view that got a click listener. unbind uses them to clear
     * exactly those listeners. homeView and infoView have no matching activity field, so these are
     * their only stored references.
     */
    public View shareView;
    public View headView;
    public View focusView;
    public View productView;
    public View likeView;
    public View collectView;
    public View rewardView;
    public View rewardNumView;
    public View homeView;
    public View infoView;

    @UiThread
    public FriendPhotoDetailsActivity_ViewBinding(FriendPhotoDetailsActivity target) {
        // The window's decor view is used as the search root so that ids outside the content area,
        // such as android.R.id.home, can still be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendPhotoDetailsActivity_ViewBinding(final FriendPhotoDetailsActivity target, View source) {
        // Stored first so that unbind can reach the target and clear its fields.
        activity = target;

        // One local variable, reused for each clickable view in turn before it is saved into its
        // own field.
        View top;
        // findRequiredView throws IllegalStateException when the id is absent from the layout, and
        // the description string is used to name the field and method in that error.
        top = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        // castView throws if the found view is not an AppCompatImageView, so a layout type
        // mismatch fails here rather than later.
        target.ivShare = Utils.castView(top, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
        shareView = top;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still within its debounce window, which prevents double taps from running the handler
        // twice.
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, so onViewClicked has to tell the sources
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });

        // findRequiredViewAsType does the lookup and the type check in one call. It is used for
        // the views that only need a field and no listener.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);


        // The avatar image is both bound to a field and made clickable.
        top = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(top, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
        headView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);


        // The follow button gets a field and a click listener, in the same way as the share icon.
        top = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onViewClicked'");
        target.btnFocus = Utils.castView(top, R.id.btn_focus, "field 'btnFocus'", QMUIRoundButton.class);
        focusView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.btnProductNum = Utils.findRequiredViewAsType(source, R.id.btn_product_num, "field 'btnProductNum'", QMUIRoundButton.class);
        target.ivProductFirst = Utils.findRequiredViewAsType(source, R.id.iv_product_img_first, "field 'ivProductFirst'", AppCompatImageView.class);
        target.ivProductSecond = Utils.findRequiredViewAsType(source, R.id.iv_product_img_second, "field 'ivProductSecond'", AppCompatImageView.class);


        // The whole product row is the click target, not the product images inside it.
        top = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
        target.llProduct = Utils.castView(top, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
        productView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.rvRewardList = Utils.findRequiredViewAsType(source, R.id.rv_reward_list, "field 'rvRewardList'", RecyclerView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);


        // Like and collect are text views that act as buttons.
        top = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = Utils.castView(top, R.id.tv_like, "field 'tvLike'", AppCompatTextView.class);
        likeView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        top = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(top, R.id.tv_collect, "field 'tvCollect'", AppCompatTextView.class);
        collectView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
        target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", AppCompatTextView.class);
        target.tvRewardFlag = Utils.findRequiredViewAsType(source, R.id.tv_reward_flag, "field 'tvRewardFlag'", AppCompatTextView.class);
        target.tvRewardEmpty = Utils.findRequiredViewAsType(source, R.id.tv_reward_empty, "field 'tvRewardEmpty'", AppCompatTextView.class);


        // Both the reward row and the reward count view get listeners. Each click reaches
        // onViewClicked with its own view as v.
        top = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onViewClicked'");
        target.llReward = Utils.castView(top, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
        rewardView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        top = Utils.findRequiredView(source, R.id.tv_reward_num, "field 'tvRewardNum' and method 'onViewClicked'");
        target.tvRewardNum = Utils.castView(top, R.id.tv_reward_num, "field 'tvRewardNum'", AppCompatTextView.class);
        rewardNumView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // llRewardNum gets a field but no listener; only tvRewardNum in it is clickable.
        target.llRewardNum = Utils.findRequiredViewAsType(source, R.id.ll_reward_num, "field 'llRewardNum'", LinearLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", ForbidEmojiEditText.class);


        // This view has no activity field, only the click binding. android.R.id.home is found only
        // because the search root covers the whole window.
        top = Utils.findRequiredView(source, android.R.id.home, "method 'onViewClicked'");
        homeView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The info row is click-only, like home, so infoView is its sole stored reference.
        top = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
        infoView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the state field be cleared before the work starts.
        FriendPhotoDetailsActivity target = activity;
        // Fails on a second unbind or after an earlier unbind. It does not return quietly.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared early so that the stale state is already recorded if a later step throws.
        activity = null;

        // Nulling the activity's view fields lets the views be collected, and turns any later use
        // of them into a null dereference rather than a touch of detached views.
        target.ivShare = null;
        target.smartRefreshLayout = null;
        target.banner = null;
        target.rvCommentList = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvAddress = null;
        target.btnFocus = null;
        target.btnProductNum = null;
        target.ivProductFirst = null;
        target.ivProductSecond = null;
        target.llProduct = null;
        target.tvTitle = null;
        target.tvContext = null;
        target.tvTime = null;
        target.rvRewardList = null;
        target.tvCommentNum = null;
        target.emptyView = null;
        target.tvLike = null;
        target.tvCollect = null;
        target.tvComment = null;
        target.tvRewardMoney = null;
        target.tvRewardFlag = null;
        target.tvRewardEmpty = null;
        target.llReward = null;
        target.tvRewardNum = null;
        target.llRewardNum = null;
        target.etComment = null;

        // Each anonymous listener captures target, so a view that still holds its listener would
        // keep the activity reachable. The listener is removed before the reference is dropped.
        shareView.setOnClickListener(null);
        shareView = null;
        headView.setOnClickListener(null);
        headView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        productView.setOnClickListener(null);
        productView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        rewardView.setOnClickListener(null);
        rewardView = null;
        rewardNumView.setOnClickListener(null);
        rewardNumView = null;
        // The home and info views are released in the same way, even though the activity never
        // held them in fields.
        homeView.setOnClickListener(null);
        homeView = null;
        infoView.setOnClickListener(null);
        infoView = null;
    }
}
