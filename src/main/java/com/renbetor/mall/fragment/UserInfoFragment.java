/*
 * Shows the user's profile page. A network request fills a UserInfo, which is cached in the
 * userInfo field and in AppPreferences and then drawn onto the bound views. Loading starts from
 * initView when hasToken() is true, from pull-to-refresh, and from EventBus events for login,
 * payment, orders, team cancel and profile changes; a logout event instead resets the views to a
 * zeroed, signed-out look. Taps go through one click handler, which for most targets opens a
 * screen only when hasToken() is true and otherwise starts one-click login. initView must run
 * before the customer-service tap, because it creates the WeChat API object that tap uses.
 */
package com.renbetor.mall.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.LikeAndCollectDialog;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.event.QuickPaySuccessEvent;
import com.renbetor.mall.event.RefreshOrderEvent;
import com.renbetor.mall.event.TeamCancelEvent;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.friend.activity.FriendFanListActivity;
import com.renbetor.mall.user.activity.SettingActivity;
import com.renbetor.mall.user.activity.UserAddFriendActivity;
import com.renbetor.mall.user.activity.UserAddressListActivity;
import com.renbetor.mall.user.activity.UserAwardListActivity;
import com.renbetor.mall.user.activity.UserBankListActivity;
import com.renbetor.mall.user.activity.UserBusinessActivity;
import com.renbetor.mall.user.activity.UserCouponListActivity;
import com.renbetor.mall.user.activity.UserInfoActivity;
import com.renbetor.mall.user.activity.UserOrderListActivity;
import com.renbetor.mall.user.activity.UserQRCodeActivity;
import com.renbetor.mall.user.activity.UserReserveListActivity;
import com.renbetor.mall.user.activity.UserServiceListActivity;
import com.renbetor.mall.user.activity.UserWithdrawActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;
import app.ui.GlidePictureEngine;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.iv_rank)
    public AppCompatImageView ivRank;
    @BindView(R.id.tv_login)
    public AppCompatTextView tvLogin;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_account)
    public AppCompatTextView tvAccount;
    @BindView(R.id.tv_fans_num)
    public AppCompatTextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    public AppCompatTextView tvFollowNum;
    @BindView(R.id.tv_collect_num)
    public AppCompatTextView tvCollectNum;
    @BindView(R.id.tv_sign)
    public AppCompatTextView tvSign;
    @BindView(R.id.btn_gender)
    public QMUIRoundButton btnGender;
    @BindView(R.id.btn_address)
    public QMUIRoundButton btnAddress;
    @BindView(R.id.btn_school)
    public QMUIRoundButton btnSchool;
    @BindView(R.id.tv_account_balance)
    public AppCompatTextView tvAccountBalance;
    @BindView(R.id.tv_award_money)
    public AppCompatTextView tvAwardMoney;
    @BindView(R.id.tv_mt_coin_money)
    public AppCompatTextView tvMTCoinMoney;
    @BindView(R.id.tv_coupon_num)
    public AppCompatTextView tvCouponNum;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_withdraw)
    public QMUIRoundButton btnWithdraw;
    @BindView(R.id.btn_reserve_num)
    public QMUIRoundButton btnReserveNum;
    @BindView(R.id.btn_evalute_num)
    public QMUIRoundButton btnEvaluteNum;
    @BindView(R.id.btn_receipt_num)
    public QMUIRoundButton btnReceiptNum;

    /**
     * Stays null until the first successful load, so the click cases that read it check for null
     * first.
     */
    public UserInfo userInfo;
    /**
     * Created in initView and used only by the customer-service dialog to open the mini program.
     */
    public IWXAPI wxApi;

    /**
     * Attaches an empty Bundle as arguments, so getArguments() returns a non-null, empty bundle
     * for this fragment.
     */
    public static UserInfoFragment createInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded; it
        // lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The same app id is passed to the factory and then registered, so the later sendReq for
        // the mini program goes out under that id.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Only pull-to-refresh is kept; load-more is switched off because the page is a single
        // record, not a list.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Blocks touches on the content while a refresh or load is running, so taps cannot act on
        // data that is about to be replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Without a token nothing is requested here, and the views keep their layout defaults
        // until a LoginEvent or refresh arrives.
        if (hasToken()) {
            loadUserInfo();
        }
    }

    @Override
    public void initListeners() {
        // Each pull sends a new request; the callback ends the refresh animation on both success
        // and failure.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadUserInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every subscriber runs on the main thread because it touches views. A false flag is ignored;
     * a true flag triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.isSuccess) {
            loadUserInfo();
        }
    }

    /**
     * The only event that clears the page instead of reloading it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        if (event.isLogout) {
            showLoggedOutState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshOrderEvent event) {
        if (event.isRefresh) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        if (event.isSuccess) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        if (event.isRefresh) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamCancelEvent event) {
        if (event.isSuccess) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuickPaySuccessEvent event) {
        if (event.isSuccess) {
            loadUserInfo();
        }
    }

    // 2131296765 is ll_coupon, the coupon counter; it opens the coupon list like tv_coupon
    @OnClick({R.id.btn_user_info, R.id.tv_login, R.id.tv_fans_num, R.id.tv_follow_num, R.id.tv_collect_num,
            R.id.tv_customer_service, R.id.ll_award, R.id.tv_name,
            R.id.tv_bank, R.id.tv_business, R.id.iv_head, R.id.iv_setting, R.id.ll_receipt, R.id.ll_evalute,
            R.id.tv_receipt_address, R.id.tv_all, R.id.tv_finished, R.id.tv_after_sales, R.id.tv_coupon,
            R.id.btn_reserve, 2131296765, R.id.btn_withdraw, R.id.btn_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens login without checking for a token; the label is shown only in the signed-out
            // state.
            case R.id.tv_login:
                BaseApplication.getInstance().startOneClickLogin(activity);
                break;
            case R.id.btn_user_info:
                if (hasToken()) {
                    // userInfo may still be null here if the first load has not finished; it is
                    // passed on as it is.
                    UserInfoActivity.start(activity, userInfo);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_name:
                if (hasToken()) {
                    // The QR code needs userInfo to have loaded. With a token but no completed
                    // request, userInfo is still null here and the tap does nothing.
                    if (userInfo != null) {
                        UserQRCodeActivity.start(activity, userInfo.getNickName(), userInfo.getQrcode());
                    }
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_fans_num:
                // The third argument selects the list: 1 for the fans counter, 0 for the follow
                // counter. Neither case checks for a token; they use the stored user id directly.
                FriendFanListActivity.start(activity, AppPreferences.getUserId(), 1);
                break;
            case R.id.tv_follow_num:
                FriendFanListActivity.start(activity, AppPreferences.getUserId(), 0);
                break;
            case R.id.tv_collect_num:
                // This opens without a login check, and only once userInfo has loaded; before that
                // the tap does nothing.
                if (userInfo != null) {
                    new LikeAndCollectDialog(activity, userInfo).getDialog().show();
                }
                break;
            case R.id.btn_withdraw:
                if (hasToken()) {
                    // The wallet opens only for a positive amount. An empty string shows the
                    // toast, "0.00" gives 0.0 and shows the toast, "12.5" passes. Written as !(x >
                    // 0), so a NaN amount also shows the toast. The return leaves the whole
                    // handler.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getAmount()) ||
                            !(Double.parseDouble(userInfo.getAmount()) > 0)) {
                        ToastUtils.showToast("暂无余额，不进入钱包详情");
                        return;
                    }
                    UserWithdrawActivity.start(activity);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.ll_award:
                if (hasToken()) {
                    UserAwardListActivity.start(activity);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_customer_service:
                if (hasToken()) {
                    // The lambda builds a WeChat mini-program request for the release build at
                    // path pages/my/my and sends it through wxApi. The dialog offers no and yes
                    // buttons under a title about using the mini program inside WeChat.
                    CommonDialog commonDialog = new CommonDialog(activity, () -> {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID";
                        req.path = "pages/my/my";
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        wxApi.sendReq(req);
                    });
                    commonDialog.setTitleText("微信小程序内使用").setCancelText("否").setSubmitText("是").getDialog().show();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.iv_setting:
                // Settings and business screens open with no token check.
                SettingActivity.launch(activity);
                break;
            case R.id.tv_business:
                UserBusinessActivity.start(activity);
                break;
            case R.id.ll_receipt:
                if (hasToken()) {
                    // The int picks the order list tab. Receipt opens 1, evaluate 3, all 0 and
                    // finished 2.
                    UserOrderListActivity.start(activity, 1);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.ll_evalute:
                if (hasToken()) {
                    UserOrderListActivity.start(activity, 3);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.iv_head:
                if (hasToken()) {
                    // With a token but no loaded data the tap is dropped. Otherwise the current
                    // head image URL is wrapped in a one-item LocalMedia list and previewed from
                    // index 0.
                    if (userInfo == null) {
                        return;
                    }
                    ArrayList<LocalMedia> localMediaList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(userInfo.getHeadImg());
                    localMediaList.add(localMedia);
                    previewImages(0, localMediaList);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_receipt_address:
                if (hasToken()) {
                    // The false flag is passed through to the address list; its meaning lies in
                    // UserAddressListActivity.
                    UserAddressListActivity.start(activity, false);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_bank:
                if (hasToken()) {
                    UserBankListActivity.start(activity);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_all:
                if (hasToken()) {
                    UserOrderListActivity.start(activity, 0);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_finished:
                if (hasToken()) {
                    UserOrderListActivity.start(activity, 2);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.tv_after_sales:
                if (hasToken()) {
                    UserServiceListActivity.start(activity);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            // Both ids fall through to the same coupon list branch.
            case 2131296765:
            case R.id.tv_coupon:
                if (hasToken()) {
                    UserCouponListActivity.start(activity);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.btn_reserve:
                if (hasToken()) {
                    UserReserveListActivity.start(activity);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.btn_add_friend:
                if (hasToken()) {
                    UserAddFriendActivity.start(activity, false);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showLoggedOutState() {
        ivRank.setVisibility(View.INVISIBLE);
        tvLogin.setVisibility(View.VISIBLE);
        ivHead.setImageResource(R.mipmap.loading_image_circle_default);
        tvName.setVisibility(View.INVISIBLE);
        tvAccount.setVisibility(View.INVISIBLE);
        tvSign.setVisibility(View.INVISIBLE);
        btnGender.setVisibility(View.INVISIBLE);
        btnAddress.setVisibility(View.INVISIBLE);
        btnSchool.setVisibility(View.INVISIBLE);
        btnReserveNum.setText("0");
        tvAccountBalance.setText("0");
        tvAwardMoney.setText("0");
        tvMTCoinMoney.setText("0");
        tvCouponNum.setText("0");
        // The counters keep their labels and show 0, for example the fan counter keeps its label
        // followed by 0.
        tvFansNum.setText(String.format("粉丝 %s", 0));
        tvFollowNum.setText(String.format("关注 %s", 0));
        tvCollectNum.setText(String.format("获赞与收藏 %s", 0));
        btnReserveNum.setVisibility(View.INVISIBLE);
        btnEvaluteNum.setVisibility(View.INVISIBLE);
        btnReceiptNum.setVisibility(View.INVISIBLE);
    }

    /**
     * The body is a serialized empty BaseRequest. The callback runs on success or failure, and
     * either way ends the pull-to-refresh state.
     */
    private void loadUserInfo() {
        String json = JsonUtil.toJson(new BaseRequest());
        HttpUtil.postJson(this, "https://api.shop.example/app/my/getUserInfo", json, new BaseJsonCallback<UserInfo>() {
            @Override
            public void onFailure(int errorCode, String errorDesc) {
                // finishRefresh(false) marks the refresh as failed. userInfo keeps whatever it
                // held before, and the server's error text is shown.
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(errorDesc);
            }

            @Override
            public void onData(UserInfo userInfo) {
                // The object is stored before drawing so later taps see it. Name, head image and
                // QR code are also saved to AppPreferences for other screens.
                smartRefreshLayout.finishRefresh();
                UserInfoFragment.this.userInfo = userInfo;
                AppPreferences.setUserName(userInfo.getNickName());
                AppPreferences.setImageUrl(userInfo.getHeadImg());
                AppPreferences.setQrCode(userInfo.getQrcode());
                showUserInfo();
            }
        });
    }

    private void showUserInfo() {
        // Checks the token again, because a response can arrive after logout; in that case the
        // freshly stored data is not drawn.
        if (hasToken()) {
            ivRank.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvAccount.setVisibility(View.VISIBLE);
            tvSign.setVisibility(View.VISIBLE);
            // A grade outside 1 to 3 matches no case and leaves whatever rank icon was set before.
            switch (userInfo.getUserGrade()) {
                case 1:
                    //铜牌
                    ivRank.setImageResource(R.mipmap.ic_cuprum_flag);
                    break;
                case 2:
                    //银牌
                    ivRank.setImageResource(R.mipmap.ic_silver_flag);
                    break;
                case 3:
                    //金牌
                    ivRank.setImageResource(R.mipmap.ic_gold_flag);
                    break;
            }
            ImageLoader.loadCircleImage(activity, userInfo.getHeadImg(), ivHead);
            tvFansNum.setText(String.format("粉丝 %s", userInfo.getFansCount()));
            tvFollowNum.setText(String.format("关注 %s", userInfo.getFollowCount()));
            tvCollectNum.setText(String.format("获赞与收藏 %s", userInfo.getLikeCount()));
            tvName.setText(userInfo.getNickName());
            tvAccount.setText(String.format("ID：%s", userInfo.getUserId()));
            // An empty summary is replaced by a prompt inviting the user to add a signature.
            if (TextUtils.isEmpty(userInfo.getSummary())) {
                tvSign.setText("留下你的签名，让大家了解关注你");
            } else {
                tvSign.setText(userInfo.getSummary());
            }
            // The gender chip is shown only when a birthday exists, since it also carries the age
            // text.
            if (TextUtils.isEmpty(userInfo.getBirthday())) {
                btnGender.setVisibility(View.GONE);
            } else {
                btnGender.setVisibility(View.VISIBLE);
                // setCompoundDrawables draws each drawable at its own bounds, so the bounds are
                // set from its minimum size first; a fresh drawable without bounds would not show.
                // Sex 3 clears the icon, and any value other than 1 to 3 keeps the previous one.
                switch (userInfo.getSex()) {
                    case 1:
                        Drawable drawable1 = activity.getResources().getDrawable(R.mipmap.ic_male, null);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        btnGender.setCompoundDrawables(drawable1, null, null, null);
                        break;
                    case 2:
                        Drawable drawable2 = activity.getResources().getDrawable(R.mipmap.ic_female, null);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        btnGender.setCompoundDrawables(drawable2, null, null, null);
                        break;
                    case 3:
                        btnGender.setCompoundDrawables(null, null, null, null);
                        break;
                }
                // The age comes from DateUtils2.yearsSince on the birthday, measured against the
                // server's currentTime parsed with dateTimeFormat rather than the device clock,
                // and shown with the years suffix.
                btnGender.setText(String.format("%s岁", DateUtils2.yearsSince(userInfo.getBirthday(),
                        DateUtils2.parseDate(userInfo.getCurrentTime(), DateUtils2.dateTimeFormat))));
            }

            if (TextUtils.isEmpty(userInfo.getAddress())) {
                btnAddress.setVisibility(View.GONE);
            } else {
                btnAddress.setVisibility(View.VISIBLE);
                btnAddress.setText(userInfo.getAddress());
            }
            if (TextUtils.isEmpty(userInfo.getSchool())) {
                btnSchool.setVisibility(View.GONE);
            } else {
                btnSchool.setVisibility(View.VISIBLE);
                btnSchool.setText(userInfo.getSchool());
            }
            // Balance, award and coin values are shown as the raw strings from the server, with no
            // formatting.
            tvAccountBalance.setText(userInfo.getAmount());
            // Badges are capped for display. A purchase count of 42 shows "42", 150 shows "99 +",
            // and 0 hides the badge but keeps its space.
            if (userInfo.getPurchaseNum() > 0) {
                btnReserveNum.setVisibility(View.VISIBLE);
                btnReserveNum.setText(userInfo.getPurchaseNum() < 100 ? String.valueOf(userInfo.getPurchaseNum()) : "99 +");
            } else {
                btnReserveNum.setVisibility(View.INVISIBLE);
            }
            if (userInfo.getAppriseNum() > 0) {
                btnEvaluteNum.setVisibility(View.VISIBLE);
                btnEvaluteNum.setText(userInfo.getAppriseNum() < 100 ? String.valueOf(userInfo.getAppriseNum()) : "99 +");
            } else {
                btnEvaluteNum.setVisibility(View.INVISIBLE);
            }
            // The receipt badge adds two counts. For example, 3 to receive plus 4 to deliver shows
            // "7", and 60 plus 45 shows "99 +".
            int receiptNum = userInfo.getReceiveNum() + userInfo.getDeliverNum();
            if (receiptNum > 0) {
                btnReceiptNum.setText(receiptNum < 100 ? String.valueOf(receiptNum) : "99 +");
                btnReceiptNum.setVisibility(View.VISIBLE);
            } else {
                btnReceiptNum.setVisibility(View.INVISIBLE);
            }
            tvAwardMoney.setText(userInfo.getRedpacketSum());
            tvMTCoinMoney.setText(userInfo.getMtCoin());
            // The coupon count is an int, so it is turned into a string; setText with a bare int
            // would be treated as a resource id.
            tvCouponNum.setText(String.valueOf(userInfo.getCoupon()));
        } else {
            showLoggedOutState();
        }
    }

    /**
     * 预览图片
     * @param position
     */
    private void previewImages(int position, ArrayList<LocalMedia> localMediaList) {
        // Opens a full-screen preview with the Glide engine inside this fragment, starting at the
        // given index. The download control is left visible.
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlidePictureEngine.getInstance())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .startFragmentPreview(position, false, localMediaList);

    }
}
