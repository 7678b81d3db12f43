/*
 * Shows a user's QR code image and name, both passed in through the starting intent, and lets the
 * user share the image or save it to the gallery. start writes the name and image URL as extras,
 * and initData reads them back and displays them. The stored URL is then used by both the share
 * tap and the save tap. The share menu item opens a copy dialog, and the share SDK instance is
 * released when the activity is destroyed.
 */
package com.renbetor.mall.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.dialog.CopyDialog;
import com.umeng.socialize.UMShareAPI;

import app.ui.BackButton;
import app.util.ImageLoader;
import app.util.ImageStorage;
import app.util.ShareHelper;
import app.util.ToastUtils;

import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.IOException;

//个人二维码

public class UserQRCodeActivity extends BaseActivity {

  @BindView(R.id.iv_code)
  public AppCompatImageView ivCode;
  @BindView(R.id.tv_name)
  public AppCompatTextView tvName;
  /**
   * Set in initData from the "image" extra; it is null if the caller put no such extra, and both
   * the share and download paths read it.
   */
  public String imageUrl;

  @Override public int getLayoutId() {
    return R.layout.activity_user_qr_code;
  }

  /**
   * The extra keys written here must match the ones initData reads, or the screen shows no image
   * or name.
   */
  public static void start(Activity activity, String name, String url) {
    Intent intent = new Intent(activity, UserQRCodeActivity.class);
    intent.putExtra("user_name", name);
    intent.putExtra("image", url);
    activity.startActivity(intent);
  }

  @Override public void initData() {
    setTitleBar(new BackButton("我的二维码", R.mipmap.ic_back_white));
    Intent intent = getIntent();
    imageUrl = intent.getStringExtra("image");
    ImageLoader.loadImage(this, imageUrl, ivCode);
    tvName.setText(intent.getStringExtra("user_name"));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_details, menu);
    // Reuses a shared menu layout and hides its more item, so only the remaining items appear on
    // this screen.
    menu.findItem(R.id.menu_more).setVisible(false);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    UMShareAPI.get(this).release();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_share) {
      // The share menu item opens a copy dialog, not the image share used by the WeChat button.
      CopyDialog dialog = new CopyDialog(this);
      dialog.toggleDialog();
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick({ R.id.tv_wechat, R.id.tv_load })
  public void onViewClicked(View view) {
    // Only the two ids bound by the click binding reach here; any other id falls through with no
    // action.
    switch (view.getId()) {
      case R.id.tv_wechat:
        //微信
        ShareHelper.shareImage(UserQRCodeActivity.this, imageUrl);
        break;
      case R.id.tv_load:
        //下载
        saveImage();
        break;
    }
  }

  /**
   * Asks for storage permission first. Once granted, the download and the gallery save run on a
   * new thread, so network I/O stays off the main thread. An IOException is logged and reported to
   * the user.
   */
  private void saveImage() {
    RxPermissions permissionRequest = new RxPermissions(this);
    permissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(aBoolean -> {
          if (aBoolean) {
            new Thread(() -> {
              try {
                byte[] bytes = ImageStorage.downloadBytes(imageUrl);
                ImageStorage.saveImageToGallery(UserQRCodeActivity.this,bytes);
              } catch (IOException e) {
                e.printStackTrace();
                // The failure toast is posted with runOnUiThread because this code runs on the
                // worker thread; a successful save shows no toast here.
                runOnUiThread(() -> ToastUtils.showToast("保存失败"));
              }
            }).start();
          } else {
            // A denied permission stops before any download starts.
            ToastUtils.showToast("请先开启访问内存权限");
          }
        });
  }
}
