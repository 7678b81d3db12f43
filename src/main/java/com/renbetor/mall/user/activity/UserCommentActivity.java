/*
 * Lets the user review an ordered product with star ratings, text and up to three photos, then
 * posts the review. initView reads the product from the intent and sets up a three-column photo
 * grid; a trailing "tag" entry in that grid acts as the add-photo button. Tapping the placeholder
 * picks photos from the album or camera, and tapping a photo previews or deletes it. Deleting
 * removes the same index from fileBeans and selectedMedia, so the two lists are kept
 * index-aligned. Publishing either submits directly or first uploads the compressed photos and
 * then submits with the returned file records.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.CommentReq;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.event.RefreshOrderEvent;
import com.renbetor.mall.user.viewbinder.CommentOrderPhotoViewBinder;
import com.renbetor.mall.widget.CommonPopup;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.renbetor.mall.widget.StarView;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.picker.UserCommentAlbumResult;
import app.picker.UserCommentCameraResult;
import app.ui.BackButton;
import app.ui.GlidePictureEngine;
import app.ui.ImageCompressEngine;
import app.util.ImageLoader;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserCommentActivity extends BaseActivity {

    @BindView(R.id.et_content)
    public ForbidEmojiEditText etContent;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.sv_comment_star)
    public StarView svCommentStar;
    @BindView(R.id.sv_service_star)
    public StarView svServiceStar;
    @BindView(R.id.sv_express_star)
    public StarView svExpressStar;
    @BindView(R.id.ll_comment_star)
    public LinearLayout llCommentStar;
    @BindView(R.id.ll_service_comment)
    public LinearLayout llServiceComment;
    public MultiTypeAdapter adapter;
    public List<FileBean> fileBeans;
    /**
     * Picked media whose compressed paths are uploaded on publish.
     */
    public ArrayList<LocalMedia> selectedMedia;
    /**
     * Must be non-null before initView uses it; start always puts it in the intent.
     */
    public ProductBean product;

    private void showPhotoPopup() {
        List<CommonPopup.PopupType> list = new ArrayList<>();
        list.add(CommonPopup.PopupType.ALBUM);
        list.add(CommonPopup.PopupType.CAMERA);
        CommonPopup popup = new CommonPopup(this);
        popup.setSelectListener(type -> {
            switch (type) {
                case ALBUM:
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setImageEngine(GlidePictureEngine.getInstance())
                            .setCompressEngine(new ImageCompressEngine())
                            .setMaxSelectNum(4 - fileBeans.size())
                            .forResult(new UserCommentAlbumResult(this));
                    break;
                case CAMERA:
                    PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageCompressEngine())
                            .forResult(new UserCommentCameraResult(this));
                    break;
                default:
                    break;
            }
        });
        popup.toggle(getWindow().getDecorView(), list);
    }

    private void uploadPhotos() {
        showLoading("提交中");
        List<File> list = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            // Uses the compressed path, which both pickers produce because each sets the
            // compression engine.
            list.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        HttpParams params = new HttpParams();
        params.put("type", 6);
        HttpUtil.postFiles(this, "https://api.shop.example/app/fileUpload", params, "file", list, new BaseJsonCallback<List<FileBean>>() {

            @Override
            public void onFailure(int errCode, String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(List<FileBean> data) {
                // The selector's image cache is cleared once the files are on the server. Loading
                // stays visible here, because submitComment's callbacks are the ones that dismiss
                // it.
                PictureCacheManager.deleteCacheDirFile(UserCommentActivity.this, SelectMimeType.ofImage());
                submitComment(data);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("发表评价"));
        this.product = (ProductBean) getIntent().getSerializableExtra("data");
        this.fileBeans = new ArrayList<>();
        this.selectedMedia = new ArrayList<>();
        ImageLoader.loadRoundedDefault(product.getThumb(), QMUIDisplayHelper.dp2px(this, 5), ivImg);
        tvName.setText(product.getProductName());
        // A follow-up review hides both rating rows, and submitComment sends no scores for it.
        llCommentStar.setVisibility(product.isAgainComment() ? View.GONE : View.VISIBLE);
        llServiceComment.setVisibility(product.isAgainComment() ? View.GONE : View.VISIBLE);

        // An entry with the url "tag" is the add-photo placeholder
        FileBean fileBean = new FileBean();
        fileBean.setUrl("tag");
        fileBeans.add(fileBean);
        adapter = new MultiTypeAdapter();
        // Both callbacks treat the placeholder as "add photos". The first previews a real photo,
        // and the second asks whether to delete it.
        adapter.register(FileBean.class, new CommentOrderPhotoViewBinder(this, true, position -> {
            if ("tag".equals(fileBeans.get(position).getUrl())) {
                showPhotoPopup();
            } else {
                // The preview list skips the placeholder. While the placeholder sits last, a
                // photo's grid position equals its index in result.
                ArrayList<LocalMedia> result = new ArrayList<>();
                for (FileBean file : fileBeans) {
                    if (!"tag".equals(file.getUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressed(true);
                        localMedia.setCompressPath(file.getUrl());
                        localMedia.setPath(file.getUrl());
                        result.add(localMedia);
                    }
                }
                previewPhoto(position, result);
            }
        }, (position) -> {
            if ("tag".equals(fileBeans.get(position).getUrl())) {
                showPhotoPopup();
            } else {
                new CommonDialog(this, () -> {
                    // Example: photos A, B and C fill the grid with no placeholder. Deleting B
                    // leaves A and C, then the placeholder is appended, giving A, C, tag. If the
                    // size is 3 but the last entry is already the placeholder, only the photo is
                    // removed.
                    if (fileBeans.size() == 3) {
                        // The list was full without a placeholder; put it back after removing
                        if (!"tag".equals(fileBeans.get(fileBeans.size() - 1).getUrl())) {
                            fileBeans.remove(position);
                            selectedMedia.remove(position);
                            FileBean fileBean1 = new FileBean();
                            fileBean1.setUrl("tag");
                            fileBeans.add(fileBeans.size(), fileBean1);
                        } else {
                            fileBeans.remove(position);
                            selectedMedia.remove(position);
                        }
                    } else {
                        fileBeans.remove(position);
                        selectedMedia.remove(position);
                    }
                    // The adapter holds the fileBeans list itself, so a full refresh is enough to
                    // show the change.
                    adapter.notifyDataSetChanged();
                }).setTitleText("是否删除该图片").getDialog().show();
            }
        }));
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
        adapter.setItems(fileBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.menu_save).setTitle("发布");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // The emptiness check uses trimmed text, but submitComment sends the text as typed.
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                ToastUtils.showToast("评价内容不能为空！");
            } else {
                if (selectedMedia.isEmpty()) {
                    // Loading is shown only on this path, because uploadPhotos shows its own.
                    showLoading("提交中...");
                    submitComment(null);
                } else {
                    uploadPhotos();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void previewPhoto(int position, ArrayList<LocalMedia> result) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlidePictureEngine.getInstance())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, result);
    }

    /**
     * appriseImages is null when the review has no photos.
     */
    private void submitComment(List<FileBean> appriseImages) {
        CommentReq req = new CommentReq();
        req.setOrderId(product.getOrderId());
        if (!product.isAgainComment()) {
            req.setProductScore(svCommentStar.getIntRating());
            req.setExpressScore(svExpressStar.getIntRating());
            req.setServiceScore(svServiceStar.getIntRating());
        }
        req.setComment(etContent.getText().toString());
        req.setAppriseImages(appriseImages);
        // The endpoint depends on the product's follow-up flag: appending to an existing review or
        // creating a first one.
        HttpUtil.postJson(this,  product.isAgainComment() ? "https://api.shop.example/app/my/appriseAppend" : "https://api.shop.example/app/my/orderApprise", JsonUtil.toJson(req), new BaseJsonCallback<String>() {

            @Override
            public void onFailure(int errCode, String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(String data) {
                hideLoading();
                if (!product.isAgainComment()) {
                    // Only a first review posts a refresh event for order lists.
                    EventBus.getDefault().post(new RefreshOrderEvent(true));
                }
                ToastUtils.showToast("评价成功");
                finish();
            }
        });
    }

    public static void start(Activity activity, ProductBean product) {
        Intent intent = new Intent(activity, UserCommentActivity.class);
        intent.putExtra("data", product);
        activity.startActivity(intent);
    }

}
