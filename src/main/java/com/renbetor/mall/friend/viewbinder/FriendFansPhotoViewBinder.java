/*
 * Renders one article as a list row in a multitype RecyclerView adapter. The row shows the
 * author's avatar, name and relative time, an image banner for type 1 articles, up to two product
 * thumbnails with a count of the rest, the title, and like, collect and comment counts.
 * onCreateViewHolder inflates the row, and the ViewHolder fills its view fields through
 * ButterKnife. onBindViewHolder then fills those views from the bean and rewires every click
 * handler on each bind. Like and collect taps are not handled here: they go to
 * OnLikeCollectListener with the adapter position and an action code.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.fragment.BaseFragment;
import com.renbetor.mall.friend.activity.FriendPhotoDetailsActivity;
import com.renbetor.mall.friend.adapter.FriendBannerAdapter;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.util.BannerUtils;
import com.zhpan.bannerview.BannerViewPager;

import app.store.AppPreferences;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.ShareHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendFansPhotoViewBinder extends ItemViewBinder<ArticleBean, FriendFansPhotoViewBinder.ViewHolder> {
    /**
     * Supplies resources, colours and image-loading context, and is the starting point for every
     * screen this row launches.
     */
    public Activity activity;
    /**
     * Used only to supply the lifecycle that the banner is registered with.
     */
    public BaseFragment fragment;
    /**
     * Receives like and collect taps. It is called without a null check, so it must be set.
     */
    public OnLikeCollectListener listener;

    public FriendFansPhotoViewBinder(Activity activity, BaseFragment fragment, OnLikeCollectListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The supplied inflater is not used. The row is inflated from the parent's context, with
        // attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_fans_photo, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ArticleBean bean) {
        // Only type 1 articles set up the banner. Every other type skips this whole block, so the
        // banner is not configured on that bind.
        if (bean.getType() == 1) {
            // 设置banner
            holder.bannerViewPager
                    .setAutoPlay(false)
                    .setCanLoop(true)
                    .stopLoopWhenDetachedFromWindow(false)
                    .setLifecycleRegistry(fragment.getLifecycle())
                    .disallowParentInterceptDownEvent(true)
                    // 设置指示器view
                    .setIndicatorVisibility(View.VISIBLE)
                    .setIndicatorSlideMode(3)
                    .setIndicatorSliderRadius(activity.getResources().getDimensionPixelOffset(R.dimen.dp_size_2))
                    .setIndicatorSliderGap(activity.getResources().getDimensionPixelOffset(R.dimen.dp_size_3))
                    .setIndicatorGravity(0)
                    .setIndicatorMargin(0, activity.getResources().getDimensionPixelOffset(R.dimen.dp_size_5), 0, activity.getResources().getDimensionPixelOffset(R.dimen.dp_size_3))
                    // 设置指示器样式
                    .setRoundCorner(BannerUtils.dp2px(20))
                    .setIndicatorSliderColor(activity.getColor(R.color.color_eeeeee), activity.getColor(R.color.color_yellow_ff7800))
                    .setAdapter(new FriendBannerAdapter(activity))
                    .setOnPageClickListener((clickedView, position) -> {
                        // The lambda captures the bean from this bind, so a page tap opens the
                        // details screen for that article's id.
                        if (bean.getType() == 1)
                            FriendPhotoDetailsActivity.start(activity, bean.getArticleId());
                    })
                    .create(bean.getImageList());
        }

        // 头像
        ImageLoader.loadCircleImage(activity, bean.getHeadImg(), holder.ivHead);
        // 名称
        holder.tvName.setText(bean.getNickName());
        // 时间
        holder.tvTime.setText(String.format("· %s", DateUtils2.formatRelativeTime(bean.getCurrentTime(), bean.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.monthDayFormat)));

        // 商品
        if (bean.getProductList() != null && !bean.getProductList().isEmpty()) {
            // Any non-empty product list shows the product row. The three branches below differ
            // only in how many thumbnails and whether the badge is shown.
            holder.llProduct.setVisibility(View.VISIBLE);
            // With exactly one product, only the first thumbnail stays, and the second image and
            // the count badge are hidden.
            if (bean.getProductList().size() == 1) {
                holder.ivProductSecond.setVisibility(View.GONE);
                holder.btnProductNum.setVisibility(View.GONE);
                ImageLoader.loadRoundedDefault(bean.getProductList().get(0).getProductThumb(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivProductFirst);
            } else if (bean.getProductList().size() == 2) {
                // With exactly two products, both thumbnails are shown and the badge stays hidden,
                // because nothing is left over to count.
                holder.ivProductSecond.setVisibility(View.VISIBLE);
                holder.btnProductNum.setVisibility(View.GONE);
                ImageLoader.loadRoundedDefault(bean.getProductList().get(0).getProductThumb(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivProductFirst);
                ImageLoader.loadRoundedDefault(bean.getProductList().get(1).getProductThumb(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivProductSecond);
            } else {
                holder.ivProductSecond.setVisibility(View.VISIBLE);
                holder.btnProductNum.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedDefault(bean.getProductList().get(0).getProductThumb(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivProductFirst);
                ImageLoader.loadRoundedDefault(bean.getProductList().get(1).getProductThumb(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivProductSecond);
                // The badge shows the number of products beyond the two shown. For example, 5
                // products give "+3" and 3 products give "+1".
                holder.btnProductNum.setText(String.format("+%s", bean.getProductList().size() - 2));
            }
        } else {
            // A null or empty product list hides the whole product row.
            holder.llProduct.setVisibility(View.GONE);
        }

        // title
        holder.tvTitle.setText(bean.getTitle());
        // The counts are shown as plain decimal strings, with no abbreviation for large values.
        holder.tvLike.setText(String.valueOf(bean.getLikeNum()));
        holder.tvCollect.setText(String.valueOf(bean.getFavNum()));
        holder.tvComment.setText(String.valueOf(bean.getComNum()));

        // The filled icon is used only when isLike is exactly 1; any other value shows the outline
        // icon. setCompoundDrawables draws a drawable within its existing bounds, so the bounds
        // are set to the drawable's minimum size first.
        Drawable dLike = activity.getResources().getDrawable(bean.getIsLike() == 1 ? R.mipmap.ic_liked_flag : R.mipmap.ic_like_flag, null);
        dLike.setBounds(0, 0, dLike.getMinimumWidth(), dLike.getMinimumHeight());
        holder.tvLike.setCompoundDrawables(dLike, null, null, null);
        // The selected state follows the same isLike == 1 test as the icon.
        holder.tvLike.setSelected(bean.getIsLike() == 1);
        // Collect follows the same pattern as like, keyed on isFav == 1.
        Drawable dCollect = activity.getResources().getDrawable(bean.getIsFav() == 1 ? R.mipmap.ic_collected_flag : R.mipmap.ic_collect_flag, null);
        dCollect.setBounds(0, 0, dCollect.getMinimumWidth(), dCollect.getMinimumHeight());
        holder.tvCollect.setCompoundDrawables(dCollect, null, null, null);
        holder.tvCollect.setSelected(bean.getIsFav() == 1);

        // A tap opens the author's profile only when a non-empty app token is stored. Without a
        // token, it starts one-click login instead.
        holder.ivHead.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(AppPreferences.getAppToken())) {
                UserInfoDetailsActivity.start(activity, bean.getUserId());
            } else {
                BaseApplication.getInstance().startOneClickLogin(activity);
            }
        });

        // The name uses the same token check as the avatar, so both lead to the same place.
        holder.tvName.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(AppPreferences.getAppToken())) {
                UserInfoDetailsActivity.start(activity, bean.getUserId());
            } else {
                BaseApplication.getInstance().startOneClickLogin(activity);
            }
        });

        // The share and more icons run the identical action: they share this article to WeChat
        // through ShareHelper.
        holder.ivShare.setOnClickListener(v -> ShareHelper.shareArticleToPlatform(SHARE_MEDIA.WEIXIN, activity, bean));
        holder.ivMore.setOnClickListener(v -> ShareHelper.shareArticleToPlatform(SHARE_MEDIA.WEIXIN, activity, bean));
        // like/collect
        holder.tvLike.setOnClickListener(v -> listener.onItemAction(bean, holder.getAbsoluteAdapterPosition(), 1));
        // The position is read when the tap happens, not at bind time, so it reflects any moves
        // since binding. It can be RecyclerView.NO_POSITION if the item has been removed. The code
        // 2 marks collect; the like handler above passes 1.
        holder.tvCollect.setOnClickListener(v -> listener.onItemAction(bean, holder.getAbsoluteAdapterPosition(), 2));
    }

    /**
     * The owner of the list implements this to carry out like and collect actions and update the
     * row.
     */
    public interface OnLikeCollectListener {
        /**
         * @param position 点击位置
         * @param type     1 like
         *                 2 collect
         */
        void onItemAction(ArticleBean bean, int position, int type);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so every id below must exist in
     * item_friend_fans_photo.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        public AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.iv_more)
        public AppCompatImageView ivMore;
        @BindView(R.id.banner_view)
        public BannerViewPager<FileBean> bannerViewPager;
        @BindView(R.id.btn_product_num)
        public QMUIRoundButton btnProductNum;
        @BindView(R.id.ll_product)
        public LinearLayout llProduct;
        @BindView(R.id.iv_product_img_first)
        public AppCompatImageView ivProductFirst;
        @BindView(R.id.iv_product_img_second)
        public AppCompatImageView ivProductSecond;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.ll_title)
        public LinearLayout llTitle;
        @BindView(R.id.iv_share)
        public AppCompatImageView ivShare;
        @BindView(R.id.tv_like)
        public AppCompatTextView tvLike;
        @BindView(R.id.tv_collect)
        public AppCompatTextView tvCollect;
        @BindView(R.id.tv_comment)
        public AppCompatTextView tvComment;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
