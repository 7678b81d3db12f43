/*
 * Builds share cards and sends them through the Umeng ShareAction API, mostly to the WEIXIN
 * platform. Most methods format a mini program page path from the item being shared plus the
 * current user's name and avatar (and in most cases id) read from AppPreferences. They wrap that
 * path in a UMMin with a thumbnail and a fixed title, then call share(). Each listener only shows
 * a toast on error or cancel, except in shareArticleToPlatform, whose success callback runs
 * shareArticle, which posts the article id to the server through postArticleShare. No state is
 * kept between calls.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.FriendReq;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;

/**
 * All members are static and the class holds no fields, so any Activity can call them without
 * creating an instance.
 */
public class ShareHelper {

    /**
     * No share sheet opens here: the article id is only reported to the server through
     * postArticleShare, and this is what shareArticleToPlatform calls once a share succeeds.
     */
    public static void shareArticle(Activity activity, int articleId){
        postArticleShare(activity,articleId);
    }

    /**
     * Shares a product detail page as a mini program card to WEIXIN. The path carries productId
     * and eventId from info, and the current user as inviteId, nickName and headImg.
     */
    public static void shareGoods(Activity activity, ProductBean info){
        // With productId 12, eventId 3, user id 7, name Ann and avatar a.png the path becomes
        // pages/goods/goodsdetail/goodsdetail?productId=12&eventId=3&inviteId=7&nickName=Ann&headImg=a.png.
        // Values go in as-is with no URL encoding, and a null getter result is printed as the text
        // null.
        String path = String.format("pages/goods/goodsdetail/goodsdetail?productId=%s&eventId=%s&inviteId=%s&nickName=%s&headImg=%s",
                info.getProductId(),info.getEventId(), AppPreferences.getUserId(),AppPreferences.getUserName(),AppPreferences.getImageUrl());

        // Every card in this class uses the same web URL and title; only the path and the
        // thumbnail vary from method to method.
        UMMin umMin = new UMMin("https://www.baidu.com/");
        // The thumbnail is loaded from the product's own thumb image, unlike the page shares
        // further down, which use bundled mipmap resources.
        umMin.setThumb(new UMImage(activity,info.getThumb()));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        // setUserName takes the identifier of the mini program that should open the path; every
        // card here passes the same value.
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        // The result of the share comes back only through the listener below; nothing is returned
        // to the caller.
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Shows the failure toast; the Throwable is neither logged nor passed on.
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancelling is reported with its own toast, separate from the failure
                        // message.
                        ToastUtils.showToast("取消分享");
                    }
                })
                .share();
    }

    /**
     * Builds the same card as shareGoods, with identical path, thumbnail and title, so callers get
     * the same result from either method.
     */
    public static void shareGoodsPage(Activity activity, ProductBean info){
        String path = String.format("pages/goods/goodsdetail/goodsdetail?productId=%s&eventId=%s&inviteId=%s&nickName=%s&headImg=%s",
                info.getProductId(),info.getEventId(), AppPreferences.getUserId(), AppPreferences.getUserName(),AppPreferences.getImageUrl());

        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity,info.getThumb()));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                })
                .share();
    }

    /**
     * Shares the home page card. With no product involved, the thumbnail is the bundled
     * ic_team_share image and the path carries only the sharer's inviteId, nickName and headImg.
     */
    public static void shareHomePage(Activity activity){
        // With user 7 and name Ann this formats to
        // pages/index/pdd?&inviteId=7&nickName=Ann&headImg= followed by the avatar value; the
        // query starts with ?& as written.
        String path = String.format("pages/index/pdd?&inviteId=%s&nickName=%s&headImg=%s",
                AppPreferences.getUserId(), AppPreferences.getUserName(),AppPreferences.getImageUrl());

        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, R.mipmap.ic_team_share));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                })
                .share();
    }

    /**
     * Sends a single image by URL instead of a mini program card, so no path and no inviter
     * details go with it.
     */
    public static void shareImage(Activity activity, String imgUrl){
        UMImage image = new UMImage(activity, imgUrl);

        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                })
                .share();
    }

    /**
     * Product card for a passon share. Besides the shareGoods fields it adds eventBatchId from
     * info and the passonId argument, which %s prints as a plain decimal such as 45.
     */
    public static void sharePassonGoods(Activity activity, ProductBean info, int passonId) {
        String path = String.format("pages/goods/goodsdetail/goodsdetail?productId=%s&eventId=%s&eventBatchId=%s&inviteId=%s&passonId=%s&nickName=%s&headImg=%s",
                info.getProductId(), info.getEventId(), info.getEventBatchId(), AppPreferences.getUserId(), passonId, AppPreferences.getUserName(), AppPreferences.getImageUrl());

        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, info.getThumb()));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }


    /**
     * Product card for a piece share. The path fixes productType=1 and carries pieceId, while the
     * sharer is named only by nickName and headImg, with no inviteId.
     */
    public static void sharePieceGoods(Activity activity, ProductBean info, int pieceId) {
        String path = String.format("pages/goods/goodsdetail/goodsdetail?productType=1&productId=%s&eventId=%s&pieceId=%s&nickName=%s&headImg=%s",
                info.getProductId(), info.getEventId(), pieceId, AppPreferences.getUserName(), AppPreferences.getImageUrl());

        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, info.getThumb()));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }

    /**
     * Shares an assist page. The path starts with a slash and carries assistId with the sharer's
     * name and avatar but no inviteId, and the thumbnail is the bundled ic_exercise_share image.
     */
    public static void shareExercise(Activity activity, int assistId) {
        // assistId 9 and name Ann give /pages/index/index?assistId=9&nickName=Ann&headImg=
        // followed by the avatar value.
        String path = String.format("/pages/index/index?assistId=%s&nickName=%s&headImg=%s", assistId, AppPreferences.getUserName(), AppPreferences.getImageUrl());
        UMMin miniProgram = new UMMin("https://www.baidu.com/");
        miniProgram.setThumb(new UMImage(activity, R.mipmap.ic_exercise_share));
        miniProgram.setTitle("拼单立返20%现金！最低半价购！");
        miniProgram.setPath(path);
        miniProgram.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(miniProgram)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }

    /**
     * Product card with productType=2 placed before the usual productId, eventId and inviter
     * fields; compare sharePieceGoods, which sets productType=1.
     */
    public static void shareGroupGoods(Activity activity, ProductBean info) {
        String path = String.format("pages/goods/goodsdetail/goodsdetail?productType=2&productId=%s&eventId=%s&inviteId=%s&nickName=%s&headImg=%s",
                info.getProductId(), info.getEventId(), AppPreferences.getUserId(), AppPreferences.getUserName(), AppPreferences.getImageUrl());

        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, info.getThumb()));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }

    /**
     * Shares /pages/index/index with only the inviter fields and the ic_product_exercise_share
     * thumbnail. shareDpthbt and shareNhdyd2022 reuse the same thumbnail for their own pages.
     */
    public static void shareProductExercise(Activity activity) {
        String path = String.format("/pages/index/index?inviteId=%s&nickName=%s&headImg=%s",
                AppPreferences.getUserId(), AppPreferences.getUserName(), AppPreferences.getImageUrl());
        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, R.mipmap.ic_product_exercise_share));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }

    /**
     * Same card as shareProductExercise, but pointing at pages/index/dpthbt, written without a
     * leading slash and with ?& before inviteId.
     */
    public static void shareDpthbt(Activity activity) {
        String path = String.format("pages/index/dpthbt?&inviteId=%s&nickName=%s&headImg=%s",
                AppPreferences.getUserId(), AppPreferences.getUserName(), AppPreferences.getImageUrl());
        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, R.mipmap.ic_product_exercise_share));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }

    /**
     * Same card again for /pages/index/nhdyd2022, this time with a leading slash and ?& before
     * inviteId.
     */
    public static void shareNhdyd2022(Activity activity) {
        String path = String.format("/pages/index/nhdyd2022?&inviteId=%s&nickName=%s&headImg=%s",
                AppPreferences.getUserId(), AppPreferences.getUserName(), AppPreferences.getImageUrl());
        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, R.mipmap.ic_product_exercise_share));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }


    /**
     * Reports an article share to the server. It builds a FriendReq that holds only the article
     * id, serialises it with JsonUtil and posts it as JSON to the article share endpoint. The
     * outcome does not reach the caller: onFailure has an empty body, and the response body goes
     * to onShareResponse.
     */
    public static void postArticleShare(Activity activity,int articleId){
        FriendReq bean = new FriendReq();
        bean.setArticleId(articleId);
        String url = "https://api.shop.example/app/article/share";
        HttpUtil.postJson(activity, url, JsonUtil.toJson(bean), new BaseJsonCallback() {
            @Override
            public void onFailure(int httpStatus, String errorData) {
            }
            @Override
            public void onData(Object obj) {
                // The cast assumes the callback delivers the body as a String; any other type
                // would throw ClassCastException at this line.
                onShareResponse((String) obj);
            }

            // Declared inside the anonymous callback, so onData above is the only code that can
            // call it.
            public void onShareResponse(String json) {

            }

        });
    }

    /**
     * The only share here whose target platform is chosen by the caller, and the only one that
     * acts on success. onResult calls shareArticle, so the server hears about the share only after
     * the platform reports it done, never on error or cancel.
     */
    public static void shareArticleToPlatform(SHARE_MEDIA splatform, Activity activity, ArticleBean bean){
        // articleId 5 and user 7 give /pages/group/groupdetail?articleId=5&inviteId=7&nickName=
        // followed by the name and then &headImg= with the avatar.
        String path = String.format("/pages/group/groupdetail?articleId=%s&inviteId=%s&nickName=%s&headImg=%s",
                bean.getArticleId(), AppPreferences.getUserId(), AppPreferences.getUserName(), AppPreferences.getImageUrl());
        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(activity, bean.getThumb()));
        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(splatform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The listener captures activity and bean, so the HTTP post is made with
                        // the same Activity that started the share, and with that article's id.
                        shareArticle(activity,bean.getArticleId());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();

    }

    /**
     * Shares another user's profile page. userId in the path is the profile owner taken from
     * userInfo, while inviteId is the current user taken from AppPreferences.
     */
    public static void shareUserProfile(Activity activity, UserInfo userInfo){
        String path = String.format("/pages/group/user?userId=%s&inviteId=%s&nickName=%s&headImg=%s",
                userInfo.getUserId(), AppPreferences.getUserId(), AppPreferences.getUserName(), AppPreferences.getImageUrl());
        UMMin umMin = new UMMin("https://www.baidu.com/");
        // TextUtils.isEmpty is true for both null and an empty string, so a user without a head
        // image gets the bundled launcher icon instead of an image URL.
        if (TextUtils.isEmpty(userInfo.getHeadImg())){
            umMin.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        } else {
            umMin.setThumb(new UMImage(activity, userInfo.getHeadImg()));
        }

        umMin.setTitle("拼单立返20%现金！最低半价购！");
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast("取消分享");
                    }
                }).share();
    }

}
