/*
 * Bottom-sheet menu for one article, offering sharing to two social targets, editing, a privacy
 * dialog, deletion, a pin toggle and a private toggle. The constructor inflates the layout, binds
 * the views, then paints the pin and lock buttons from the article's flags. Each click goes
 * through onViewClicked, which runs one action and closes the sheet. The pin, lock and delete
 * actions post the article id to the server and, on success, update the article object or
 * broadcast an EventBus refresh event. Most actions cast the context to Activity, so it must be an
 * Activity.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.event.RefreshArticleEvent;
import com.renbetor.mall.event.RefreshArticlePrivacyEvent;
import com.renbetor.mall.event.RefreshArticleTopEvent;
import com.renbetor.mall.friend.activity.CreatePhotoArticleActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ShareHelper;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class FriendShareDialog extends BottomSheetDialog {

    @BindView(R.id.tv_top)
    public AppCompatTextView tvTop;
    @BindView(R.id.tv_lock)
    public AppCompatTextView tvLock;

    /**
     * Used for resource lookups, the network calls, and the Activity casts in onViewClicked and
     * the delete callback.
     */
    public Context context;
    /**
     * This is the caller's own instance, so when the toggle callbacks write isTop and isOpen back
     * into it, the caller sees the new flags.
     */
    public ArticleBean article;

    public FriendShareDialog(Context context, ArticleBean article) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        this.article = article;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend_share, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // This must come after ButterKnife.bind, because it writes to tvTop and tvLock, which stay
        // null until binding.
        refreshStateViews();
    }

    @OnClick({R.id.tv_wechat_circle, R.id.tv_wechat, R.id.tv_edit,
            R.id.tv_privacy, R.id.tv_delete, R.id.tv_top, R.id.tv_lock})
    public void onViewClicked(View view) {
        // Delete dismisses only inside the callback handed to CommonDialog, not when the
        // confirmation first appears; every other branch dismisses right away.
        switch (view.getId()) {
            case R.id.tv_wechat_circle:
                ShareHelper.shareArticleToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, (Activity) context, article);
                dismiss();
                break;
            case R.id.tv_wechat:
                ShareHelper.shareArticleToPlatform(SHARE_MEDIA.WEIXIN, (Activity) context, article);
                dismiss();
                break;
            case R.id.tv_edit:
                CreatePhotoArticleActivity.start((Activity) context, article);
                dismiss();
                break;
            case R.id.tv_privacy:
                new FriendPrivacyDialog((Activity) context, article.getArticleId()).toggle();
                dismiss();
                break;
            case R.id.tv_delete:
                new CommonDialog(context, () -> {
                    deleteArticle();
                    dismiss();
                }).setTitleText("确定删除吗？").getDialog().show();
                break;
            case R.id.tv_top:
                // toggleTop and togglePrivacy only start asynchronous requests, so dismiss runs
                // before the server answers and the callbacks later update views of the closed
                // sheet.
                toggleTop();
                dismiss();
                break;
            case R.id.tv_lock:
                togglePrivacy();
                dismiss();
                break;
        }
    }

    /**
     * Shows the sheet when it is hidden and hides it when it is shown, so a single call site can
     * both open and close it.
     */
    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Sends the article id as JSON. On success it shows a fixed toast, posts RefreshArticleEvent
     * with code 2 and finishes the host Activity, so the calling screen closes after the deletion.
     * On failure it only toasts the server message.
     */
    private void deleteArticle() {
        FriendReq req = new FriendReq();
        req.setArticleId(article.getArticleId());
        HttpUtil.postJson(context, "https://api.shop.example/app/article/deleteArticle", JsonUtil.toJson(req), new BaseJsonCallback() {
            @Override
            public void onData(Object res) {
                // The callback is raw-typed, so the payload arrives as Object and is cast to
                // String; a payload of any other type throws ClassCastException here.
                onDeleteSuccess((String) res);
            }

            public void onDeleteSuccess(String message) {
                ToastUtils.showToast("删除成功");
                EventBus.getDefault().post(new RefreshArticleEvent(2));
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * When isTop is 0, the button shows the pin text and the ic_top_new icon; any other value
     * shows the unpin text and ic_un_top. When isOpen is 0, the lock button offers to cancel
     * privacy with the unlocked icon; any nonzero value offers to make the article private with
     * the lock icon.
     */
    private void refreshStateViews() {
        tvTop.setText(article.getIsTop() == 0 ? "置顶" : "取消置顶");
        Drawable top = context.getResources().getDrawable(article.getIsTop() == 0
                ? R.mipmap.ic_top_new : R.mipmap.ic_un_top, null);
        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first; with empty bounds it would not be drawn.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tvTop.setCompoundDrawables(null, top, null, null);

        tvLock.setText(article.getIsOpen() == 0 ? "取消私密" : "设为私密");
        Drawable lock = context.getResources().getDrawable(article.getIsOpen() == 0
                ? R.mipmap.ic_un_lock : R.mipmap.ic_lock, null);
        lock.setBounds(0, 0, lock.getMinimumWidth(), lock.getMinimumHeight());
        tvLock.setCompoundDrawables(null, lock, null, null);
    }

    /**
     * The request carries only the id, so the server picks the new state and returns it as an
     * Integer, which is unboxed in the comparisons; a null value would throw.
     */
    private void togglePrivacy() {
        FriendReq req = new FriendReq();
        req.setArticleId(article.getArticleId());
        HttpUtil.postJson(context, "https://api.shop.example/app/article/setArticleOpen", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(Integer data) {
                ToastUtils.showToast(data == 1 ? "设为私密成功" : "取消私密成功");
                // A server value of 1 means the article is now private and is stored as isOpen 0;
                // any other value stores 1. For example, data 1 gives isOpen 0, and the label
                // switches to the cancel-private text.
                article.setIsOpen(data == 1 ? 0 : 1);
                tvLock.setText(article.getIsOpen() == 0 ? "取消私密" : "设为私密");
                Drawable lock = context.getResources().getDrawable(article.getIsOpen() == 0
                        ? R.mipmap.ic_un_lock : R.mipmap.ic_lock, null);
                lock.setBounds(0, 0, lock.getMinimumWidth(), lock.getMinimumHeight());
                tvLock.setCompoundDrawables(null, lock, null, null);
                // Tells other screens to reload the privacy state, always passing true.
                EventBus.getDefault().post(new RefreshArticlePrivacyEvent(true));
            }
        });
    }

    /**
     * Works like togglePrivacy, but the server value maps straight across: 1 stores isTop 1 and
     * any other value stores 0.
     */
    private void toggleTop() {
        FriendReq req = new FriendReq();
        req.setArticleId(article.getArticleId());
        HttpUtil.postJson(context, "https://api.shop.example/app/article/setArticleTop", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(Integer data) {
                ToastUtils.showToast(data == 1 ? "置顶成功" : "取消置顶成功");
                article.setIsTop(data == 1 ? 1 : 0);
                tvTop.setText(article.getIsTop() == 0 ? "置顶" : "取消置顶");
                Drawable top = context.getResources().getDrawable(article.getIsTop() == 0
                        ? R.mipmap.ic_top_new : R.mipmap.ic_un_top, null);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tvTop.setCompoundDrawables(null, top, null, null);
                // Lets other screens reorder or reload their article lists after a pin change.
                EventBus.getDefault().post(new RefreshArticleTopEvent(true));
            }
        });
    }
}
