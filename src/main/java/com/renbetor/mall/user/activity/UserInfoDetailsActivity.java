/*
 * Shows a user's profile as a collapsing header (avatar, name, signature, age, address, school and
 * counters) above a pager of two-column staggered article lists. Other users get three tabs; the
 * signed-in user's own profile gets a fourth, private tab. initViews builds one RecyclerView,
 * ArticleReq and Items per tab, all keyed by tab index, and then triggers a refresh. The refresh
 * runs loadUserDetail, whose success path stores userInfo, reloads every tab's first page through
 * loadArticles and rebinds the header, while load-more only pages the tab on screen. EventBus
 * events from other screens either reload parts of the screen or close it. An AppBarLayout offset
 * listener switches the toolbar between a transparent light style and an opaque dark one, and
 * toolbarDark records which style is showing.
 */
package com.renbetor.mall.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ArticleReq;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.dialog.LikeAndCollectDialog;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.event.RefreshArticleEvent;
import com.renbetor.mall.event.RefreshArticlePrivacyEvent;
import com.renbetor.mall.event.RefreshArticleTopEvent;
import com.renbetor.mall.event.RefreshFansEvent;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.friend.activity.FriendDraftListActivity;
import com.renbetor.mall.friend.activity.FriendFanListActivity;
import com.renbetor.mall.friend.activity.FriendPromoteActivity;
import com.renbetor.mall.friend.viewbinder.FriendArticleViewBinder;
import com.renbetor.mall.friend.viewbinder.FriendDraftViewBinder;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.store.AppPreferences;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.ShareHelper;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoDetailsActivity extends BaseActivity {

    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_account)
    public AppCompatTextView tvAccount;
    @BindView(R.id.btn_focus)
    public QMUIRoundButton btnFocus;
    @BindView(R.id.tv_sign)
    public AppCompatTextView tvSign;
    @BindView(R.id.btn_gender)
    public QMUIRoundButton btnGender;
    @BindView(R.id.btn_address)
    public QMUIRoundButton btnAddress;
    @BindView(R.id.btn_school)
    public QMUIRoundButton btnSchool;
    @BindView(R.id.tv_fans_num)
    public AppCompatTextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    public AppCompatTextView tvFollowNum;
    @BindView(R.id.tv_collect_num)
    public AppCompatTextView tvCollectNum;

    // drawer
    @BindView(R.id.iv_popup_head)
    public AppCompatImageView ivPopupHead;
    @BindView(R.id.tv_popup_name)
    public AppCompatTextView tvPopupName;
    @BindView(R.id.tv_popup_account)
    public AppCompatTextView tvPopupAccount;

    @BindView(R.id.cl_head_bg)
    public ConstraintLayout clHeadBg;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_toolbar_head)
    public AppCompatImageView ivToolbarHead;

    /**
     * Last profile returned by loadUserDetail; it stays null until the first successful load, and
     * bindHeader, the draft entry in loadArticles and several click handlers read it.
     */
    public UserInfo userInfo;
    /**
     * Profile being shown, read from the "id" extra (0 when absent); it is compared with
     * AppPreferences.getUserId() throughout to decide whether this is the own profile.
     */
    public int userId;
    public CommonViewsPagerAdapter pagerAdapter;
    /**
     * One RecyclerView per tab in tab order, so an index here equals the ViewPager position and
     * the key used in articleReqs and itemsList.
     */
    public List<RecyclerView> pageViews;
    /**
     * Per-tab request whose page number persists between calls, so load-more continues from the
     * last successful page of that tab.
     */
    public SparseArray<ArticleReq> articleReqs;
    /**
     * Per-tab item lists created before the pages; loadArticles clears and fills these same
     * instances in place.
     */
    public SparseArray<Items> itemsList;
    /**
     * Set once the header has collapsed past the threshold in offsetListener; onCreateOptionsMenu
     * reads it to choose black or white menu icons.
     */
    public boolean toolbarDark = false;

    /**
     * Launches the profile for the given user id under the "id" key, which initViews and
     * onNewIntent read back.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, UserInfoDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_details;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("", R.mipmap.ic_back_white));
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below run on
        // the main thread for the activity's whole life.
        EventBus.getDefault().register(this);
        // The toolbar title stays hidden while the header is expanded; offsetListener shows it
        // once the header has collapsed.
        tvTitle.setVisibility(View.INVISIBLE);
        userId = getIntent().getIntExtra("id", 0);
        pageViews = new ArrayList<>();
        articleReqs = new SparseArray<>();
        itemsList = new SparseArray<>();
        // Requests and item lists must exist before addPageView runs, because it looks up
        // itemsList.get(position); tabs 0 to 2 always exist and tab 3 only on the own profile.
        articleReqs.put(0, new ArticleReq());
        articleReqs.put(1, new ArticleReq());
        articleReqs.put(2, new ArticleReq());
        itemsList.put(0, new Items());
        itemsList.put(1, new Items());
        itemsList.put(2, new Items());
        // Every tab uses the same article binder, whose like callback passes the bean and its
        // adapter position to toggleLike.
        addPageView(ArticleBean.class, new FriendArticleViewBinder(this, (bean, position) -> {
            toggleLike(bean, position);
        }), 0, "这里什么也没有~");
        addPageView(ArticleBean.class, new FriendArticleViewBinder(this, (bean, position) -> {
            toggleLike(bean, position);
        }), 1, "这里什么也没有~");
        addPageView(ArticleBean.class, new FriendArticleViewBinder(this, (bean, position) -> {
            toggleLike(bean, position);
        }), 2, "这里什么也没有~");
        // Only the own profile adds the fourth page and a four-title array, so the number of
        // titles always matches the number of pages in pageViews.
        if (userId == AppPreferences.getUserId()) {
            articleReqs.put(3, new ArticleReq());
            itemsList.put(3, new Items());
            addPageView(ArticleBean.class, new FriendArticleViewBinder(this, (bean, position) -> {
                toggleLike(bean, position);
            }), 3, "这里什么也没有~");
            pagerAdapter = new CommonViewsPagerAdapter(pageViews, new String[]{"作品", "收藏", "喜欢", "私密"});

        } else {
            pagerAdapter = new CommonViewsPagerAdapter(pageViews, new String[]{"TA的作品", "TA的收藏", "TA的喜欢"});
        }
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 25, 13, 15);
        drawerLayout.setScrimColor(getResources().getColor(R.color.color_black_45, null));

        // Load-more fires automatically when a tab reaches its end, and content is disabled during
        // refresh and loading so rows can't be tapped while lists are replaced.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // The delayed auto refresh fires the refresh listener set in initListeners, which performs
        // the first load of the header and all tabs.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads the profile with isSimpleRefresh true, which in turn reloads
        // page one of every tab.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadUserDetail(true);
        });
        // Load-more only advances the tab currently shown, using that tab's own ArticleReq page
        // counter.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadArticles(true, mContentViewPager.getCurrentItem());
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        MenuItem moreItem = menu.findItem(R.id.menu_more);
        shareItem.setVisible(userId != AppPreferences.getUserId());
        moreItem.setVisible(userId == AppPreferences.getUserId());
        if (toolbarDark) {
            shareItem.setIcon(R.mipmap.ic_share_black);
            moreItem.setIcon(R.mipmap.ic_more_black_new);
        } else {
            shareItem.setIcon(R.mipmap.ic_share_white);
            moreItem.setIcon(R.mipmap.ic_more_white);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // A successful login runs the refresh listener, reloading the header and all tabs with the
        // new session.
        if (loginEvent.isSuccess) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the new extras; userId is then replaced and
        // loadUserDetail(true) reloads the header and every tab's first page without the pull
        // animation. The tabs, their titles and the menu differ between the own profile and
        // another's, so a switch between the two opens the profile as a new screen in place of
        // this one.
        setIntent(intent);
        boolean wasOwn = userId == AppPreferences.getUserId();
        userId = intent.getIntExtra("id", 0);
        if (wasOwn != (userId == AppPreferences.getUserId())) {
            finish();
            start(this, userId);
            return;
        }
        loadUserDetail(true);
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share needs a session and otherwise starts one-click login; the more item toggles the
        // drawer on the end side.
        switch (item.getItemId()) {
            case R.id.menu_share:
                if (isLogin()) {
                    ShareHelper.shareUserProfile(this, userInfo);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.menu_more:
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The offset listener is attached in onResume and removed here, so the collapse effects
        // only run while the screen is resumed.
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }


    @OnClick({R.id.iv_head, R.id.tv_add_friend, R.id.tv_user_info, R.id.tv_order, R.id.tv_award,
            R.id.tv_promote, R.id.tv_setting, R.id.tv_collect_num, R.id.tv_follow_num, R.id.tv_fans_num, R.id.btn_focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Tapping the avatar opens the profile editor only on the own profile; on other
                // profiles it does nothing.
                if (userId == AppPreferences.getUserId()) {
                    UserInfoActivity.start(this, userInfo);
                }
                break;
            case R.id.tv_add_friend:
                UserAddFriendActivity.start(this, false);
                break;
            case R.id.tv_user_info:
                UserInfoActivity.start(this, userInfo);
                break;
            case R.id.tv_order:
                UserOrderListActivity.start(this, 0);
                break;
            case R.id.tv_award:
                // The wallet opens only when a loaded profile has a non-empty amount that parses
                // above zero; an amount of "0.00" parses to 0.0 and takes the toast branch.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAmount()) && Double.parseDouble(userInfo.getAmount()) > 0) {
                    UserWithdrawActivity.start(this);
                } else {
                    ToastUtils.showToast("暂无余额，不进入钱包详情");
                }
                break;
            case R.id.tv_promote:
                FriendPromoteActivity.start(this);
                break;
            case R.id.tv_setting:
                SettingActivity.launch(this);
                break;
            case R.id.tv_collect_num:
                // The dialog receives the profile as loaded so far.
                LikeAndCollectDialog dialog = new LikeAndCollectDialog(this, userInfo);
                dialog.getDialog().show();
                break;
            case R.id.tv_follow_num:
                // Both counters open the same list screen for this user; the last argument picks
                // the list, 0 from the follow counter and 1 from the fans counter.
                FriendFanListActivity.start(this, userId, 0);
                break;
            case R.id.tv_fans_num:
                FriendFanListActivity.start(this, userId, 1);
                break;
            case R.id.btn_focus:
                // Following needs a session; when logged out, one-click login starts instead and
                // no request is sent.
                if (isLogin()) {
                    requestFollow();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies userInfo into the expanded header, the collapsed toolbar (title and avatar) and the
     * drawer. It is called only from loadUserDetail's success path, after userInfo has been
     * assigned.
     */
    private void bindHeader() {
        tvTitle.setText(userInfo.getNickName());
        ImageLoader.loadCircleImage(this, userInfo.getHeadImg(), ivToolbarHead);
        ImageLoader.loadCircleImage(this, userInfo.getHeadImg(), ivHead);
        tvName.setText(userInfo.getNickName());
        tvAccount.setText(String.format("ID：%s", userInfo.getUserId()));
        ImageLoader.loadCircleImage(this, userInfo.getHeadImg(), ivPopupHead);
        tvPopupName.setText(userInfo.getNickName());
        tvPopupAccount.setText(String.format("ID：%s", userInfo.getUserId()));
        // The follow button is hidden on the own profile; otherwise its text follows isFollow,
        // where 0 shows the follow prompt and any other value shows the followed text.
        if (userId == AppPreferences.getUserId()) {
            btnFocus.setVisibility(View.GONE);
        } else {
            btnFocus.setVisibility(View.VISIBLE);
            btnFocus.setText(userInfo.getIsFollow() == 0 ? "关注TA" : "已关注");
        }
        // An empty summary falls back to a prompt text.
        if (TextUtils.isEmpty(userInfo.getSummary())) {
            tvSign.setText("留下你的签名，让大家了解关注你");
        } else {
            tvSign.setText(userInfo.getSummary());
        }
        // The gender and age chip is shown only when a birthday exists; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            btnGender.setVisibility(View.INVISIBLE);
        } else {
            btnGender.setVisibility(View.VISIBLE);
            // 1 = male, 2 = female, 3 = no gender icon
            switch (userInfo.getSex()) {
                case 1:
                    Drawable male = getResources().getDrawable(R.mipmap.ic_male, null);
                    // setCompoundDrawables draws nothing without bounds, so the icon is given its
                    // minimum width and height.
                    male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
                    btnGender.setCompoundDrawables(male, null, null, null);
                    break;
                case 2:
                    Drawable female = getResources().getDrawable(R.mipmap.ic_female, null);
                    female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());
                    btnGender.setCompoundDrawables(female, null, null, null);
                    break;
                case 3:
                    btnGender.setCompoundDrawables(null, null, null, null);
                    break;
                default:
                    break;
            }
            // Age comes from DateUtils2.yearsSince between the birthday and the server-sent
            // currentTime parsed with dateTimeFormat, so the device clock plays no part.
            btnGender.setText(String.format("%s岁", DateUtils2.yearsSince(userInfo.getBirthday(), DateUtils2.parseDate(userInfo.getCurrentTime(), DateUtils2.dateTimeFormat))));
        }
        if (TextUtils.isEmpty(userInfo.getAddress())) {
            btnAddress.setVisibility(View.INVISIBLE);
        } else {
            btnAddress.setVisibility(View.VISIBLE);
            btnAddress.setText(userInfo.getAddress());
        }
        if (TextUtils.isEmpty(userInfo.getSchool())) {
            btnSchool.setVisibility(View.INVISIBLE);
        } else {
            btnSchool.setVisibility(View.VISIBLE);
            btnSchool.setText(userInfo.getSchool());
        }
        tvFansNum.setText(String.format("粉丝 %s", userInfo.getFansCount()));
        tvFollowNum.setText(String.format("关注 %s", userInfo.getFollowCount()));
        // The last label combines the like and favourite counts of userInfo.
        tvCollectNum.setText(String.format("获赞和收藏 %s", userInfo.getLikeCount() + userInfo.getFavCount()));
    }

    // Fades the toolbar in while the header collapses and switches to the dark icon set once it is fully opaque
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Returns early when the toolbar view is not available.
            if (toolbar == null) return;
            // mutate() gives this toolbar its own drawable state, so changing alpha does not
            // affect other views that share the same background drawable.
            Drawable background = toolbar.getBackground().mutate();
            int verticalOffset = Math.abs(i);
            // The fade distance is the header height minus the toolbar height, the scroll at which
            // the toolbar covers the header's bottom edge.
            int maxOffset = clHeadBg.getMeasuredHeight() - toolbar.getMeasuredHeight();
            if (verticalOffset < maxOffset) {
                // Alpha grows linearly with the collapse: with maxOffset 400 and an offset of 100,
                // alpha is 100 * 255 / 400 = 63. Because the offset is never negative, a maxOffset
                // of zero or less never enters this branch, so it never divides by zero.
                background.setAlpha(verticalOffset * 0xff / maxOffset);
                QMUIStatusBarHelper.setStatusBarDarkMode(UserInfoDetailsActivity.this);
                // Switching back to the light style happens once per transition: white back icon,
                // toolbar avatar and title hidden, and the follow button deselected.
                if (toolbarDark) {
                    toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    ivToolbarHead.setVisibility(View.INVISIBLE);
                    tvTitle.setVisibility(View.INVISIBLE);
                    if (btnFocus.getVisibility() == View.VISIBLE) {
                        btnFocus.setBackgroundColor(ContextCompat.getColor(UserInfoDetailsActivity.this, R.color.color_white_20));
                        btnFocus.setSelected(false);
                    }
                    toolbarDark = false;
                }
                // Runs on every offset in this range so the menu icons are rebuilt from the
                // current toolbarDark.
                invalidateOptionsMenu();
            } else {
                // Past the threshold, the dark style is applied only on the transition, so later
                // offsets beyond it do no work.
                if (!toolbarDark) {
                    background.setAlpha(0xff);
                    QMUIStatusBarHelper.setStatusBarLightMode(UserInfoDetailsActivity.this);
                    toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                    ivToolbarHead.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    if (btnFocus.getVisibility() == View.VISIBLE) {
                        btnFocus.setBackgroundColor(ContextCompat.getColor(UserInfoDetailsActivity.this, R.color.color_yellow_fff2e1));
                        // The follow button's selected state tracks the toolbar style; it is set
                        // here and cleared in the light branch.
                        btnFocus.setSelected(true);
                    }
                    toolbarDark = true;
                    invalidateOptionsMenu();
                }
            }
        }
    };

    /**
     * Creates one tab page, a two-column vertical staggered RecyclerView with its own
     * MultiTypeAdapter, and appends it to pageViews. Calls must run in tab order 0, 1, 2, 3 so a
     * page's index matches its ViewPager position and its itemsList key.
     */
    private void addPageView(Class cls, ItemViewBinder itemBinder, final int position, final String emptyStr) {
        RecyclerView recyclerView = new RecyclerView(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Only tab 0 of the own profile gets the draft binder for Integer items, matching the
        // Integer draft count that loadArticles puts first in that list; tapping it opens the
        // draft list.
        if (position == 0 && userId == AppPreferences.getUserId()) {
            adapter.register(Integer.class, new FriendDraftViewBinder(this, item -> {
                FriendDraftListActivity.start(UserInfoDetailsActivity.this, userInfo);
            }));
        }
        adapter.register(cls, itemBinder);
        // HeadViewData items render the empty view with this tab's text; loadArticles inserts one
        // when a first page comes back empty and there are no drafts to show.
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                UIEmptyView emptyView = holder.itemView.findViewById(R.id.empty_view);
                emptyView.showNotData(emptyStr, R.mipmap.ic_friend_empty);
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter.setItems(itemsList.get(position));
        // Padding is applied on the left only; with clipToPadding false, items scroll through that
        // padding instead of being cut at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(QMUIDisplayHelper.dp2px(this, 15), 0, 0, 0);
        recyclerView.setAdapter(adapter);
        pageViews.add(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshArticleTopEvent event) {
        // A flagged event runs a full refresh of the header and all tabs through the refresh
        // listener.
        if (event.isRefresh) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshArticlePrivacyEvent event) {
        if (event.isRefresh) {
            // Handled the same way as the event above: a full refresh when the flag is set.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFansEvent event) {
        if (event.isRefresh) {
            // Calls loadUserDetail(false), which rebinds only the header and leaves the tab lists
            // and their page counters untouched.
            loadUserDetail(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        if (event.isRefresh) {
            // Profile edits also refresh only the header, through the same header-only path.
            loadUserDetail(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshArticleEvent event) {
        // Any non-zero type triggers a full refresh; type 0 is ignored here.
        if (event.type != 0) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Logging out closes this screen instead of reloading it.
        if (event.isLogout) {
            finish();
        }
    }


    /**
     * Sends the article id and lets the server toggle the like; a response of 1 means liked and
     * anything else means unliked. On success the bean is changed in place and only its row is
     * redrawn, with the count never going below zero: 5 becomes 6 on a like, and 0 stays 0 on an
     * unlike.
     */
    private void toggleLike(ArticleBean articleBean, int position) {
        final int page = mContentViewPager.getCurrentItem();
        FriendReq friendReq = new FriendReq();
        friendReq.setArticleId(articleBean.getArticleId());
        HttpUtil.postJson(UserInfoDetailsActivity.this, "https://api.shop.example/app/article/switchLike", JsonUtil.toJson(friendReq), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToastUtils.showToast(strMsg);
            }

            @Override
            public void onData(Integer data) {
                ToastUtils.showToast(data == 1 ? "点赞成功" : "取消点赞成功");
                // The row is looked up in the tab that was showing when the like was sent, since
                // the callback carries only the adapter position.
                RecyclerView recyclerView = pageViews.get(page);
                MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                articleBean.setLikeNum(data == 1 ? articleBean.getLikeNum() + 1 : articleBean.getLikeNum() != 0 ? articleBean.getLikeNum() - 1 : 0);
                articleBean.setIsLike(data == 1 ? 1 : 0);
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Asks the server to toggle following this user. The response sets both the toast (1 announces
     * a follow) and the button text (2 restores the follow prompt, and any other value shows the
     * followed text).
     */
    private void requestFollow() {
        FriendReq friendReq = new FriendReq();
        friendReq.setUserId(userId);
        HttpUtil.postJson(UserInfoDetailsActivity.this, "https://api.shop.example/app/article/switchFollow", JsonUtil.toJson(friendReq), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToastUtils.showToast(strMsg);
            }

            @Override
            public void onData(Integer data) {
                ToastUtils.showToast(data == 1 ? "关注成功" : "已取消关注");
                btnFocus.setText(data == 2 ? "关注TA" : "已关注");
            }
        });
    }

    /**
     * Fetches the profile for userId, then stores the result and rebinds the header on success.
     * With isSimpleRefresh true it also reloads page one of tabs 0 to 2, plus tab 3 on the own
     * profile.
     */
    private void loadUserDetail(final boolean isSimpleRefresh) {
        UserInfo req = new UserInfo();
        req.setUserId(userId);
        HttpUtil.postJson(UserInfoDetailsActivity.this, "https://api.shop.example/app/showUserDetail", JsonUtil.toJson(req), new BaseJsonCallback<UserInfo>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // finishRefresh(false) ends the pull animation as a failure; the header and lists
                // keep their previous content.
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(strMsg);
            }

            @Override
            public void onData(UserInfo data) {
                smartRefreshLayout.finishRefresh();
                // Assigned before loadArticles is called because the success path of loadArticles
                // reads userInfo.getDraftCount() for tab 0.
                userInfo = data;
                if (isSimpleRefresh) {
                    loadArticles(false, 0);
                    loadArticles(false, 1);
                    loadArticles(false, 2);
                    if (userId == AppPreferences.getUserId()) {
                        loadArticles(false, 3);
                    }
                }
                bindHeader();
            }
        });
    }

    /**
     * Requests one page of a tab. The tab's shared ArticleReq keeps the page number: load-more
     * increments it first, a refresh resets it to 1, and every failed or empty result decrements
     * it so the next load-more asks for the same page again. A failed refresh over rows still
     * shown goes back to the page those rows were loaded to.
     */
    private void loadArticles(final boolean isLoadMore, final int position) {
        ArticleReq articleReq = articleReqs.get(position);
        // The server type is the tab index plus one, so tab 0 asks for type 1 and tab 3 for type
        // 4.
        articleReq.setType(position + 1);
        articleReq.setUserId(userId);
        int prevPageNum = articleReq.getPageNum();
        if (isLoadMore) {
            articleReq.setPageNum((articleReq.getPageNum() + 1));
        } else {
            articleReq.setPageNum(1);
        }
        HttpUtil.postJson(UserInfoDetailsActivity.this, "https://api.shop.example/app/article/queryUserArticle", JsonUtil.toJson(articleReq), new BaseJsonCallback<ArticleBean>() {

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Undoes this call's page change, and ends both indicators as failed because
                // either one may have started this request.
                articleReq.setPageNum(itemsList.get(position).isEmpty() ? articleReq.getPageNum() - 1 : prevPageNum);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(strMsg);
            }

            @Override
            public void onData(ArticleBean data) {
                // Both indicators are finished with a 200 ms delay, whichever of them started the
                // call.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                if (data != null && data.getList() != null) {
                    Items items = itemsList.get(position);
                    // A first-page load replaces the list. On tab 0 of the own profile with
                    // drafts, the draft count goes first, so 3 drafts and 10 articles give 11
                    // items. An empty page shows only the draft entry when drafts exist, otherwise
                    // a single HeadViewData empty entry.
                    if (!isLoadMore) {
                        items.clear();
                        // on the own profile the first page starts with the draft count entry
                        if (data.getList().isEmpty()) {
                            if (position == 0 && userId == AppPreferences.getUserId() && userInfo.getDraftCount() != 0) {
                                items.add(userInfo.getDraftCount());
                            } else {
                                items.add(new HeadViewData());
                            }
                        } else {
                            if (position == 0 && userId == AppPreferences.getUserId() && userInfo.getDraftCount() != 0) {
                                items.add(userInfo.getDraftCount());
                            }
                            items.addAll(data.getList());
                        }
                    } else {
                        // An empty next page means there is nothing more, so the page number is
                        // rolled back and the next load-more asks for the same page.
                        if (data.getList().isEmpty()) {
                            articleReq.setPageNum(articleReq.getPageNum() - 1);
                        } else {
                            items.addAll(data.getList());
                        }
                    }
                    // The adapter updated is the one for the requested tab, which may differ from
                    // the tab on screen.
                    RecyclerView recyclerView = pageViews.get(position);
                    MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                    adapter.setItems(items);
                    if (!isLoadMore) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // New rows start where the list ended before the append: with 20 items
                        // after adding 10, the inserted range starts at index 10 and spans 10
                        // rows.
                        adapter.notifyItemRangeInserted(itemsList.get(position).size() - data.getList().size(), data.getList().size());
                    }
                } else {
                    // A missing body or list leaves the items untouched and rolls the page back,
                    // as a failure does.
                    articleReq.setPageNum(itemsList.get(position).isEmpty() ? articleReq.getPageNum() - 1 : prevPageNum);
                }
            }
        });
    }

}
