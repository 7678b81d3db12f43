/*
 * Shows the commission details of one promoted article. The article id comes from the launch
 * intent and loadDetails posts it. A successful reply replaces promote, and refreshDetails paints
 * it into the text views, the rounded image and the product list. A new intent sent to a running
 * instance swaps the id and loads again, while a null reply leaves the screen as it was.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.user.viewbinder.UserPromoteRebateDetailsViewBinder;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.ToastUtils;
import app.ui.BackButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 推广详情，佣金详情
 */
public class UserPromoteDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_article_title)
    public AppCompatTextView tvArticleTitle;
    @BindView(R.id.tv_time)
    public AppCompatTextView tvTime;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.tv_read_num)
    public AppCompatTextView tvReadNum;
    @BindView(R.id.tv_like_num)
    public AppCompatTextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    public AppCompatTextView tvCommentNum;
    @BindView(R.id.tv_collect_num)
    public AppCompatTextView tvCollectNum;
    @BindView(R.id.tv_share_num)
    public AppCompatTextView tvShareNum;
    @BindView(R.id.tv_reward_num)
    public AppCompatTextView tvRewardNum;
    @BindView(R.id.tv_buy_num)
    public AppCompatTextView tvBuyNum;
    @BindView(R.id.tv_order_total_num)
    public AppCompatTextView tvOrderTotalNum;
    @BindView(R.id.tv_order_total_money)
    public AppCompatTextView tvOrderTotalMoney;
    @BindView(R.id.tv_award_num)
    public AppCompatTextView tvAwardNum;
    @BindView(R.id.tv_rebate_num)
    public AppCompatTextView tvRebateNum;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * 0 when the intent has no "id" extra, and that value is still sent.
     */
    public int articleId;
    /**
     * Starts as an empty object so it is never null, and each non-null reply replaces it whole.
     */
    public PromoteRes promote;
    public MultiTypeAdapter productAdapter;

    /**
     * The id travels under the key "id", which initView and onNewIntent read back.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, UserPromoteDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_promote_details;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("佣金详情"));

        articleId = getIntent().getIntExtra("id", 0);
        promote = new PromoteRes();

        productAdapter = new MultiTypeAdapter();
        productAdapter.register(ProductBean.class, new UserPromoteRebateDetailsViewBinder(this));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(productAdapter);

        loadDetails();
    }

    /**
     * setIntent keeps getIntent in step with the newest request, so later reads of the intent see
     * this id rather than the first one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        articleId = intent.getIntExtra("id", 0);
        loadDetails();
    }

    /**
     * Each call is independent, so two quick loads can both reply, and whichever arrives last is
     * what stays on screen.
     */
    private void loadDetails() {
        PromoteReq request = new PromoteReq();
        request.setArticleId(articleId);
        String json = JsonUtil.toJson(request);
        HttpUtil.postJson(this, "https://api.shop.example/app/league/queryProductRebateDetail", json, new BaseJsonCallback<PromoteRes>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(PromoteRes data) {
                // A null body keeps the previous details on screen instead of painting empty
                // values.
                if (data == null) return;
                promote = data;
                refreshDetails();
            }
        });
    }

    /**
     * Reads only promote, so it can run again after any reply. Counts are turned into text with
     * String.valueOf, while the three money values are set as returned.
     */
    private void refreshDetails() {
        // The corner radius is 10 dp converted to pixels for the current screen density.
        ImageLoader.loadRoundedDefault(
                promote.getThumb(),
                QMUIDisplayHelper.dp2px(this, 10),
                ivImg);

        tvArticleTitle.setText(promote.getTitle());
        // The creation time is parsed with one DateUtils2 pattern, rewritten in another, and
        // placed after the "发布于" prefix.
        tvTime.setText(String.format("发布于%s", DateUtils2.convertDateFormat(promote.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateMinute)));
        tvContent.setText(promote.getContent());
        tvReadNum.setText(String.valueOf(promote.getReadCount()));
        tvLikeNum.setText(String.valueOf(promote.getLikeCount()));
        tvCommentNum.setText(String.valueOf(promote.getComCount()));
        tvCollectNum.setText(String.valueOf(promote.getFavCount()));
        tvShareNum.setText(String.valueOf(promote.getShareCount()));
        tvRewardNum.setText(String.valueOf(promote.getRewardCount()));
        tvBuyNum.setText(String.valueOf(promote.getUserCount()));
        tvOrderTotalNum.setText(String.valueOf(promote.getOrderCount()));
        tvOrderTotalMoney.setText(promote.getOrderAmount());
        tvAwardNum.setText(promote.getRedAmount());
        tvRebateNum.setText(promote.getCommAmount());

        // The product list is handed to the adapter as is and redrawn in full.
        productAdapter.setItems(promote.getProductList());
        productAdapter.notifyDataSetChanged();
    }
}
