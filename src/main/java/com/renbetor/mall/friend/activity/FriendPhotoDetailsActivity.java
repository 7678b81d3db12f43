/*
 * Shows one photo article by its id, with its image banner, author, linked products, reward area,
 * counters and a paged comment list. The refresh layout drives loading: a refresh fetches the
 * article detail and the first comment page side by side, and load-more fetches the next comment
 * page. Network callbacks either replace the article field and rebind the whole header, or patch
 * its like, favourite and comment counts in place so later toggles start from the shown values.
 * Reply state is set from a comment row or its popup menu, read by sendComment, and cleared when a
 * send succeeds or the keyboard hides. Most tap actions need a login and otherwise open the
 * one-click login flow.
 */
package com.renbetor.mall.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ArticleReq;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.FriendRelationProductDialog;
import com.renbetor.mall.dialog.FriendRewardDialog;
import com.renbetor.mall.dialog.FriendShareDialog;
import com.renbetor.mall.event.RefreshArticleEvent;
import com.renbetor.mall.friend.viewbinder.FriendCommentViewBinder;
import com.renbetor.mall.friend.viewbinder.FriendRewardUserHeadImgViewBinder;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.renbetor.mall.widget.CommonPopup;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;
import app.ui.KeyboardHelper;
import app.util.ClipUtils;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.ShareHelper;
import app.util.SoftKeyboardResizer;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendPhotoDetailsActivity extends BaseActivity {


    /**
     * Every view field below is injected by ButterKnife from the layout returned by getLayoutId,
     * and stays null until that binding has run.
     */
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_share)
    public AppCompatImageView ivShare;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.btn_focus)
    public QMUIRoundButton btnFocus;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.iv_product_img_first)
    public AppCompatImageView ivProductFirst;
    @BindView(R.id.iv_product_img_second)
    public AppCompatImageView ivProductSecond;
    @BindView(R.id.btn_product_num)
    public QMUIRoundButton btnProductNum;
    @BindView(R.id.ll_product)
    public LinearLayout llProduct;
    @BindView(R.id.tv_context)
    public AppCompatTextView tvContext;
    @BindView(R.id.tv_time)
    public AppCompatTextView tvTime;
    @BindView(R.id.ll_reward_num)
    public LinearLayout llRewardNum;
    @BindView(R.id.rv_reward_list)
    public RecyclerView rvRewardList;
    @BindView(R.id.ll_reward)
    public LinearLayout llReward;
    @BindView(R.id.tv_reward_flag)
    public AppCompatTextView tvRewardFlag;
    @BindView(R.id.tv_reward_money)
    public AppCompatTextView tvRewardMoney;
    @BindView(R.id.tv_reward_num)
    public AppCompatTextView tvRewardNum;
    @BindView(R.id.tv_reward_empty)
    public AppCompatTextView tvRewardEmpty;
    @BindView(R.id.tv_like)
    public AppCompatTextView tvLike;
    @BindView(R.id.tv_comment)
    public AppCompatTextView tvComment;
    @BindView(R.id.tv_collect)
    public AppCompatTextView tvCollect;
    @BindView(R.id.tv_comment_num)
    public AppCompatTextView tvCommentNum;
    @BindView(R.id.rv_comment_list)
    public RecyclerView rvCommentList;
    @BindView(R.id.et_comment)
    public ForbidEmojiEditText etComment;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * This holds the launch intent read in initView. onNewIntent reads the new id from its own
     * parameter, so this field is not refreshed there.
     */
    public Intent intent;
    /**
     * This is 0 when the "id" extra is absent. Every article request, comment request and dialog
     * on this screen uses this value.
     */
    public int articleId;
    /**
     * This starts as an empty bean so click handlers that read getIsOwn or getUserId before the
     * first detail response get default values instead of null. It is replaced only when a detail
     * response is non-null.
     */
    public ArticleBean article;
    public MultiTypeAdapter commentAdapter;
    public MultiTypeAdapter rewardAdapter;
    /**
     * This is the one list instance given to commentAdapter through setItems. Paging appends to it
     * and deleteComment removes from it, so its indexes are the adapter positions.
     */
    public List<CommentBean> comments;
    /**
     * isReplying, isNestedReply and replyTarget are always set together, by row callback type 1 or
     * by the menu's REPLY entry. sendComment reads replyTarget only while isReplying is true.
     */
    public boolean isReplying;
    public boolean isNestedReply;
    public CommentBean replyTarget;
    /**
     * This is the 1-based comment page that the next loadComments request will ask for. Load-more
     * raises it before the request, and a failed later page lowers it again.
     */
    public int pageNum = 1;
    /**
     * This is set only in bindArticleViews. It is true just for a viewer who does not own the
     * article and has not rewarded it yet, and it gates the reward confirmation.
     */
    public boolean canReward;

    @Override
    public void initView() {
        SoftKeyboardResizer.attachTo(this);
        // The subscription delivers RefreshArticleEvent to onEvent and lasts until onDestroy.
        EventBus.getDefault().register(this);
        intent = getIntent();
        articleId = intent.getIntExtra("id", 0);
        // This is a placeholder until the detail arrives. Without it, a tap before loading
        // finishes would dereference null.
        article = new ArticleBean();
        comments = new ArrayList<>();
        rewardAdapter = new MultiTypeAdapter();
        // Reward givers are shown as UserInfo head images in a horizontal list.
        rewardAdapter.register(UserInfo.class, new FriendRewardUserHeadImgViewBinder(FriendPhotoDetailsActivity.this));
        rvRewardList.setLayoutManager(new WrapperLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvRewardList.setAdapter(rewardAdapter);
        commentAdapter = new MultiTypeAdapter();
        // The row callback uses type codes: 1 starts a reply to that comment, 2 toggles its like,
        // and 3 opens the action menu. isNested tells whether the row is a child reply, and that
        // decides how sendComment builds the parent id.
        commentAdapter.register(CommentBean.class, new FriendCommentViewBinder(FriendPhotoDetailsActivity.this, (comment, pos, type, isNested) -> {
            switch (type) {
                case 1:
                    // Only the hint changes here. Text the user has already typed stays in the box
                    // and becomes the reply.
                    etComment.setHint(String.format("回复@%s:", comment.getNickName()));
                    isReplying = true;
                    isNestedReply = isNested;
                    replyTarget = comment;
                    break;
                case 2:
                    likeComment(comment, pos);
                    break;
                case 3:
                    showCommentMenu(comment, pos, isNested);
                    break;
            }
        }));
        rvCommentList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvCommentList.setAdapter(commentAdapter);
        // This ties the banner to this activity's lifecycle. It is done once here, while the
        // adapter and indicator are set again on every bind.
        banner.addBannerLifecycleObserver(FriendPhotoDetailsActivity.this);
        // Load-more fires by itself when the list is scrolled to its end, but not while the
        // content is shorter than the screen. Content is disabled during a refresh or a load so
        // taps cannot reach rows that are about to be replaced.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // The first load is triggered through the refresh layout, so it goes through the same
        // listener as a manual pull. The listener is registered in initListener, which is assumed
        // to run before the 200 ms delay ends.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        // Both requests run at once, and each callback finishes the refresh header, so whichever
        // returns first closes it. The page is reset to 1 before loadComments reads it, which
        // makes the comment response replace the list.
        smartRefreshLayout.setOnRefreshListener(layout -> {
            loadArticleDetail();
            setPageNum(1);
            loadComments();
        });
        // The page number is raised before the request because loadComments reads the field. If
        // the request fails, onFailure takes the page back down.
        smartRefreshLayout.setOnLoadMoreListener(layout -> {
            incrementPageNum();
            loadComments();
        });
        // Only the IME send action is handled. Returning true consumes it, so the keyboard's
        // default action does not also run.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                ToastUtils.hideKeyboard(v);
                sendComment();
                return true;
            }
            return false;
        });
        // Hiding the keyboard abandons a pending reply and throws away the typed text. replyTarget
        // is left set, but it is ignored while isReplying is false.
        KeyboardHelper.attach(this).setListener(new KeyboardHelper.Listener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onHidden() {
                // This restores the plain comment state, the same state a successful send leaves
                // behind.
                isReplying = false;
                isNestedReply = false;
                etComment.setHint("喜欢就支持一下...");
                etComment.setText("");
            }
        });
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void incrementPageNum() {
        this.pageNum += 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_photo_details;
    }

    /**
     * The subscription registered in initView is removed here, so events stop reaching a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with type 1 react. They go through autoRefresh, so the article and the first
     * comment page reload by the same listener as a manual pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshArticleEvent refreshHomeEvent) {
        if (refreshHomeEvent.type == 1) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * This reuses the running instance for another article. It reloads directly rather than
     * through the refresh layout. The old comments stay until the page-1 response clears them, and
     * the old header stays until the new detail replaces it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This makes later getIntent calls return the new intent, not the one that first started
        // the activity.
        setIntent(intent);
        articleId = intent.getIntExtra("id", 0);
        loadArticleDetail();
        setPageNum(1);
        loadComments();
    }

    /**
     * Every action except home is checked with isLogin first; when that fails, the one-click login
     * flow starts and the action is not carried out.
     */
    @OnClick({R.id.iv_head, R.id.iv_share, R.id.ll_product, R.id.ll_reward, R.id.btn_focus, R.id.ll_info,
            R.id.tv_reward_num, R.id.tv_like, R.id.tv_collect, android.R.id.home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (isLogin()) {
                    // A viewer who does not own the article shares straight to the WEIXIN target,
                    // while the owner gets the share dialog. bindArticleViews shows a share icon
                    // or a more icon to match these two cases.
                    if (article.getIsOwn() == 0) {
                        ShareHelper.shareArticleToPlatform(SHARE_MEDIA.WEIXIN, this, article);
                    } else {
                        FriendShareDialog dialog = new FriendShareDialog(this, article);
                        dialog.show();
                    }
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.btn_focus:
                if (isLogin()) {
                    toggleFollow();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.ll_product:
                if (isLogin()) {
                    new FriendRelationProductDialog(this, articleId).toggle();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.ll_reward:
                if (isLogin()) {
                    // When canReward is false, for the owner or someone who has already rewarded,
                    // the tap does nothing and gives no message. reward is passed to the dialog as
                    // its callback.
                    if (canReward) {
                        CommonDialog dialog = new CommonDialog(this, this::reward);
                        dialog.setTitleText("确定打赏吗？").getDialog().show();
                    }
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.tv_reward_num:
                if (isLogin()) {
                    FriendRewardDialog dialog = new FriendRewardDialog(this, articleId);
                    dialog.toggle();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.tv_like:
                if (isLogin()) {
                    toggleLike();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.tv_collect:
                if (isLogin()) {
                    toggleCollect();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.iv_head:
            case R.id.ll_info:
                if (isLogin()) {
                    // Before the first detail response this passes the placeholder bean's user id.
                    UserInfoDetailsActivity.start(this, article.getUserId());
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
    }

    /**
     * The request carries the article id, the current page and the page size that ArticleReq
     * supplies. The callback reads the pageNum field when the response arrives, not the value it
     * had when the request was sent.
     */
    private void loadComments() {
        ArticleReq req = new ArticleReq();
        req.setArticleId(articleId);
        req.setPageNum(pageNum);
        HttpUtil.postJson(this, "https://api.shop.example/app/article/queryArticleCommentList", JsonUtil.toJson(req), new BaseJsonCallback<CommentBean>() {

            @Override
            public void onData(CommentBean commentBean) {
                // Both indicators are finished because one callback serves both refresh and
                // load-more.
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);
                // A null body only stops the indicators. The list and the empty view stay as they
                // were.
                if (commentBean == null) {
                    return;
                }
                // Page 1 replaces the list, whether it comes from a refresh, a new intent, a sent
                // comment or a pin change. Later pages append to it.
                if (pageNum == 1) {
                    comments.clear();
                }
                if (commentBean.getList() != null && !commentBean.getList().isEmpty()) {
                    // A short page marks the end of the data. With a page size of 10, a page of 7
                    // rows sets no-more-data, while a page of 10 re-enables load-more. An empty
                    // later page adds nothing and leaves the flag unchanged.
                    if (commentBean.getList().size() < req.getPageSize()) {
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    comments.addAll(commentBean.getList());
                }
                // The empty state depends on the whole accumulated list, not just on this page.
                if (comments == null || comments.isEmpty()) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    emptyView.showNotData("这里什么也没有~", R.mipmap.ic_no_comment);
                    rvCommentList.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.GONE);
                } else {
                    tvCommentNum.setVisibility(View.VISIBLE);
                    rvCommentList.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    // The same list instance is passed again, followed by a full redraw, because
                    // rows may have been cleared and appended.
                    commentAdapter.setItems(comments);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure a later page is rolled back so the next load-more asks for it again.
                // For example, a failure on page 3 sets pageNum to 2, and the next load-more asks
                // for page 3 again. A failure on page 1 keeps pageNum at 1.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
                // The error view appears only when there is nothing to show. Rows that are already
                // loaded stay visible.
                if (comments.isEmpty()) {
                    emptyView.showError();
                }
            }
        });
    }

    private void sendComment() {
        // Only an empty string is refused here. Any other text is sent exactly as typed.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            ToastUtils.showToast("评论内容不能为空");
            return;
        }
        ArticleReq req = new ArticleReq();
        req.setArticleId(articleId);
        req.setComment(etComment.getText().toString());
        // The parent id depends on the kind of reply. Replying to a top-level comment 7 sends
        // parentId 7. Replying to a child reply 42 under comment 7 sends parentId 7 plus
        // referUserId, the author of reply 42, so every reply hangs under a top-level comment.
        if (isReplying) {
            req.setParentId(isNestedReply ? replyTarget.getParentId() : replyTarget.getCommentId());
            if (isNestedReply) {
                req.setParentId(replyTarget.getParentId());
                req.setReferUserId(replyTarget.getUserId());
            } else {
                req.setParentId(replyTarget.getCommentId());
            }
        }
        // Remember whether this request was a reply; the flag is reset before the toast is shown
        boolean sentAsReply = isReplying;
        HttpUtil.postJson(this, "https://api.shop.example/app/article/comment", JsonUtil.toJson(req), new BaseJsonCallback<CommentBean>() {

            @Override
            public void onData(CommentBean o) {
                // A successful send clears the reply state and the text, as hiding the keyboard
                // does.
                isReplying = false;
                isNestedReply = false;
                etComment.setHint("喜欢就支持一下...");
                etComment.setText("");
                // The new comment is counted in article.comNum, so the next one adds to it.
                article.setComNum(article.getComNum() + 1);
                tvComment.setText(String.valueOf(article.getComNum()));
                ToastUtils.showToast(sentAsReply ? "您的回复已发布" : "您的评论已发布");
                // Page 1 is reloaded so the new comment appears in the order the server returns.
                setPageNum(1);
                loadComments();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the typed text and the reply state stay, so sending again repeats the
                // same request.
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The request carries only the article id, and the server decides which way to toggle. The UI
     * follows the result it returns, not what the screen showed before.
     */
    private void toggleLike() {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchLike", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {

            @Override
            public void onData(Integer integer) {
                // The server returns 1 when the article is now liked and any other value when it
                // is unliked. The new flag and count are kept in article, so the next toggle
                // starts from them.
                article.setIsLike(integer == 1 ? 1 : 0);
                if (integer == 1) {
                    ToastUtils.showToast("点赞成功");
                    // The count goes up by one locally, with no reload.
                    article.setLikeNum(article.getLikeNum() + 1);
                    tvLike.setText(String.valueOf(article.getLikeNum()));
                    Drawable likeDrawable = getResources().getDrawable(R.mipmap.ic_liked_flag, null);
                    // setCompoundDrawables does not size the drawable itself, so without these
                    // bounds the icon would not be drawn.
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    tvLike.setCompoundDrawables(likeDrawable, null, null, null);
                } else {
                    ToastUtils.showToast("取消点赞成功");
                    // The count is clamped at zero on unlike. For example, 5 becomes 4, and 0
                    // stays 0.
                    article.setLikeNum(article.getLikeNum() != 0 ? article.getLikeNum() - 1 : 0);
                    tvLike.setText(String.valueOf(article.getLikeNum()));
                    Drawable likeDrawable = getResources().getDrawable(R.mipmap.ic_like_flag, null);
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    tvLike.setCompoundDrawables(likeDrawable, null, null, null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The request carries only the article id, and the server decides the new favourite state. The
     * icon and count follow its result.
     */
    private void toggleCollect() {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchFav", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {

            @Override
            public void onData(Integer integer) {
                // This works like toggleLike: 1 means now collected. The flag and count are kept
                // in article, and the count is clamped at 0 on removal.
                article.setIsFav(integer == 1 ? 1 : 0);
                if (integer == 1) {
                    ToastUtils.showToast("收藏成功");
                    article.setFavNum(article.getFavNum() + 1);
                    tvCollect.setText(String.valueOf(article.getFavNum()));
                    Drawable likeDrawable = getResources().getDrawable(R.mipmap.ic_collected_flag, null);
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    tvCollect.setCompoundDrawables(likeDrawable, null, null, null);
                } else {
                    ToastUtils.showToast("取消收藏成功");
                    article.setFavNum(article.getFavNum() != 0 ? article.getFavNum() - 1 : 0);
                    tvCollect.setText(String.valueOf(article.getFavNum()));
                    Drawable likeDrawable = getResources().getDrawable(R.mipmap.ic_collect_flag, null);
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    tvCollect.setCompoundDrawables(likeDrawable, null, null, null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The request asks for the current article id. The response replaces the article field and
     * rebinds the header; refreshes, new intents and successful rewards all call this method.
     */
    private void loadArticleDetail() {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        HttpUtil.postJson(this, "https://api.shop.example/app/article/queryArticleDetail", JsonUtil.toJson(req), new BaseJsonCallback<ArticleBean>() {

            @Override
            public void onData(ArticleBean articleBean) {
                // Both indicators are finished because this callback can end a refresh that
                // loadComments may not have finished yet.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A null body leaves the previous article and its views as they were.
                if (articleBean != null) {
                    article = articleBean;
                    bindArticleViews();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * This sends the article author's id, so before the first detail load it uses the
     * placeholder's user id.
     */
    private void toggleFollow() {
        FriendReq req = new FriendReq();
        req.setUserId(article.getUserId());
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchFollow", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {

            @Override
            public void onData(Integer integer) {
                // A result of 2 means the author is now unfollowed, and any other value is treated
                // as followed. Only the button changes; the article's follow flag keeps its loaded
                // value until the next detail load.
                if (integer == 2) {
                    ToastUtils.showToast("已取消关注");
                    btnFocus.setBackgroundColor(ContextCompat.getColor(FriendPhotoDetailsActivity.this, R.color.color_yellow_fff2e1));
                    btnFocus.setText(getResources().getString(R.string.focus));
                    btnFocus.setSelected(false);
                } else {
                    ToastUtils.showToast("关注成功");
                    btnFocus.setBackgroundColor(ContextCompat.getColor(FriendPhotoDetailsActivity.this, R.color.color_background_f5f6f8));
                    btnFocus.setText("已关注");
                    btnFocus.setSelected(true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * On success the detail is reloaded, so bindArticleViews recomputes canReward, the reward list
     * and the reward texts from the server's data.
     */
    private void reward() {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        HttpUtil.postJson(this, "https://api.shop.example/app/article/reward", JsonUtil.toJson(req), new BaseJsonCallback<String>() {


            @Override
            public void onData(String o) {
                ToastUtils.showToast("打赏成功");
                loadArticleDetail();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The comment object is changed in place and row pos is redrawn from it, so pos must still be
     * the row that shows this comment. The server decides the direction: 1 means liked.
     */
    private void likeComment(CommentBean comment, int pos) {
        ArticleReq req = new ArticleReq();
        req.setCommentId(comment.getCommentId());
        HttpUtil.postJson(this, "https://api.shop.example/app/article/commentLike", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {


            @Override
            public void onData(Integer integer) {
                if (integer == 1) {
                    ToastUtils.showToast("点赞成功");
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    comment.setIsLike(1);
                } else {
                    ToastUtils.showToast("取消点赞成功");
                    // The like count is clamped at zero. For example, 3 becomes 2, and 0 stays 0.
                    comment.setLikeCount(comment.getLikeCount() == 0 ? 0 : comment.getLikeCount() - 1);
                    comment.setIsLike(0);
                }
                commentAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The menu always has reply and copy. Pin appears only for the article owner on a top-level
     * comment. Delete appears for the comment's own author or the article owner. For example, an
     * owner who long-presses someone's child reply sees reply, copy and delete.
     */
    private void showCommentMenu(CommentBean comment, int pos, boolean isSubLevelComment) {
        List<CommonPopup.PopupType> menu = new ArrayList<>();
        menu.add(CommonPopup.PopupType.REPLY);
        if (article.getUserId() == AppPreferences.getUserId() && !isSubLevelComment) {
            menu.add(CommonPopup.PopupType.TOP);
        }
        menu.add(CommonPopup.PopupType.COPY);
        if (comment.getIsSelf() == 1 || article.getUserId() == AppPreferences.getUserId()) {
            menu.add(CommonPopup.PopupType.DELETE);
        }
        CommonPopup popup = new CommonPopup(this);
        popup.setSelectListener(type -> {
            switch (type) {
                case REPLY:
                    // This sets the same reply state as row callback type 1.
                    etComment.setHint(String.format("回复@%s:", comment.getNickName()));
                    isReplying = true;
                    isNestedReply = isSubLevelComment;
                    replyTarget = comment;
                    popup.dismiss();
                    break;
                case TOP:
                    // The popup is dismissed before the pin or delete request starts, so the menu
                    // closes whether or not the request succeeds.
                    popup.dismiss();
                    setTop(comment);
                    break;
                case COPY:
                    ClipUtils.copyToClipboard(this, comment.getComment(), true);
                    popup.dismiss();
                    break;
                case DELETE:
                    popup.dismiss();
                    deleteComment(comment, pos, isSubLevelComment);
                    break;
            }
        });
        // The popup is shown against the window's root view, not against the comment row.
        popup.toggle(this.getWindow().getDecorView(), menu);
    }

    /**
     * The request sends both the article id and the comment id. On success the list is changed
     * locally instead of being reloaded.
     */
    private void deleteComment(CommentBean comment, int pos, boolean isNested) {
        ArticleReq req = new ArticleReq();
        req.setArticleId(articleId);
        req.setCommentId(comment.getCommentId());
        HttpUtil.postJson(this, "https://api.shop.example/app/article/deleteComment", JsonUtil.toJson(req), new BaseJsonCallback<String>() {

            @Override
            public void onData(String o) {
                ToastUtils.showToast("删除成功");
                // pos is the adapter position captured when the menu opened. This relies on the
                // list not having been reloaded or reordered while the request was pending.
                // For a nested reply pos is its parent's row, so only the reply leaves that row.
                if (isNested) {
                    comments.get(pos).getChildCommentList().remove(comment);
                    commentAdapter.notifyItemChanged(pos);
                    return;
                }
                // A top-level comment is removed at its index. notifyItemRemoved animates the
                // removal, and the rows below move up one position.
                comments.remove(pos);
                commentAdapter.notifyItemRemoved(pos);
                // When the last comment is removed, this shows the same empty state as an empty
                // page-1 load.
                if (comments.isEmpty()) {
                    emptyView.showNotData("这里什么也没有~", R.mipmap.ic_no_comment);
                    rvCommentList.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The server toggles whether the comment is pinned: 1 means now pinned. Page 1 is then
     * reloaded so the list takes the server's new order.
     */
    private void setTop(CommentBean comment) {
        ArticleReq req = new ArticleReq();
        req.setCommentId(comment.getCommentId());
        HttpUtil.postJson(this, "https://api.shop.example/app/article/setArticleCommentTop", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {

            @Override
            public void onData(Integer o) {
                ToastUtils.showToast(o == 1 ? "置顶成功" : "取消置顶");
                setPageNum(1);
                loadComments();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The whole header is rebuilt from the article field. This runs only after a non-null detail
     * response, so counters patched locally are overwritten by the server's values.
     */
    private void bindArticleViews() {
        //初始化控件
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setImageResource(article.getIsOwn() == 0 ? R.mipmap.ic_share_black : R.mipmap.ic_more_black_new);
        // A new adapter over the article's image list is set on every bind, and each image is
        // loaded at 375 by 500 dp.
        banner.setAdapter(new BannerImageAdapter<FileBean>(article.getImageList()) {
            @Override
            public void onBindView(BannerImageHolder holder, FileBean data, int position, int size) {
                ImageLoader.loadImageResized(FriendPhotoDetailsActivity.this, data.getUrl(), holder.imageView, BannerUtils.dp2px(375), BannerUtils.dp2px(500));
            }
        });
        // The indicator is added again on each bind, together with the new adapter. The lifecycle
        // observer is added once in initView.
        banner.setIndicator(new CircleIndicator(this));
        ImageLoader.loadCircleImage(this, article.getHeadImg(), ivHead);
        tvName.setText(article.getNickName());
        if (TextUtils.isEmpty(article.getAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(article.getAddress());
        }
        // The product strip depends on how many products there are. With none it is hidden, with
        // one it shows one thumbnail, and with two it shows both. With three or more it shows two
        // thumbnails plus the full total; five products show two thumbnails and "+5".
        if (article.getProductList() == null || article.getProductList().isEmpty()) {
            llProduct.setVisibility(View.GONE);
        } else {
            llProduct.setVisibility(View.VISIBLE);
            if (article.getProductList().size() == 1) {
                ivProductSecond.setVisibility(View.GONE);
                btnProductNum.setVisibility(View.GONE);
                ImageLoader.loadRoundedDefault(article.getProductList().get(0).getProductThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductFirst);
            } else if (article.getProductList().size() == 2) {
                ivProductSecond.setVisibility(View.VISIBLE);
                btnProductNum.setVisibility(View.GONE);
                ImageLoader.loadRoundedDefault(article.getProductList().get(0).getProductThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductFirst);
                ImageLoader.loadRoundedDefault(article.getProductList().get(1).getProductThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductSecond);
            } else {
                ivProductSecond.setVisibility(View.VISIBLE);
                btnProductNum.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedDefault(article.getProductList().get(0).getProductThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductFirst);
                ImageLoader.loadRoundedDefault(article.getProductList().get(1).getProductThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductSecond);
                btnProductNum.setText(String.format("+%s", article.getProductList().size()));
            }
        }
        tvTitle.setText(article.getTitle());
        tvContext.setText(article.getContent());
        // Both time values come from the response, so the article's current time, not the device
        // clock, is passed as the reference for the relative text.
        tvTime.setText(String.format("编辑于%s", DateUtils2.formatRelativeTime(article.getCurrentTime(), article.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.monthDayFormat)));

        // The owner cannot reward their own article, and the follow button is hidden but keeps its
        // space. When the article has rewards, the summary shows their total amount, the number of
        // givers and their avatars; otherwise an empty-state text replaces the area.
        if (article.getIsOwn() == 1) {
            //本人打赏区域
            canReward = false;
            btnFocus.setVisibility(View.INVISIBLE);

            if (article.getRewardList() == null || article.getRewardList().isEmpty()) {
                llReward.setVisibility(View.GONE);
                llRewardNum.setVisibility(View.GONE);
                tvRewardEmpty.setVisibility(View.VISIBLE);
            } else {
                llReward.setVisibility(View.VISIBLE);
                llRewardNum.setVisibility(View.VISIBLE);
                tvRewardEmpty.setVisibility(View.GONE);
                llReward.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                tvRewardMoney.setText(String.format("恭喜！一共获得¥%s打赏！", article.getRewardAmount()));
                tvRewardFlag.setVisibility(View.GONE);
                tvRewardNum.setVisibility(View.VISIBLE);
                tvRewardNum.setText(String.format("等%s人打赏", article.getRewardCount()));
                rewardAdapter.setItems(article.getRewardList());
            }
        } else {
            // For other viewers the follow button reflects isFollow. The reward box is always
            // shown, and the giver list only appears when there are givers.
            btnFocus.setVisibility(View.VISIBLE);
            if (article.getIsFollow() == 0) {
                btnFocus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_yellow_fff2e1));
                btnFocus.setText(getResources().getString(R.string.focus));
                btnFocus.setSelected(false);
            } else {
                btnFocus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_background_f5f6f8));
                btnFocus.setText("已关注");
                btnFocus.setSelected(true);
            }

            llReward.setVisibility(View.VISIBLE);
            tvRewardEmpty.setVisibility(View.GONE);
            tvRewardFlag.setVisibility(View.VISIBLE);
            tvRewardNum.setVisibility(View.GONE);
            if (article.getRewardList() == null || article.getRewardList().isEmpty()) {
                llRewardNum.setVisibility(View.GONE);
            } else {
                llRewardNum.setVisibility(View.VISIBLE);
                rewardAdapter.setItems(article.getRewardList());
            }
            // A viewer who has already rewarded sees a thank-you text with a transparent
            // background and cannot reward again. Everyone else gets the outlined button and
            // canReward set to true.
            if (article.getIsReward() == 1) {
                //已打赏
                canReward = false;
                llReward.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                tvRewardMoney.setText("您已打赏该作品");
                tvRewardFlag.setText("感谢您的支持！");
            } else {
                //未打赏
                canReward = true;
                llReward.setBackground(getResources().getDrawable(R.drawable.shape_stroke_yellow_30dp, null));
                tvRewardMoney.setText("打赏TA");
                tvRewardFlag.setText("打赏将从您的账户余额扣除¥1");
            }
        }
        // These server counts replace any values that toggles or sends patched in before.
        tvLike.setText(String.valueOf(article.getLikeNum()));
        tvCollect.setText(String.valueOf(article.getFavNum()));
        tvComment.setText(String.valueOf(article.getComNum()));

        // The like and favourite icons follow the loaded flags. Their bounds are set so
        // setCompoundDrawables can draw them.
        Drawable likeDrawable = getResources().getDrawable(article.getIsLike() == 1 ? R.mipmap.ic_liked_flag : R.mipmap.ic_like_flag, null);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        tvLike.setCompoundDrawables(likeDrawable, null, null, null);
        Drawable collectDrawable = getResources().getDrawable(article.getIsFav() == 1 ? R.mipmap.ic_collected_flag : R.mipmap.ic_collect_flag, null);
        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(collectDrawable, null, null, null);
    }

    /**
     * This is the entry point for the screen. The id is read back as the "id" extra in initView
     * and onNewIntent.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, FriendPhotoDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
