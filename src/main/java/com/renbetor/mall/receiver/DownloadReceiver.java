/*
 * Any broadcast this receiver gets starts the install; the intent's content is not read.
 */
package com.renbetor.mall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.renbetor.mall.base.BaseApplication;

import java.io.File;

import app.util.UpdateManager;

/**
 * Hears that the update's download is complete and opens the system installer on the APK at
 * UpdateManager.apkPath.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        installApk();
    }

    public void installApk() {
        BaseApplication app = BaseApplication.getInstance();
        // The authority must match a FileProvider declared for this package, and the APK path must
        // lie in its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", new File(UpdateManager.apkPath));
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed when starting from the application context, and the read grant lets
        // the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(install);
    }
}
