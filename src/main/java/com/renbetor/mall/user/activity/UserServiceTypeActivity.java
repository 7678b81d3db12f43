/*
 * Collects and submits an after-sales application for one order, where the type from start is
 * fixed: 1 for return, 2 for exchange, 3 for refund. initView reads the order id and type, builds
 * a three-column photo grid backed by photos, which contains a "tag" entry acting as the add
 * button, and then fetches the service detail. On success that detail replaces serviceDetail, and
 * bindServiceDetail fills in the store, product and the sections that fit the type. The user picks
 * a reason, may change the address through a result-returning address list, and adds photos.
 * Submit validates, uploads selectedMedia if there is any, posts the application with the returned
 * file beans, then posts a RefreshServiceEvent and finishes.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.lzy.okgo.model.HttpParams;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.request.ServiceApplyReq;
import com.renbetor.mall.bean.request.ServiceReq;
import com.renbetor.mall.bean.response.ServiceDetailRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.UserServiceDialog;
import com.renbetor.mall.event.RefreshServiceEvent;
import com.renbetor.mall.user.viewbinder.UserServicePhotoViewBinder;
import com.renbetor.mall.widget.CommonPopup;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.picker.GalleryResultCallback;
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

/**
 * 售后申请（退货、换货、退款）
 */
public class UserServiceTypeActivity extends BaseActivity {
    @BindView(R.id.btn_store_name)
    public QMUIRoundButton btnStoreName;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_product_name)
    public AppCompatTextView tvProductName;
    @BindView(R.id.tv_refund_money)
    public AppCompatTextView tvRefundMoney;
    @BindView(R.id.ll_return_type)
    public LinearLayout llReturnType;
    @BindView(R.id.ll_refund)
    public LinearLayout llRefund;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;
    @BindView(R.id.tv_detail_address)
    public AppCompatTextView tvDetailAddress;
    @BindView(R.id.ll_return_type_more)
    public LinearLayout llReturnTypeMore;
    @BindView(R.id.ll_receipt_address)
    public LinearLayout llReceiptAddress;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.et_content)
    public ForbidEmojiEditText etContent;
    @BindView(R.id.tv_reason)
    public AppCompatTextView tvReason;
    @BindView(R.id.ll_apply_reason)
    public LinearLayout llApplyReason;

    /**
     * Read from the "id" extra and defaults to 0 when absent; type defaults to 1, so a missing
     * extra behaves as a return.
     */
    public int orderId;
    public int type;

    /**
     * Starts as an empty object so a click before the detail response arrives finds no reasons
     * instead of a null detail; replaced as a whole on success.
     */
    public ServiceDetailRes serviceDetail;
    /**
     * Null until the user picks in the reason dialog; submit refuses to proceed while it is null.
     */
    public ServiceDetailRes.ReasonBean selectedReason;

    public MultiTypeAdapter adapter;
    /**
     * What the grid shows, with at most one entry whose url is "tag" standing for the add button;
     * deletion removes the same index here and from selectedMedia, so the two lists are expected
     * to line up position by position.
     */
    public List<FileBean> photos;
    public ArrayList<LocalMedia> selectedMedia;

    /**
     * Puts the extras "id" and "type" that initView reads back.
     */
    public static void start(Activity context, int orderId, int type) {
        Intent intent = new Intent(context, UserServiceTypeActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 初始化控制器
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("id", 0);
        // A type outside 1 to 3 adds no title, and bindServiceDetail then leaves the layout
        // sections as inflated.
        type = intent.getIntExtra("type", 1);
        if (type == 1) {
            setTitleBar(new BackButton("退货"));
        } else if (type == 2) {
            setTitleBar(new BackButton("换货"));
        } else if (type == 3) {
            setTitleBar(new BackButton("退款"));
        }

        serviceDetail = new ServiceDetailRes();
        photos = new ArrayList<FileBean>();
        selectedMedia = new ArrayList<>();
        // url为"tag"的项是添加图片的按钮
        FileBean tag = new FileBean();
        // The list starts with just the add button, so the grid first shows only that cell.
        tag.setUrl("tag");
        photos.add(tag);
        // 图片列表
        adapter = new MultiTypeAdapter();
        // First callback: the add cell opens the picker; any photo opens a preview of all non-tag
        // photos, using each url both as the path and as the compressed path.
        adapter.register(FileBean.class, new UserServicePhotoViewBinder(this, true, position -> {
            if ("tag".equals(photos.get(position).getUrl())) {
                showImagePicker();
            } else {
                ArrayList<LocalMedia> list = new ArrayList<>();
                for (FileBean file : photos) {
                    if (!"tag".equals(file.getUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressed(true);
                        localMedia.setCompressPath(file.getUrl());
                        localMedia.setPath(file.getUrl());
                        list.add(localMedia);
                    }
                }
                previewImages(position, list);
            }
        }, position -> {
            // Second callback: the add cell again opens the picker; a photo asks for confirmation
            // before deleting it.
            if ("tag".equals(photos.get(position).getUrl())) {
                showImagePicker();
            } else {
                new CommonDialog(this, () -> {
                    // Nine items with a photo last means the grid is full and has no add cell. For
                    // example, nine photos with one deleted leave eight, and the tag is appended
                    // so there are nine cells again. With fewer photos the tag is already present,
                    // so only the removal is done.
                    if (photos.size() == 9 && !"tag".equals(photos.get(photos.size() - 1).getUrl())) {
                        photos.remove(position);
                        selectedMedia.remove(position);
                        // 图片已满时列表中没有tag，删除后要将tag加回去
                        FileBean tag1 = new FileBean();
                        tag1.setUrl("tag");
                        photos.add(photos.size(), tag1);
                    } else {
                        photos.remove(position);
                        selectedMedia.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                }).setTitleText("是否删除该图片").getDialog().show();
            }
        }));
        // Three thumbnails per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
        adapter.setItems(photos);
        adapter.notifyDataSetChanged();

        // 请求数据
        requestServiceDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 matches the one passed to UserAddressListActivity.startForResult; the
        // picked address replaces the one in serviceDetail, and submit sends that address's id.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 3) {
                AddressBean address = (AddressBean) data.getSerializableExtra("data");
                if (address != null) {
                    serviceDetail.setAddress(address);
                    tvName.setText(address.getName());
                    tvPhone.setText(address.getPhone());
                    tvDetailAddress.setText(address.getFullAddress());
                }
            }
        }
    }

    @OnClick({R.id.ll_apply_reason, 2131296776, R.id.cl_address_update, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_apply_reason) {
            // 申请原因
            if (selectedReason == null && serviceDetail.getReasonList() != null && !serviceDetail.getReasonList().isEmpty()) {
                serviceDetail.getReasonList().get(0).setSelect(true);
            }
            // The dialog also receives the type; the callback stores the chosen reason and shows
            // its name.
            new UserServiceDialog(this, serviceDetail.getReasonList(), type, reason -> {
                selectedReason = reason;
                tvReason.setText(selectedReason.getReasonName());
            }).toggleVisibility();
        } else if (id == R.id.cl_address_update) {
            // 更新地址
            UserAddressListActivity.startForResult(this, true, 3);
        } else if (id == R.id.btn_submit) {
            // 提交
            if (selectedReason == null) {
                ToastUtils.showToast("请选择申请原因");
                return;
            }
            // The remark is required; since isEmpty does not trim, text made only of spaces
            // passes.
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                ToastUtils.showToast("请填写申请售后服务的具体原因");
                return;
            }
            // The loading indicator is shown here because submitApplyRequest does not show one. On
            // the upload path it is shown by uploadFilesThenSubmit and stays up through both
            // requests until a submit or upload callback hides it.
            if (selectedMedia.isEmpty()) {// 没有图片，直接提交申请表
                showLoading("提交中...");
                submitApplyRequest(null);
            } else {// 等图片上传完成以后再提交申请表
                uploadFilesThenSubmit();
            }
        }
    }

    /**
     * Posts the order id and type as JSON. A failure only shows a toast, leaving the empty
     * serviceDetail and the inflated layout; a null response is ignored the same way.
     */
    private void requestServiceDetail() {
        ServiceReq req = new ServiceReq();
        req.setOrderId(orderId);
        req.setType(type);
        HttpUtil.postJson(this, "https://api.shop.example/app/my/serviceComfirm", JsonUtil.toJson(req),
                new BaseJsonCallback<ServiceDetailRes>() {
                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onData(ServiceDetailRes serviceDetailRes) {
                        if (serviceDetailRes == null) {
                            return;
                        }
                        serviceDetail = serviceDetailRes;
                        bindServiceDetail();
                    }
                });
    }

    /**
     * Opens a full-screen preview starting at the tapped position, with the download button left
     * visible.
     */
    private void previewImages(int position, ArrayList<LocalMedia> list) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlidePictureEngine.getInstance())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, list);
    }

    /**
     * Offers album or camera in a popup. The album allows several images, capped at 10 minus
     * photos.size(), and that size counts the add cell. With only the tag the cap is 9; with four
     * photos plus the tag it is 5, so the total never passes nine. The camera takes one image.
     * Both compress through ImageCompressEngine and hand the result to a callback holding this
     * activity.
     */
    private void showImagePicker() {
        List<CommonPopup.PopupType> popupTypes = new ArrayList<>();
        popupTypes.add(CommonPopup.PopupType.ALBUM);
        popupTypes.add(CommonPopup.PopupType.CAMERA);
        CommonPopup popup = new CommonPopup(this);
        popup.setSelectListener(popupType -> {
            if (popupType == CommonPopup.PopupType.ALBUM) {
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setImageEngine(GlidePictureEngine.getInstance())
                        .setCompressEngine(new ImageCompressEngine())
                        .setMaxSelectNum(10 - photos.size())
                        .forResult(new GalleryResultCallback(this));// 结果回调监听
            } else if (popupType == CommonPopup.PopupType.CAMERA) {
                PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(new ImageCompressEngine())
                        .forResult(new GalleryResultCallback(this));// 结果回调监听
            }
        });
        popup.toggle(getWindow().getDecorView(), popupTypes);

    }

    /**
     * Return shows the refund amount and return type and hides the address. Exchange shows the
     * return type and address and hides the refund. Refund shows only the amount. The amount is
     * "¥" prefixed to the sale price, so 59.9 shows as ¥59.9.
     */
    private void bindServiceDetail() {
        // 信息
        btnStoreName.setText(Html.fromHtml(String.format("本次售后服务将由<font color='#f71718'>%s</font>为您提供", serviceDetail.getStoreName())));
        ImageLoader.loadRoundedDefault(serviceDetail.getThumb(), QMUIDisplayHelper.dp2px(this, 5), ivImg);
        tvProductName.setText(serviceDetail.getProductName());
        // 布局
        if (type == 1) {
            // 退货
            tvRefundMoney.setText(String.format("¥%s", serviceDetail.getSalePrice()));
            llReturnType.setVisibility(View.VISIBLE);
            llRefund.setVisibility(View.VISIBLE);
            llReceiptAddress.setVisibility(View.GONE);
        } else if (type == 2) {
            // 换货
            llReturnType.setVisibility(View.VISIBLE);
            llRefund.setVisibility(View.GONE);
            llReceiptAddress.setVisibility(View.VISIBLE);
            // The response may carry no address; the labels then keep their layout text until one
            // is chosen in the address list.
            if (serviceDetail.getAddress() != null) {
                tvName.setText(serviceDetail.getAddress().getName());
                tvPhone.setText(serviceDetail.getAddress().getPhone());
                tvDetailAddress.setText(serviceDetail.getAddress().getFullAddress());
            }
        } else if (type == 3) {
            // 退款
            tvRefundMoney.setText(String.format("¥%s", serviceDetail.getSalePrice()));
            llReturnType.setVisibility(View.GONE);
            llRefund.setVisibility(View.VISIBLE);
            llReceiptAddress.setVisibility(View.GONE);
        }
    }

    // 上传图片
    private void uploadFilesThenSubmit() {
        // Uploads each item's compressed file, so every selected item must carry a compress path.
        // All files go in one request under the form field "file", together with the parameter
        // type.
        showLoading("提交中");
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            files.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        HttpParams params = new HttpParams();
        params.put("type", 8);
        HttpUtil.postFiles(this, "https://api.shop.example/app/fileUpload", params, "file", files,
                new BaseJsonCallback<List<FileBean>>() {
                    @Override
                    public void onFailure(int code, String message) {
                        UserServiceTypeActivity.this.hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onData(List<FileBean> fileBeans) {
                        // 清除图片缓存
                        PictureCacheManager.deleteCacheDirFile(UserServiceTypeActivity.this, SelectMimeType.ofImage());
                        // The picture cache is cleared only after a successful upload; the
                        // returned beans become the images of the application.
                        submitApplyRequest(fileBeans);
                    }
                });
    }

    // 申请表
    private void submitApplyRequest(List<FileBean> fileBeans) {
        // fileBeans is null when the user added no photos. Reads selectedReason, already checked
        // by the caller, and the address id from serviceDetail.
        ServiceApplyReq req = new ServiceApplyReq();
        req.setOrderId(orderId);
        req.setType(type);
        req.setReasonId(selectedReason.getReasonId());
        if (serviceDetail.getAddress() != null) {
            req.setAddressId(serviceDetail.getAddress().getAddressId());
        }
        req.setRemark(etContent.getText().toString());
        req.setServiceImages(fileBeans);
        // On failure the loading indicator is hidden and the form is kept so the user can retry.
        // On success the refresh event closes the type chooser screen before this one finishes, so
        // the user returns past both.
        HttpUtil.postJson(this, "https://api.shop.example/app/my/serviceApply", JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                UserServiceTypeActivity.this.hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(String s) {
                UserServiceTypeActivity.this.hideLoading();
                EventBus.getDefault().post(new RefreshServiceEvent(true));
                ToastUtils.showToast("提交成功");
                UserServiceTypeActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it must contain every id bound above.
        return R.layout.activity_user_service_type;
    }
}
