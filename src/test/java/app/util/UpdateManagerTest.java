/*
 * Drives the update dialog on MainActivity end to end. offer stores a VersionInfo and posts it
 * sticky before opening the screen, and the tests then tap the dialog's update, cancel or install
 * buttons. The shadowed DownloadManager records the app's request, and the test sets that
 * request's sizes to move the progress. State shared across tests is static:
 * UpdateManager.downloading, UpdateManager.apkPath and the download id in AppPreferences. That is
 * why each test starts and ends by closing screens and clearing the flag and FileProvider's cache.
 */
package app.util;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.MainActivity;
import com.renbetor.mall.bean.VersionInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import app.net.JsonUtil;
import app.store.AppPreferences;

/** The update prompt on the main screen: downloading the APK with its progress, then installing it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateManagerTest.DownloadsWithProgress.class)
public class UpdateManagerTest extends ShopTest {
    /**
     * The download request must carry this URL unchanged, and the installer's content URI ends
     * with its last path segment.
     */
    static final String URL = "https://api.shop.example/app/download/shop-2.3.0.apk";

    /** Robolectric's download rows give sizes only through getLong; the app reads them with getInt. */
    @Implements(DownloadManager.class)
    public static class DownloadsWithProgress extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Rebuilds each row with only the two size columns, read with getLong. A MatrixCursor
            // keeps them as numbers and answers getInt for them too. Any other column the app asks
            // for is absent from the returned cursor.
            Cursor all = super.query(query);
            String[] columns = {DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES};
            MatrixCursor rows = new MatrixCursor(columns);
            while (all.moveToNext()) {
                rows.addRow(new Object[]{all.getLong(all.getColumnIndex(columns[0])), all.getLong(all.getColumnIndex(columns[1]))});
            }
            return rows;
        }

        /**
         * Robolectric runs the registered shadow's resetter between tests; this one passes the
         * reset on to the base shadow.
         */
        @Resetter
        public static void reset() {
            ShadowDownloadManager.reset();
        }
    }

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so screens, a downloading flag or cached roots left by
     * a test that failed halfway don't reach the next one.
     */
    @Before
    @After
    public void noDownloadRunning() throws Exception {
        Screens.closeAll();
        UpdateManager.downloading = false;
        // FileProvider keeps the folders of the first test's files; each test has its own
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is opened by reflection and read with a null
        // target.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The version check's answer as the splash screen hands it on, then the main screen. */
    static Dialog offer(int isForce) {
        VersionInfo info = new VersionInfo();
        // isUpdate = 1 offers an update; isForce comes from the caller, 1 for forced and 0 for
        // optional, as the second test shows.
        info.isUpdate = 1;
        info.isForce = isForce;
        info.description = "1. 首页新增每日精选";
        info.url = URL;
        Screens.closeAll();
        // Noting the latest dialog before opening the screen lets the check below prove that this
        // offer showed a new dialog, not a leftover.
        Dialog before = ShadowDialog.getLatestDialog();
        AppPreferences.setVersionInfo(JsonUtil.toJson(info));
        // A sticky post still reaches MainActivity, which only subscribes once it is opened on the
        // next line.
        EventBus.getDefault().postSticky(info);
        Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        return dialog;
    }

    static ShadowDownloadManager.ShadowRequest download(long id) {
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // Returns the shadow of the request the app queued under id; its sizes are what the test
        // sets to drive the progress.
        return Shadow.extract(((ShadowDownloadManager) Shadow.extract(downloads)).getRequest(id));
    }

    @Test
    public void downloadsTheUpdateShowingItsProgressThenInstallsIt() throws Exception {
        Dialog dialog = offer(0);
        ProgressBar progress = dialog.findViewById(R.id.progressbar_version_download);
        TextView install = dialog.findViewById(R.id.tv_install);
        // With no APK on disk, the tap queues a download, and the id it got is read back from
        // AppPreferences below.
        click(dialog.findViewById(R.id.tv_dialog_version_update));
        assertEquals("正在下载安装包!", toast());
        assertTrue(dialog.isShowing());
        ShadowDownloadManager.ShadowRequest request = download(AppPreferences.getDownloadId());
        assertEquals(URL, request.getUri().toString());
        assertEquals(new File(UpdateManager.apkPath), new File(request.getDestination().getPath()));

        request.setTotalSize(2000);
        // 500 of 2000 bytes is 25 percent, the value the progress bar must reach.
        request.setBytesSoFar(500);
        // the progress is polled each second
        waitUntil(() -> progress.getProgress() == 25);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // While the download runs, the progress bar takes the update button's place.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_version_update).getVisibility());

        // the download finishes: the system says so, which opens the installer
        new File(UpdateManager.apkPath).createNewFile();
        request.setBytesSoFar(2000);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The completion receiver runs on the main looper, so it has to idle before the started
        // installer can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is handed over as a content URI from the app's FileProvider under its downloads
        // root, not as a file path.
        assertEquals("content://com.renbetor.mall.fileprovider/downloads/shop-2.3.0.apk", installer.getData().toString());

        // and the dialog offers to install it again at the poll's next tick
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("安装", install.getText().toString());
        // The flag is cleared by the time the dialog shows the install button.
        assertFalse(UpdateManager.downloading);
        click(install);
        // Tapping install opens the installer again for the same content URI.
        assertEquals(installer.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void aForcedUpdateCannotBePutOffAnOptionalOneCan() {
        Dialog forced = offer(1);
        // A forced offer can't be cancelled and has no cancel button at all.
        assertFalse(shadowOf(forced).isCancelable());
        assertNull(forced.findViewById(R.id.tv_dialog_version_cancel));
        forced.dismiss();

        Dialog optional = offer(0);
        // The optional offer's cancel button closes its dialog.
        click(optional.findViewById(R.id.tv_dialog_version_cancel));
        assertFalse(optional.isShowing());
    }

    @Test
    public void anApkAlreadyDownloadedInstallsAtOnceAndARunningDownloadIsNotOfferedAgain() throws Exception {
        Dialog dialog = offer(0);
        new File(UpdateManager.apkPath).createNewFile();
        // With the APK already at apkPath, the tap closes the dialog and opens the installer, and
        // queues no download, so no download id is stored.
        click(dialog.findViewById(R.id.tv_dialog_version_update));
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, AppPreferences.getDownloadId());

        new File(UpdateManager.apkPath).delete();
        // Without the file, this tap starts a download that is still running when the screen is
        // closed.
        click(offer(0).findViewById(R.id.tv_dialog_version_update));
        Screens.closeAll();
        // Kept so as to prove that reopening MainActivity during the download shows no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        EventBus.getDefault().postSticky(new VersionInfo());
        Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        // While a download runs, a new offer only brings a toast saying that it is downloading.
        assertEquals("安装包下载中", toast());
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
