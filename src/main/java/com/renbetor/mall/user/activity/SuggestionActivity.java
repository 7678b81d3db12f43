/*
 * Feedback form with a text field, a live character counter, a three-column grid of attached
 * photos and a submit button. fileBeans backs the grid and normally ends with a placeholder entry
 * whose url is "tag". Real images sit before it, at the same indexes as their LocalMedia in
 * selectedMedia. Tapping the placeholder opens an album/camera menu, tapping an image previews it,
 * and the second item callback asks before deleting it. Submitting either posts the text alone or
 * first uploads the compressed images and then posts the text with the returned file records.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.lzy.okgo.model.HttpParams;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.request.SuggestionReq;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.user.viewbinder.SuggestionPhotoViewBinder;
import com.renbetor.mall.widget.CommonPopup;
import com.renbetor.mall.widget.ForbidEmojiEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.net.JsonUtil;
import app.net.HttpUtil;
import app.net.BaseJsonCallback;
import app.picker.SuggestionPhotoResultA;
import app.picker.SuggestionPhotoResultB;
import app.ui.GlidePictureEngine;
import app.ui.ImageCompressEngine;
import app.ui.BackButton;
import app.util.ToastUtils;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.et_suggestion_content)
    public ForbidEmojiEditText etContent;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_num)
    public AppCompatTextView tvNum;

    /**
     * The adapter's item list is fileBeans itself, so every change to the list must be followed by
     * a notify call to refresh the grid.
     */
    public MultiTypeAdapter adapter;
    public List<FileBean> fileBeans;
    /**
     * Holds the picked media in pick order; index i here matches index i in fileBeans, which the
     * delete step relies on.
     */
    public ArrayList<LocalMedia> selectedMedia;

    /**
     * These static accessors return the live fields, not copies. Callers that change the lists
     * must keep both lists aligned and notify the adapter.
     */
    public static List<FileBean> getFileBeans(SuggestionActivity activity) {
        return activity.fileBeans;
    }

    public static MultiTypeAdapter getAdapter(SuggestionActivity activity) {
        return activity.adapter;
    }

    public static ArrayList<LocalMedia> getSelectedMedia(SuggestionActivity activity) {
        return activity.selectedMedia;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("问题反馈"));
        fileBeans = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        // Seeds the grid with only the placeholder, so the first cell is the add button.
        FileBean bean = new FileBean();
        bean.setUrl("tag");
        fileBeans.add(bean);
        adapter = new MultiTypeAdapter();
        adapter.register(FileBean.class, new SuggestionPhotoViewBinder(this, true,
                position -> {
                    // A cell is recognised as the placeholder purely by its url being "tag".
                    if ("tag".equals(fileBeans.get(position).getUrl())) {
                        showImageSourceMenu();
                    } else { //点击预览
                        // The preview list skips the placeholder; because the placeholder is last,
                        // the tapped position still points at the right image.
                        ArrayList<LocalMedia> mediaList = new ArrayList<>();
                        for (FileBean fileBean : fileBeans) {
                            if (!"tag".equals(fileBean.getUrl())) {
                                LocalMedia media = new LocalMedia();
                                media.setCompressed(true);
                                media.setCompressPath(fileBean.getUrl());
                                media.setPath(fileBean.getUrl());
                                mediaList.add(media);
                            }
                        }
                        previewImage(position, mediaList);
                    }

                },
                position -> {
                    if ("tag".equals(fileBeans.get(position).getUrl())) {
                        showImageSourceMenu();
                    } else {
                        new CommonDialog(SuggestionActivity.this, () -> {
                            // Keeps the placeholder at the end after a delete. With three entries
                            // and a real image last, for example [a, b, c], deleting index 1 gives
                            // [a, c, tag], which brings the add cell back. With [a, b, tag], or
                            // any other size, the entry is just removed.
                            if (fileBeans.size() == 3) {
                                if (!"tag".equals(fileBeans.get(fileBeans.size() - 1).getUrl())) {
                                    fileBeans.remove(position);
                                    selectedMedia.remove(position);
                                    FileBean bean1 = new FileBean();
                                    bean1.setUrl("tag");
                                    fileBeans.add(fileBeans.size(), bean1);
                                } else {
                                    fileBeans.remove(position);
                                    selectedMedia.remove(position);
                                }
                            } else {
                                fileBeans.remove(position);
                                selectedMedia.remove(position);
                            }
                            // Uses a full refresh because a removal and a possible append can
                            // happen in one step.
                            adapter.notifyDataSetChanged();
                        }).setTitleText("是否删除该图片").getDialog().show();
                    }
                }));
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
        adapter.setItems(fileBeans);
        adapter.notifyDataSetChanged();
    }

    private void showImageSourceMenu() {
        List<CommonPopup.PopupType> list = new ArrayList<>();
        list.add(CommonPopup.PopupType.ALBUM);
        list.add(CommonPopup.PopupType.CAMERA);
        CommonPopup commonPopup = new CommonPopup(this);
        commonPopup.setSelectListener(type -> {
            switch (type) {
                case ALBUM:
                    // The maximum selectable count is 4 minus the current list size, placeholder
                    // included. With no photos the list is [tag], so up to 3 may be picked; with
                    // [a, b, tag] only 1 may be picked.
                    PictureSelector.create(SuggestionActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(2)
                            .setImageEngine(GlidePictureEngine.getInstance())
                            .setCompressEngine(new ImageCompressEngine())
                            .setMaxSelectNum(4 - fileBeans.size())
                            .forResult(new SuggestionPhotoResultA(SuggestionActivity.this));
                    break;
                // Camera capture sets no maximum count and no image engine; its result goes to
                // SuggestionPhotoResultB.
                case CAMERA:
                    //拍照
                    PictureSelector.create(SuggestionActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageCompressEngine())
                            .forResult(new SuggestionPhotoResultB(SuggestionActivity.this));
                    break;
                default:
                    break;
            }
        });
        commonPopup.toggle(getWindow().getDecorView(), list);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Only the trimmed text is checked for emptiness; the text actually sent is
                // untrimmed.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.showToast("意见反馈内容不能为空！");
                } else {
                    // The loader is shown here for the text-only path, while uploadImages shows
                    // its own.
                    if (selectedMedia.isEmpty()) {
                        showLoading("提交中...");
                        submitSuggestion(null);
                    } else {
                        uploadImages();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void uploadImages() {
        showLoading("提交中");
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia localMedia = selectedMedia.get(i);
            // Uploads the compressed copy of each picked image, so every LocalMedia must have a
            // compress path.
            fileList.add(new File(localMedia.getCompressPath()));
        }
        HttpParams params = new HttpParams();
        params.put("type", 5);
        HttpUtil.postFiles(this, "https://api.shop.example/app/fileUpload", params,
                "file", fileList, new BaseJsonCallback<List<FileBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    // On upload success the loader stays up, because only submitSuggestion's
                    // callbacks hide it. The picker's image cache is deleted before the server's
                    // file records are passed on as imgs.
                    @Override
                    public void onData(List<FileBean> data) {
                        PictureCacheManager.deleteCacheDirFile(SuggestionActivity.this, SelectMimeType.ofImage());
                        submitImages(SuggestionActivity.this, data);
                    }
                });
    }

    public static void submitImages(SuggestionActivity activity, List<FileBean> fileBeans) {
        activity.submitSuggestion(fileBeans);
    }

    /**
     * imgs is null when no photo was picked and is otherwise the upload response list. Success
     * closes the screen. Failure hides the loader and shows the message but keeps the form filled,
     * so the user can retry.
     */
    private void submitSuggestion(List<FileBean> imgs) {
        SuggestionReq req = new SuggestionReq();
        req.setDescription(etContent.getText().toString());
        req.setImgs(imgs);
        HttpUtil.postJson(this, "https://api.shop.example/app/problemReply/save",
                JsonUtil.toJson(req),
                new BaseJsonCallback<String>() {
                    @Override
                    public void onData(String s) {
                        hideLoading();
                        ToastUtils.showToast("意见提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Opens the picker's full-screen preview at the given position over the image-only list, with
     * the download option left visible.
     */
    private void previewImage(int position, ArrayList<LocalMedia> mediaList) {
        PictureSelector.create(SuggestionActivity.this)
                .openPreview()
                .setImageEngine(GlidePictureEngine.getInstance())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, mediaList);
    }

    @OnTextChanged(value = R.id.et_suggestion_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChange(CharSequence c) {
        // Shows the current length over a fixed 200; for example, 12 characters gives "12/200".
        // Nothing here stops input past 200.
        tvNum.setText(String.format("%s/200", c.length()));
    }
}
