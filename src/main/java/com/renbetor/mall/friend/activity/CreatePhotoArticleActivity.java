/*
 * Lets the user compose or edit a photo article: pick up to nine images, enter a title and body,
 * attach related products and an address, then save it as a draft or publish it. initData fills
 * the form from the ArticleBean passed by start. It keeps photoList, the list the adapter shows,
 * with a trailing placeholder entry whose url is "tag" while fewer than nine photos exist. Draft
 * and publish both check the form first. uploadAndSubmit then uploads any local image files, and
 * saveArticle writes the fields into the same article object and posts it. A successful save
 * broadcasts a refresh event on EventBus and closes the screen.
 */
package com.renbetor.mall.friend.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.lzy.okgo.model.HttpParams;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.AgreementWebViewActivity;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.FriendSelectRelationProductDialog;
import com.renbetor.mall.event.RefreshArticleEvent;
import com.renbetor.mall.friend.viewbinder.FriendSelectPhotoViewBinder;
import com.renbetor.mall.location.activity.LocationSearchActivity;
import com.renbetor.mall.widget.CommonPopup;
import com.renbetor.mall.widget.CommonPopup.PopupType;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import friend.photoarticle.ArticleImageListener;
import friend.photoarticle.CreateArticleImageListener;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ImageLoader;
import app.util.ToastUtils;
import app.ui.BackButton;
import app.ui.GlidePictureEngine;
import app.ui.ImageCompressEngine;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class CreatePhotoArticleActivity extends BaseActivity {
    @BindView(R.id.rv_photo_list)
    public RecyclerView rvPhotoList;
    @BindView(R.id.et_title)
    public ForbidEmojiEditText etTitle;
    @BindView(R.id.et_content)
    public ForbidEmojiEditText etContent;
    @BindView(R.id.tv_num)
    public AppCompatTextView tvNum;
    @BindView(R.id.tv_relation_product_flag)
    public AppCompatTextView tvRelationProductFlag;
    @BindView(R.id.btn_product_num)
    public QMUIRoundButton btnProductNum;
    @BindView(R.id.iv_product_img_first)
    public AppCompatImageView ivProductFirst;
    @BindView(R.id.iv_product_img_second)
    public AppCompatImageView ivProductSecond;
    @BindView(R.id.ll_product)
    public LinearLayout llProduct;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.tv_submit)
    public AppCompatTextView tvSubmit;
    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    public AppCompatTextView tvAgreement;

    /**
     * Renders photoList in a horizontal row; the adapter is handed that same list instance, so
     * edits to photoList appear after notifyDataSetChanged.
     */
    public MultiTypeAdapter adapter;

    /**
     * Images in display order, each a FileBean holding either a remote url or a local file path,
     * plus the "tag" placeholder at the end while there is room for more.
     */
    public List<FileBean> photoList;
    /**
     * Chosen related products; the linked set drops duplicates by equals and keeps selection
     * order, which decides which two thumbnails showProducts shows.
     */
    public LinkedHashSet<ProductBean> selectedProducts;
    /**
     * Article being edited; an articleId of 0 makes saveArticle create a new one instead of
     * updating an existing one.
     */
    public ArticleBean article;

    /**
     * Passes the article as a serializable extra under "data"; initData reads that extra back and
     * expects it to be present.
     */
    public static void start(Activity activity, ArticleBean article) {
        Intent intent = new Intent(activity, CreatePhotoArticleActivity.class);
        intent.putExtra("data", article);
        activity.startActivity(intent);
    }

    /**
     * Static accessors hand out the live field itself, not a copy, so callers that change the list
     * must also notify the adapter.
     */
    public static List getPhotoList(CreatePhotoArticleActivity activity) {
        return activity.photoList;
    }

    public static MultiTypeAdapter getAdapter(CreatePhotoArticleActivity activity) {
        return activity.adapter;
    }

    /**
     * Forwards to the private saveArticle with the same state meaning: 1 saves a draft, 2
     * publishes.
     */
    public static void saveArticle(CreatePhotoArticleActivity activity, List list, int state) {
        activity.saveArticle(list, state);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_photo_article;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("发布"));

        // Existing content is loaded only when the article already has an id and an image list;
        // otherwise the form starts empty with just the placeholder.
        article = (ArticleBean) getIntent().getSerializableExtra("data");
        photoList = new ArrayList<>();
        selectedProducts = new LinkedHashSet<>();
        if (article.getArticleId() != 0 && article.getImageList() != null) {
            // Nine images fill every slot, so the placeholder is appended only below that; e.g. 4
            // images give a list of 5 entries.
            if (article.getImageList().size() < 9) {
                photoList.addAll(article.getImageList());
                // an item with the url "tag" is the add-photo placeholder
                FileBean fileBean = new FileBean();
                fileBean.setUrl("tag");
                photoList.add(fileBean);
            } else {
                photoList.addAll(article.getImageList());
            }
            etTitle.setText(article.getTitle());
            // Places the cursor after the loaded text.
            etTitle.setSelection(article.getTitle().length());
            etContent.setText(article.getContent());
            etContent.setSelection(article.getContent().length());
            if (article.getProductList() != null && !article.getProductList().isEmpty()) {
                // The set is rebuilt from the article's products so the relation dialog opens with
                // them already selected.
                selectedProducts = new LinkedHashSet<>(article.getProductList());
                showProducts(article.getProductList());
            }
            if (!TextUtils.isEmpty(article.getAddress())) {
                tvAddress.setText(article.getAddress());
            }
        } else {
            FileBean fileBean = new FileBean();
            fileBean.setUrl("tag");
            photoList.add(fileBean);
        }
        adapter = new MultiTypeAdapter();
        // The first callback handles a tap on an item: the placeholder opens the photo source
        // choice, and a photo opens the full-screen preview.
        adapter.register(FileBean.class, new FriendSelectPhotoViewBinder(this, true, index -> {
            if ("tag".equals(photoList.get(index).getUrl())) {
                showPhotoSourcePopup();
            } else {
                // The preview list skips the placeholder; since the placeholder is appended after
                // the photos here, the tapped index still points at the same photo.
                ArrayList<LocalMedia> localMediaList = new ArrayList<>();
                for (FileBean fileBean : photoList) {
                    if (!"tag".equals(fileBean.getUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressed(true);
                        localMedia.setCompressPath(fileBean.getUrl());
                        localMedia.setPath(fileBean.getUrl());
                        localMediaList.add(localMedia);
                    }
                }
                previewPhotos(index, localMediaList);
            }
        }, index -> {
            // The second callback also opens the source choice for the placeholder, and for a
            // photo asks for confirmation before deleting it.
            if ("tag".equals(photoList.get(index).getUrl())) {
                showPhotoSourcePopup();
            } else {
                new CommonDialog(this, () -> {
                    // Deletion keeps the placeholder rule. With 9 entries ending in the
                    // placeholder (8 photos), only the photo goes. With 9 photos and no
                    // placeholder, removing one frees a slot, so a placeholder is appended, giving
                    // 8 photos plus it. Any other size just loses the photo.
                    if (photoList.size() == 9) {
                        if ("tag".equals(photoList.get(photoList.size() - 1).getUrl())) {
                            photoList.remove(index);
                        } else {
                            photoList.remove(index);
                            FileBean fileBean = new FileBean();
                            fileBean.setUrl("tag");
                            photoList.add(photoList.size(), fileBean);
                        }
                    } else {
                        photoList.remove(index);
                    }
                    // The whole list is redrawn because every entry after the removed one shifts
                    // position.
                    adapter.notifyDataSetChanged();
                }).setTitleText("是否删除该图片").getDialog().show();
            }
        }));
        rvPhotoList.setLayoutManager(new WrapperLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhotoList.setAdapter(adapter);
        adapter.setItems(photoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Back is intercepted with a choice to keep editing, save a draft, or leave without saving;
     * only FINISH calls through to the default back handling.
     */
    @Override
    public void onBackPressed() {
        List<PopupType> list = new ArrayList<>();
        list.add(PopupType.GOON);
        list.add(PopupType.DRAFT);
        list.add(PopupType.FINISH);
        CommonPopup popup = new CommonPopup(this);
        popup.setTitleText("要返回编辑吗？");
        popup.setSelectListener(type -> {
            switch (type) {
                case GOON:
                    popup.dismiss();
                    break;
                case DRAFT:
                    popup.dismiss();
                    // Same checks as the draft button: a single entry counts as no photo chosen,
                    // and a title is required. The return only leaves the listener, since the
                    // popup is already dismissed.
                    if (photoList.size() == 1) {
                        ToastUtils.showToast("请选择图片");
                        return;
                    }
                    if (TextUtils.isEmpty(etTitle.getText().toString())) {
                        ToastUtils.showToast("请填写标题");
                        return;
                    }
                    // The screen stays open until the draft is saved; saveArticle closes it then.
                    uploadAndSubmit(1);
                    break;
                case FINISH:
                    popup.dismiss();
                    super.onBackPressed();
                    break;
                default:
                    break;
            }
        });
        popup.toggle(getWindow().getDecorView(), list);
    }

    @OnClick({R.id.iv_draft, R.id.tv_submit, R.id.tv_agreement, R.id.ll_relation_product, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Drafts need at least one photo and a title, but no body text or agreement.
            case R.id.iv_draft:
                if (photoList.size() == 1) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    ToastUtils.showToast("请填写标题");
                    return;
                }
                uploadAndSubmit(1);
                break;
            // Publishing also needs body text and the agreement box checked; checks run in order,
            // and the first failure shows its toast and stops.
            case R.id.tv_submit:
                if (photoList.size() == 1) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    ToastUtils.showToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showToast("请添加正文");
                    return;
                }
                if (!cbAgreement.isChecked()) {
                    ToastUtils.showToast("请勾选下方创作者协议");
                    return;
                }
                uploadAndSubmit(2);
                break;
            case R.id.tv_agreement:
                AgreementWebViewActivity.start(this, "星河内容创作者协议", "https://api.shop.example/creator.html?type=app");
                break;
            case R.id.ll_relation_product:
                // The dialog works on selectedProducts directly; its callback redraws the product
                // row from a copy of the set in its current order.
                new FriendSelectRelationProductDialog(this, selectedProducts, () -> showProducts(new ArrayList<>(selectedProducts))).toggle();
                break;
            case R.id.ll_address:
                requestLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the body length as "length/1000" on each edit; this method only displays the count.
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChange(CharSequence text) {
        tvNum.setText(String.format("%s/1000", text.length()));
    }

    /**
     * Shows the placeholder label when the list is empty, else up to two rounded thumbnails (thumb
     * when set, productThumb otherwise) and a "+N" badge for the rest; e.g. 5 products show two
     * images and "+3".
     */
    private void showProducts(List<ProductBean> products) {
        if (products.isEmpty()) {
            tvRelationProductFlag.setVisibility(View.VISIBLE);
            llProduct.setVisibility(View.GONE);
        } else {
            tvRelationProductFlag.setVisibility(View.GONE);
            llProduct.setVisibility(View.VISIBLE);
            if (products.size() == 1) {
                ivProductSecond.setVisibility(View.GONE);
                btnProductNum.setVisibility(View.GONE);
                ImageLoader.loadRoundedDefault(TextUtils.isEmpty(products.get(0).getThumb())
                        ? products.get(0).getProductThumb() : products.get(0).getThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductFirst);
            } else if (products.size() == 2) {
                ivProductSecond.setVisibility(View.VISIBLE);
                btnProductNum.setVisibility(View.GONE);
                ImageLoader.loadRoundedDefault(TextUtils.isEmpty(products.get(0).getThumb())
                        ? products.get(0).getProductThumb() : products.get(0).getThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductFirst);
                ImageLoader.loadRoundedDefault(TextUtils.isEmpty(products.get(1).getThumb())
                        ? products.get(1).getProductThumb() : products.get(1).getThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductSecond);
            } else {
                ivProductSecond.setVisibility(View.VISIBLE);
                btnProductNum.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedDefault(TextUtils.isEmpty(products.get(0).getThumb())
                        ? products.get(0).getProductThumb() : products.get(0).getThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductFirst);
                ImageLoader.loadRoundedDefault(TextUtils.isEmpty(products.get(1).getThumb())
                        ? products.get(1).getProductThumb() : products.get(1).getThumb(), QMUIDisplayHelper.dp2px(this, 8), ivProductSecond);
                btnProductNum.setText(String.format("+%s", products.size() - 2));
            }
        }
    }

    /**
     * Offers album or camera as the photo source; picked images come back through the listener
     * objects, which receive this activity.
     */
    private void showPhotoSourcePopup() {
        List<PopupType> list = new ArrayList<>();
        list.add(PopupType.ALBUM);
        list.add(PopupType.CAMERA);
        CommonPopup popup = new CommonPopup(this);
        popup.setSelectListener(type -> {
            switch (type) {
                case ALBUM:
                    // The album limit is 10 minus the list size, which counts the placeholder: 3
                    // photos plus the placeholder give a size of 4 and allow 6 more, reaching 9.
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setImageEngine(GlidePictureEngine.getInstance())
                            .setCompressEngine(new ImageCompressEngine())
                            .setMaxSelectNum(10 - photoList.size())
                            .forResult(new CreateArticleImageListener(this));
                    break;
                // The camera path sets no count limit here and uses a different listener class
                // from the album path.
                case CAMERA:
                    PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageCompressEngine())
                            .forResult(new ArticleImageListener(this));
                    break;
                default:
                    break;
            }
        });
        popup.toggle(getWindow().getDecorView(), list);
    }

    /**
     * Opens the location search only after fine location permission is granted; its callback
     * writes the chosen address into tvAddress, which saveArticle later reads.
     */
    private void requestLocation() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                LocationSearchActivity.start(this, info -> tvAddress.setText(info.address));
            } else {
                ToastUtils.showToast("请先开启定位权限");
            }
        });
    }

    /**
     * Opens the full-screen preview at position over the given media, each carrying the same value
     * as path and as compressed path.
     */
    private void previewPhotos(int position, ArrayList<LocalMedia> localMediaList) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlidePictureEngine.getInstance())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, localMediaList);
    }

    /**
     * state goes through unchanged to saveArticle and also picks the loading text.
     */
    private void uploadAndSubmit(int state) {
        showLoading(state == 1 ? "保存中" : "发布中");
        List<File> fileList = new ArrayList<>();
        List<FileBean> urlList = new ArrayList<>();
        // Each entry is sorted by its url: the placeholder is skipped, an empty value or one
        // starting with "http" counts as already uploaded, and anything else is read as a local
        // file path; e.g. one http url, one local path and the placeholder give one entry in each
        // list.
        for (FileBean fileBean : photoList) {
            String url = fileBean.getUrl();
            if ("tag".equals(url)) {
                continue;
            }
            if (TextUtils.isEmpty(url) || url.startsWith("http")) {
                urlList.add(fileBean);
            } else {
                fileList.add(new File(url));
            }
        }
        // The upload is skipped when no photo is a local file. Otherwise local files are uploaded
        // first, and the returned items are added after the remote ones.
        if (fileList.isEmpty()) {
            saveArticle(urlList, state);
        } else {
            HttpParams params = new HttpParams();
            params.put("type", 7);
            HttpUtil.postFiles(this, "https://api.shop.example/app/fileUpload", params, "file", fileList, new BaseJsonCallback<List<FileBean>>() {
                @Override
                public void onData(List<FileBean> data) {
                    // Once the upload succeeds, the picker's image cache directory is deleted
                    // before the article is saved.
                    PictureCacheManager.deleteCacheDirFile(CreatePhotoArticleActivity.this, SelectMimeType.ofImage());
                    urlList.addAll(data);
                    saveArticle(urlList, state);
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    /**
     * Copies the form into the shared article object, then posts it as JSON; both callbacks hide
     * the loading indicator that uploadAndSubmit showed.
     */
    private void saveArticle(List<FileBean> imgList, int state) {
        article.setTitle(etTitle.getText().toString());
        article.setContent(etContent.getText().toString());
        article.setType(1);
        article.setState(state);
        article.setAddress(tvAddress.getText().toString());
        article.setImageList(imgList);
        article.setProductList(new ArrayList<>(selectedProducts));
        // The first image becomes the thumbnail; with no images the previous thumb is left
        // unchanged.
        if (!imgList.isEmpty()) {
            article.setThumb(imgList.get(0).getUrl());
        }
        // An articleId of 0 selects the create endpoint; any other id selects the update endpoint.
        HttpUtil.postJson(this,
                article.getArticleId() == 0 ? "https://api.shop.example/app/article/saveArticle"
                        : "https://api.shop.example/app/article/updateArticle",
                JsonUtil.toJson(article), new BaseJsonCallback() {
                    @Override
                    public void onData(Object data) {
                        hideLoading();
                        ToastUtils.showToast(state == 1 ? "保存成功" : "发布成功");
                        // Subscribers to RefreshArticleEvent are told to reload before this screen
                        // closes.
                        EventBus.getDefault().post(new RefreshArticleEvent(1));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }
                });
    }
}
