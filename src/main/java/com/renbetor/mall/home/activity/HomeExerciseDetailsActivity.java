/*
 * Shows the user's red-packet assist progress and lets them invite helpers or open the packet.
 * initData sets up the banner, the helper list and the refresh layout, then calls autoRefresh.
 * That fires the refresh listener registered in initListener, which calls loadAssist. A non-null
 * response is stored in productExerciseRes, and bindProductData redraws the header, progress,
 * banner and list from it. The invite button reads the same field to choose between sharing and
 * openRedPacket. A successful openRedPacket reloads the data through loadAssist.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.ProductExerciseRes;
import com.renbetor.mall.dialog.ExerciseAwardDialog;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.home.adapter.HomeBannerExerciseAdapter;
import com.renbetor.mall.home.viewbinder.HomeExerciseUserViewBinder;
import com.renbetor.mall.user.activity.UserPromoteListActivity;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.ShareHelper;
import app.util.ToastUtils;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class HomeExerciseDetailsActivity extends BaseActivity {

    private static final String URL_ASSIST = "https://api.shop.example/app/getAssist";
    private static final String URL_OPEN = "https://api.shop.example/app/openRedPacket";

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.banner_view)
    public BannerViewPager<UserInfo> bannerViewPager;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_progress_num)
    public AppCompatTextView tvProgressNum;
    @BindView(R.id.tv_flag)
    public AppCompatTextView tvFlag;
    @BindView(R.id.tv_invite_friend)
    public AppCompatTextView tvInviteFriend;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    /**
     * Built in initData with a binder registered only for UserInfo, so every item in the assist
     * list must be a UserInfo.
     */
    public MultiTypeAdapter multiTypeAdapter;

    /**
     * Holds the latest assist response. It is replaced only by a non-null response, and
     * onViewClicked reads it to pick the button action.
     */
    public ProductExerciseRes productExerciseRes;

    /**
     * Starts the screen with no extras; all of its data comes from loadAssist.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeExerciseDetailsActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exercise_details;
    }

    @Override
    public void initListener() {
        // Pull-to-refresh and every autoRefresh call arrive here, so this is the normal way a load
        // starts.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadAssist();
        });

        emptyView.setBtnListener(view -> {
            // The retry button goes through autoRefresh instead of calling loadAssist directly, so
            // the refresh header shows while the request runs.
            smartRefreshLayout.autoRefresh(200);
        });
    }

    private void loadAssist() {
        HttpUtil.postJson(this, URL_ASSIST, JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<ProductExerciseRes>() {

            @Override
            public void onFailure(int errorCode, String message) {
                // Both finish calls end the indicators in a failed state; the views keep whatever
                // was bound before.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast((CharSequence) message);
            }

            @Override
            public void onData(ProductExerciseRes data) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // A null payload stops the indicators but leaves productExerciseRes and the views
                // unchanged.
                if (data == null) return;
                productExerciseRes = data;
                bindProductData();
            }
        });
    }

    /**
     * Needs a non-null productExerciseRes and a non-null assist list; only the rebate list is
     * null-checked here.
     */
    private void bindProductData() {
        tvName.setText(productExerciseRes.getNickName());
        ImageLoader.loadCircleImage(this, productExerciseRes.getHeadImg(), ivHead);
        //显示进度
        tvProgressNum.setText(String.format("%s%%", productExerciseRes.getAssistValue()));

        //显示返利轮播
        if (productExerciseRes.getRebateList() == null || productExerciseRes.getRebateList().isEmpty()) {
            // With no rebate entries the banner is hidden, and its old pages are not refreshed.
            bannerViewPager.setVisibility(View.GONE);
        } else {
            bannerViewPager.setVisibility(View.VISIBLE);
            bannerViewPager.refreshData(productExerciseRes.getRebateList());
        }

        //按钮显示
        if (productExerciseRes.getAssistValue() == 0) {
            tvInviteFriend.setText("邀请好友帮拆");
            progressBar.setProgress(5);
            tvFlag.setVisibility(View.GONE);
        } else if (productExerciseRes.getAssistValue() >= 100) {
            tvInviteFriend.setText("拆红包");
            progressBar.setProgress(100);
            tvFlag.setVisibility(View.VISIBLE);
        } else {
            tvInviteFriend.setText("邀请好友帮拆");
            // Cast to int for setProgress; the text above still shows the uncast value with a
            // percent sign.
            progressBar.setProgress((int) productExerciseRes.getAssistValue());
            tvFlag.setVisibility(View.GONE);
        }

        if (productExerciseRes.getAssistList().isEmpty()) {
            emptyView.showNotData();
            rvList.setVisibility(View.GONE);
        } else {
            emptyView.hide();
            rvList.setVisibility(View.VISIBLE);
            multiTypeAdapter.setItems(productExerciseRes.getAssistList());
            // setItems replaces the adapter's list, and notifyDataSetChanged is needed so the
            // RecyclerView redraws with it.
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton(""));
        // Seeds an empty response so a tap on the invite button before the first load reads this
        // object instead of null.
        productExerciseRes = new ProductExerciseRes();
        // Vertical banner that loops every 3000 ms with a 500 ms scroll and no indicator. It is
        // tied to the activity lifecycle and keeps looping when detached from the window.
        bannerViewPager.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(500)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                .setInterval(3000)
                .setAdapter(new HomeBannerExerciseAdapter(this))
                .create();


        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(UserInfo.class, new HomeExerciseUserViewBinder(this));

        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(multiTypeAdapter);

        // Load-more is turned off, so pull-to-refresh is the only gesture. The content is disabled
        // while a refresh runs, which blocks taps on stale data.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load after a 200 ms delay through the refresh listener.
        smartRefreshLayout.autoRefresh(200);
    }

    @OnClick({R.id.tv_invite_friend, R.id.iv_promote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_friend:
                // Rapid repeat taps inside ClickThrottle's short interval are dropped, so two
                // requests are not sent.
                if (ClickThrottle.isWithinShortInterval()) return;
                // Uses the same threshold of 100 as bindProductData, so the button label always
                // matches the action taken.
                if (productExerciseRes.getAssistValue() >= 100) {
                    openRedPacket();
                } else {
                    ShareHelper.shareExercise(this, productExerciseRes.getAssistId());
                }
                break;
            case R.id.iv_promote:
                UserPromoteListActivity.start(this);
                break;
        }
    }

    private void openRedPacket() {
        // The loading indicator is hidden on both the failure path and the success path.
        showLoading("请求中...");
        HttpUtil.postJson(this, URL_OPEN,
                JsonUtil.toJson(new BaseRequest()),
                new BaseJsonCallback() {

                    @Override
                    public void onFailure(int errorCode, String message) {
                        hideLoading();
                        ToastUtils.showToast((CharSequence) message);
                    }

                    @Override
                    public void onData(Object data) {
                        // The payload is cast to String and handed on as the award text for the
                        // dialog.
                        onRedPacketOpened((String) data);
                    }

                    public void onRedPacketOpened(String data) {
                        hideLoading();
                        new ExerciseAwardDialog(HomeExerciseDetailsActivity.this, data).toggleDialog();
                        // Reloads so the progress and button reflect the opened packet.
                        loadAssist();
                        // After the reload starts, a UserInfoEvent built with true is posted
                        // on the default EventBus.
                        EventBus.getDefault().post(new UserInfoEvent(true));
                    }
                });
    }

}
