/*
 * Exercises the after-sales flow on the test server. It goes from an order row to the type chooser
 * (UserServiceSelectTypeActivity), then to the form (UserServiceTypeActivity), where a reason, a
 * remark and photos are entered and submitted. Each screen started by a tap is opened by hand from
 * the intent Robolectric recorded, and dialogs are reached through ShadowDialog.getLatestDialog
 * after the main looper is idled. The first test follows the case back to the order row and the
 * details screen, then asks the server through query what it stored, down to the uploaded image
 * bytes.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.UserServiceDialog;
import com.renbetor.mall.user.fragment.UserOrderFragment;
import com.renbetor.mall.widget.CommonPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.store.ApiUrls;

/** Applying for after-sales: the type chooser, then the form (reason, remark, photos). */
@RunWith(RobolectricTestRunner.class)
public class UserServiceApplyTest extends ShopTest {

    private static void idle() {
        // Runs the main looper's pending tasks, so a dialog opened by a click is showing before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form as the type chooser opens it (UserServiceTypeActivity.start), with its data loaded. */
    private UserServiceTypeActivity openForm(Intent intent) {
        UserServiceTypeActivity form = Screens.open(UserServiceTypeActivity.class, intent);
        // The reason list arriving shows the form's detail request has been answered; chooseReason
        // needs that list.
        waitUntil(() -> form.serviceDetail.getReasonList() != null);
        return form;
    }

    /**
     * The position is an adapter index; findViewHolderForAdapterPosition returns null for a row
     * that is not laid out, and this line then throws a NullPointerException.
     */
    private void chooseReason(UserServiceTypeActivity form, int position) {
        form.findViewById(R.id.ll_apply_reason).performClick();
        idle();
        UserServiceDialog dialog = (UserServiceDialog) ShadowDialog.getLatestDialog();
        dialog.rvList.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void appliesForAReturnWithAPhoto() throws Exception {
        loginAs("13800000001");
        // "申请售后" on order 3's row in the "待评价" tab
        UserOrderFragment toReview = UserOrderListActivityTest.tab(UserOrderListActivityTest.open(3), 3);
        // The row is found by order id through indexOf rather than by a fixed position, and
        // btn_comment is the button that starts the chooser here.
        Screens.click(Screens.row(toReview.rvList, UserOrderListActivityTest.indexOf(toReview, 3)).findViewById(R.id.btn_comment));
        UserServiceSelectTypeActivity chooser = Screens.open(UserServiceSelectTypeActivity.class, shadowOf(toReview.getActivity()).getNextStartedActivity());
        chooser.findViewById(R.id.ll_return_goods).performClick();
        idle();
        // The return-goods choice opens a confirm dialog, and the form is started only after it is
        // submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        idle();

        UserServiceTypeActivity form = openForm(shadowOf(chooser).getNextStartedActivity());
        assertEquals("电饭煲", form.tvProductName.getText().toString());
        assertEquals("¥199.00", form.tvRefundMoney.getText().toString());
        chooseReason(form, 1);
        assertEquals("尺码或规格不合适", form.tvReason.getText().toString());
        form.etContent.setText("洗后缩水");

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shirt.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 2x2 solid-blue PNG written to the cache dir gives the album pick a real file to
            // load and compress.
            Bitmap.createBitmap(new int[]{Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        CommonPopup popup = (CommonPopup) ShadowDialog.getLatestDialog();
        // The album entry is looked up by its index in the popup's types list, so the test does
        // not depend on the order of the popup's entries.
        popup.recyclerView.findViewHolderForAdapterPosition(popup.types.indexOf(CommonPopup.PopupType.ALBUM)).itemView.performClick();
        idle();
        ShadowActivity shadow = shadowOf(form);
        // No picker runs under Robolectric, so the recorded album request is answered by hand with
        // the file's URI, and receiveResult hands it to the form.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The photos list reaching two entries marks the pick as processed.
        waitUntil(() -> form.photos.size() == 2);
        // The compressed file's bytes are kept, because they are what the server is expected to
        // serve back later.
        byte[] sent = Files.readAllBytes(new File(form.selectedMedia.get(0).getCompressPath()).toPath());

        form.findViewById(R.id.btn_submit).performClick();
        idle();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The chooser is finished together with the form.
        assertTrue(chooser.isFinishing());

        // the case is opened on the order: its row now leads to the case's details
        waitUntil(() -> toReview.productList.get(UserOrderListActivityTest.indexOf(toReview, 3)).getServiceId() != 0);
        waitForAnswers();
        View row = Screens.row(toReview.rvList, UserOrderListActivityTest.indexOf(toReview, 3));
        assertEquals("售后详情", ((TextView) row.findViewById(R.id.btn_comment)).getText().toString());
        Screens.click(row.findViewById(R.id.btn_comment));
        Intent started = shadowOf(toReview.getActivity()).getNextStartedActivity();
        // The details screen is opened with the id and type the row put in its intent, as a tap
        // would.
        int serviceId = started.getIntExtra("id", 0);
        UserServiceDetailsActivity details = UserServiceDetailsActivityTest.open(serviceId, started.getIntExtra("type", 0), "您已提交售后申请");
        assertEquals("尺码或规格不合适", details.tvRefundReason.getText().toString());
        assertEquals("¥199.00", details.tvRefundMoney.getText().toString());
        // query returns the stored case, which holds the remark and image URLs that the details
        // screen does not show.
        JsonObject kept = query("{\"serviceId\":" + serviceId + "}");
        assertEquals("洗后缩水", kept.get("remark").getAsString());
        try (InputStream in = new URL(kept.getAsJsonArray("serviceImages").get(0).getAsString()).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            in.transferTo(served);
            // The served image must equal the compressed upload byte for byte.
            assertArrayEquals(sent, served.toByteArray());
        }
    }

    /** The case as the stand-in keeps it (more than the details screen shows). */
    private JsonObject query(String body) {
        // A one-element array lets the anonymous callback, which can only capture effectively
        // final locals, hand back its result.
        String[] data = new String[1];
        HttpUtil.postJson(this, ApiUrls.BASE_URL + "my/queryServiceDetail", body, new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                data[0] = s;
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the message is stored instead, so the wait ends either way; the parse
                // that follows then throws unless the message is itself a JSON object.
                data[0] = msg;
            }
        });
        waitUntil(() -> data[0] != null);
        return JsonParser.parseString(data[0]).getAsJsonObject();
    }

    @Test
    public void aReasonAndARemarkAreRequired() throws Exception {
        loginAs("13800000001");
        // The form is opened directly with the id and type extras the chooser would pass.
        UserServiceTypeActivity form = openForm(new Intent(RuntimeEnvironment.getApplication(), UserServiceTypeActivity.class)
                .putExtra("id", 5).putExtra("type", 3));
        // With no reason chosen, the first check fires.
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());

        chooseReason(form, 0);
        // A reason with an empty remark gives the second hint, and the form stays open.
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请填写申请售后服务的具体原因", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void appliesForARefundWithNoAddressKept() throws Exception {
        loginAs("13800000001");
        // Deletes address 1 through the API first. On success it stores an empty string, so the
        // assertEquals below tells success apart from a failure message.
        String[] deleted = new String[1];
        HttpUtil.postJson(this, ApiUrls.BASE_URL + "userAddress/delete", "{\"addressId\":1}", new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                deleted[0] = "";
            }

            @Override
            public void onFailure(int code, String msg) {
                deleted[0] = msg;
            }
        });
        waitUntil(() -> deleted[0] != null);
        assertEquals("", deleted[0]);

        // The form must still submit when the account has no address left.
        UserServiceTypeActivity form = openForm(new Intent(RuntimeEnvironment.getApplication(), UserServiceTypeActivity.class)
                .putExtra("id", 5).putExtra("type", 3));
        chooseReason(form, 0);
        form.etContent.setText("不想要了");
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
