/*
 * Lets the user edit their profile. initData fills the form from the UserInfo passed as the "data"
 * extra; popups change the sex and the avatar source, and a date picker fills the birthday text.
 * Saving first checks that some avatar exists and that the name is non-empty. If a local avatar
 * file was picked, it is uploaded first and the returned URL is submitted; otherwise the URL
 * stored in AppPreferences is submitted directly. submitUserInfo copies the form into the same
 * userInfo object, posts it as JSON, and on success shows a toast, creates a UserInfoEvent(true)
 * and closes the screen. userInfo and avatarPath are shared by all of these steps.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.lzy.okgo.model.HttpParams;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.widget.CommonPopup;
import com.renbetor.mall.widget.CommonPopup.PopupType;
import com.renbetor.mall.widget.ForbidEmojiEditText;

import org.greenrobot.eventbus.EventBus;

import app.store.AppPreferences;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.picker.UserInfoAvatarResultA;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.SoftKeyboardResizer;
import app.util.ToastUtils;
import app.ui.BackButton;
import app.ui.GlidePictureEngine;
import app.ui.ImageCompressEngine;
import app.ui.ImageCropEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/****
 * 修改用户信息页面
 ****/
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    public AppCompatEditText etName;
    @BindView(R.id.tv_sex)
    public AppCompatTextView tvSex;
    @BindView(R.id.et_school)
    public ForbidEmojiEditText etSchool;
    @BindView(R.id.et_address)
    public ForbidEmojiEditText etAddress;
    @BindView(R.id.et_summary)
    public ForbidEmojiEditText etSummary;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_birth)
    public AppCompatTextView tvBirth;

    /**
     * Received through the Intent and changed in place: the sex popup sets its sex code, and
     * submitUserInfo overwrites the text fields before sending it. It is null if the extra is
     * missing.
     */
    public UserInfo userInfo;
    /**
     * A local file path. When non-empty, it takes priority over the stored image URL, both for
     * saving and for the preview.
     */
    public String avatarPath;

    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // UserInfo travels as a Serializable extra, and initData reads it back with
        // getSerializableExtra under the same "data" key.
        intent.putExtra("data", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        SoftKeyboardResizer.attachTo(this);
        setTitleBar(new BackButton("编辑资料"));

        userInfo = (UserInfo) getIntent().getSerializableExtra("data");
        if (userInfo != null) {
            ImageLoader.loadCircleImage(this, userInfo.getHeadImg(), ivHead);
            etName.setText(userInfo.getNickName());
            // Places the cursor after the last character of the nickname, so typing appends to it.
            etName.setSelection(userInfo.getNickName().length());
            etSummary.setText(userInfo.getSummary());
            // Sex codes 1, 2 and 3 map to the three labels; any other value leaves tvSex showing
            // its layout text.
            switch (userInfo.getSex()) {
                case 1:
                    tvSex.setText("男");
                    break;
                case 2:
                    tvSex.setText("女");
                    break;
                case 3:
                    tvSex.setText("不展示");
                    break;
            }
            tvBirth.setText(userInfo.getBirthday());
            etAddress.setText(userInfo.getAddress());
            etSchool.setText(userInfo.getSchool());
        }
    }

    @OnClick({R.id.tv_sex, R.id.tv_birth, R.id.btn_save, R.id.iv_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                showAvatarPopup();
                break;
            case R.id.tv_sex:
                ToastUtils.hideKeyboard(view);
                showSexPopup();
                break;
            case R.id.tv_birth:
                ToastUtils.hideKeyboard(view);
                showBirthPicker();
                break;
            case R.id.btn_save:
                // An avatar is required: either a URL already stored in AppPreferences or a newly
                // picked local file. With neither, saving stops here.
                if (TextUtils.isEmpty(AppPreferences.getImageUrl()) && TextUtils.isEmpty(avatarPath)) {
                    ToastUtils.showToast("请选择一张图片作为头像！");
                    return;
                }
                // Only emptiness is checked, so a name made only of spaces passes.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showToast("名字不允许为空！");
                    return;
                }
                // Both paths show the same loading text exactly once, because uploadAvatar calls
                // showLoading itself. Each request's failure callback hides it again.
                if (TextUtils.isEmpty(avatarPath)) {
                    showLoading("提交中");
                    submitUserInfo(AppPreferences.getImageUrl());
                } else {
                    uploadAvatar();
                }
                break;
        }
    }

    /**
     * 展示生日选择器
     **/
    private void showBirthPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 9 here selects the tenth month.
        startDate.set(1949, 9, 1);
        // Copies endDate's own year, month and day back into it, so it stays at today with its
        // time of day unchanged.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        // The callback formats the chosen Date with DateUtils2.dateFormat into tvBirth, and that
        // text is what submitUserInfo later sends as the birthday.
        new TimePickerBuilder(this, (date, v) -> {
            tvBirth.setText(DateUtils2.formatDate(date, DateUtils2.dateFormat));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_yellow_ffb606))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))
                .setTitleBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * 展示性别选择菜单
     **/
    private void showSexPopup() {
        List<PopupType> paramsList = new ArrayList<>();
        paramsList.add(PopupType.MALE);
        paramsList.add(PopupType.FEMALE);
        paramsList.add(PopupType.HIDE);

        CommonPopup popup = new CommonPopup(this);
        // Each choice writes its sex code straight into userInfo, using the same codes 1, 2 and 3
        // that initData reads. The new value reaches the server only when the user saves.
        popup.setSelectListener(data -> {
            switch (data) {
                case MALE:
                    userInfo.setSex(1);
                    tvSex.setText("男");
                    break;
                case FEMALE:
                    userInfo.setSex(2);
                    tvSex.setText("女");
                    break;
                case HIDE:
                    userInfo.setSex(3);
                    tvSex.setText("不展示");
                    break;
            }
        });
        popup.toggle(getWindow().getDecorView(), paramsList);
    }

    /**
     * 展示图片选择菜单
     **/
    private void showAvatarPopup() {
        List<PopupType> paramsList = new ArrayList<>();
        paramsList.add(PopupType.IMAGE_LOOK);     //查看大图
        paramsList.add(PopupType.ALBUM);
        paramsList.add(PopupType.CAMERA);

        CommonPopup popup = new CommonPopup(this);
        popup.setSelectListener(data -> {
            switch (data) {
                case IMAGE_LOOK:
                    // The preview uses the picked local file if there is one, otherwise the stored
                    // URL; with neither, this choice does nothing.
                    if (!TextUtils.isEmpty(avatarPath) || !TextUtils.isEmpty(AppPreferences.getImageUrl())) {
                        ArrayList<LocalMedia> list = new ArrayList<>();
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(TextUtils.isEmpty(avatarPath) ? AppPreferences.getImageUrl() : avatarPath);
                        list.add(localMedia);
                        // The single-item list is opened at index 0.
                        PictureSelector.create(this)
                                .openPreview()
                                .setImageEngine(GlidePictureEngine.getInstance())
                                .isPreviewFullScreenMode(true)
                                .isHidePreviewDownload(false)
                                .startActivityPreview(0, false, list);
                    }
                    break;
                case ALBUM:
                    // Single-image selection through the system gallery, followed by cropping and
                    // compression. The result goes to UserInfoAvatarResultA, which receives this
                    // activity.
                    PictureSelector.create(this)
                            .openSystemGallery(SelectMimeType.ofImage())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setCropEngine(new ImageCropEngine(this, true, false))
                            .setCompressEngine(new ImageCompressEngine())
                            .forSystemResult(new UserInfoAvatarResultA(this));
                    break;
                case CAMERA:
                    // Camera capture goes through the same crop and compression engines but
                    // reports to UserInfoAvatarResultA.
                    PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCropEngine(new ImageCropEngine(this, true, false))
                            .setCompressEngine(new ImageCompressEngine())
                            .forResult(new UserInfoAvatarResultA(this));
                    break;
            }
        });
        popup.toggle(getWindow().getDecorView(), paramsList);
    }

    /**
     * 上传图片
     **/
    private void uploadAvatar() {
        showLoading("提交中");
        HttpParams params = new HttpParams();
        params.put("type", 3);
        // new File only wraps the path; nothing checks here that the file exists.
        params.put("file", new File(avatarPath));
        HttpUtil.postWithParams(this, "https://api.shop.example/app/fileUpload", params, new BaseJsonCallback<List<FileBean>>() {
            @Override
            public void onData(List<FileBean> data) {
                // The picker's image cache is cleared as soon as any response arrives, before the
                // payload is checked, so it is cleared even when the list comes back empty.
                PictureCacheManager.deleteCacheDirFile(UserInfoActivity.this, SelectMimeType.ofImage());
                if (data == null || data.isEmpty()) {
                    hideLoading();
                    return;
                }
                // Only the first returned file's URL is used as the new head image.
                submitUserInfo(data.get(0).getUrl());
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 提交用户信息
     **/
    private void submitUserInfo(String data) {
        // The given URL becomes the head image. The other fields are read from the form at this
        // moment, so edits made while an upload is in flight are included.
        userInfo.setHeadImg(data);
        userInfo.setNickName(etName.getText().toString());
        userInfo.setSummary(etSummary.getText().toString());
        // tvBirth's text is sent as it stands, whether it came from initData or from the picker.
        userInfo.setBirthday(tvBirth.getText().toString());
        userInfo.setAddress(etAddress.getText().toString());
        userInfo.setSchool(etSchool.getText().toString());
        HttpUtil.postJson(this, "https://api.shop.example/app/updateUserInfo", JsonUtil.toJson(userInfo), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                onSubmitSuccess(data);
            }

            // The response body is not used: success hides the loading dialog, shows the
            // pending-review toast, creates UserInfoEvent(true) on EventBus, and then
            // finishes.
            public void onSubmitSuccess(String data) {
                hideLoading();
                ToastUtils.showToast("保存成功,待审核!");
                EventBus.getDefault().post(new UserInfoEvent(true));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }
        });
    }

}
