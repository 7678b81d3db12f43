/*
 * Robolectric tests for the invoice-title form. Opened with an empty bean it creates a title;
 * opened with a loaded title it edits that title. It checks the fields one at a time before
 * posting. Results are verified through `titles()`, which asks the test server for the user's
 * titles as the list screen does; a newly created title is last in that list. One radio group
 * picks the invoice type and another the title type, and the unit or special choice shows the
 * extra fields.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.InvoiceBean;
import com.renbetor.mall.bean.request.ServiceReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class UserInvoiceUpdateActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    private UserInvoiceUpdateActivity open(InvoiceBean invoice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInvoiceUpdateActivity.class);
        intent.putExtra("data", invoice);
        return Screens.open(UserInvoiceUpdateActivity.class, intent);
    }

    private void click(UserInvoiceUpdateActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows some in a view of its own). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts with a custom view carry their text in `tv_toast_text`; any other toast falls
        // back to `ShadowToast`'s text.
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user's invoice titles as the title list asks the server for them. */
    private List<InvoiceBean> titles() {
        // Holds the page the callback delivers. A failed request throws `AssertionError` from
        // inside the callback.
        AtomicReference<InvoiceBean> page = new AtomicReference<>();
        HttpUtil.postJson(this, "https://api.shop.example/app/order/queryUserInvoiceTitle", JsonUtil.toJson(new ServiceReq()),
                new BaseJsonCallback<InvoiceBean>() {
                    @Override
                    public void onData(InvoiceBean data) {
                        page.set(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> page.get() != null);
        return page.get().getList();
    }

    @Test
    public void createsAPersonalTitle() {
        UserInvoiceUpdateActivity activity = open(new InvoiceBean());
        activity.etTitle.setText("王小星");
        activity.etEmail.setText("wang@example.com");
        click(activity, R.id.btn_submit);
        waitUntil(activity::isFinishing);
        assertEquals("新增成功", toast());

        List<InvoiceBean> titles = titles();
        // New titles are appended, so the last entry is the one just created.
        InvoiceBean created = titles.get(titles.size() - 1);
        assertEquals("王小星", created.getTitle());
        // With neither radio group touched, the title is saved as invoice type 1 and title type 1,
        // the personal title.
        assertEquals(1, created.getInvoiceType());
        assertEquals(1, created.getTitleType());
        assertEquals("wang@example.com", created.getEmail());
        assertTrue(created.getTitleId() != 0);
    }

    @Test
    public void editsATitle() {
        InvoiceBean seed = titles().get(0);
        UserInvoiceUpdateActivity activity = open(seed);
        assertEquals(seed.getTitle(), activity.etTitle.getText().toString());
        // The seed title is a unit title, so on opening the unit radio is checked and the unit
        // fields are shown.
        assertEquals(R.id.rb_unit, activity.rgInvoiceTitleType.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, activity.llUnit.getVisibility());

        activity.etTitle.setText("星河文具（上海）有限公司");
        click(activity, R.id.btn_submit);
        waitUntil(activity::isFinishing);
        assertEquals("修改成功", toast());

        List<InvoiceBean> titles = titles();
        // Still one title after saving: the edit changed the seed in place, keeping its id and tax
        // number.
        assertEquals(1, titles.size());
        assertEquals(seed.getTitleId(), titles.get(0).getTitleId());
        assertEquals("星河文具（上海）有限公司", titles.get(0).getTitle());
        assertEquals(seed.getTaxNo(), titles.get(0).getTaxNo());
    }

    @Test
    public void asksForEachMissingFieldInTurn() {
        UserInvoiceUpdateActivity activity = open(new InvoiceBean());
        // The checks run in a fixed order: title first, then the tax number (only for a unit),
        // then the email format. Each failure shows a toast and leaves the form open.
        click(activity, R.id.btn_submit);
        assertEquals("请先输入发票抬头", toast());

        activity.etTitle.setText("星河文具有限公司");
        activity.rgInvoiceTitleType.check(R.id.rb_unit);
        assertEquals(View.VISIBLE, activity.llUnit.getVisibility());
        click(activity, R.id.btn_submit);
        assertEquals("请先输入单位税号", toast());

        activity.etNo.setText("91310115MA1K4XXX0Q");
        activity.etEmail.setText("not-an-email");
        click(activity, R.id.btn_submit);
        assertEquals("请输入正确的邮箱地址", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSpecialInvoiceNeedsTheBankDetailsAndTheAgreement() {
        UserInvoiceUpdateActivity activity = open(new InvoiceBean());
        activity.rgInvoiceType.check(R.id.rb_special_invoice);
        // Choosing the special invoice hides the title-type row, and shows the unit fields and the
        // agreement.
        assertEquals(View.GONE, activity.llInvoiceTitle.getVisibility());
        assertEquals(View.VISIBLE, activity.llUnit.getVisibility());
        assertEquals(View.VISIBLE, activity.llAgreement.getVisibility());

        activity.etTitle.setText("星河文具有限公司");
        activity.etNo.setText("91310115MA1K4XXX0Q");
        activity.etEmail.setText("finance@example.com");
        click(activity, R.id.btn_submit);
        // Once title, tax number and email are filled, the registered address is asked for next.
        // The bank fields come after it, and the agreement box is checked last.
        assertEquals("请先输入注册地址", toast());

        activity.etAddress.setText("上海市浦东新区XX路1号");
        activity.etPhone.setText("021-55550000");
        activity.etBankName.setText("XX银行上海分行");
        activity.etBankNo.setText("6222020000000000");
        click(activity, R.id.btn_submit);
        assertEquals("请勾选下方确认书", toast());

        activity.cbAgreement.setChecked(true);
        click(activity, R.id.btn_submit);
        waitUntil(activity::isFinishing);
        List<InvoiceBean> titles = titles();
        // The special invoice is saved as invoice type 2, with its bank name kept.
        assertEquals(2, titles.get(titles.size() - 1).getInvoiceType());
        assertEquals("XX银行上海分行", titles.get(titles.size() - 1).getRegBankName());
    }

    @Test
    public void showsTheServersRefusalAndStays() {
        // With the token cleared, the server refuses the save with 请先登录 and the form stays open.
        AppPreferences.setAppToken("");
        UserInvoiceUpdateActivity activity = open(new InvoiceBean());
        activity.etTitle.setText("王小星");
        activity.etEmail.setText("wang@example.com");
        click(activity, R.id.btn_submit);
        // The refusal arrives asynchronously, so the test waits for its toast rather than reading
        // it at once.
        waitUntil(() -> "请先登录".equals(toast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSpecialInvoiceIsSavedWithTheUnitTitleType() {
        UserInvoiceUpdateActivity activity = open(new InvoiceBean());
        activity.rgInvoiceType.check(R.id.rb_special_invoice);
        activity.etTitle.setText("星河文具有限公司");
        activity.etNo.setText("91310115MA1K4XXX0Q");
        activity.etAddress.setText("上海市浦东新区XX路1号");
        activity.etPhone.setText("021-55550000");
        activity.etBankName.setText("XX银行上海分行");
        activity.etBankNo.setText("6222020000000000");
        activity.etEmail.setText("finance@example.com");
        activity.cbAgreement.setChecked(true);
        click(activity, R.id.btn_submit);
        waitUntil(activity::isFinishing);
        List<InvoiceBean> titles = titles();
        // A special invoice is saved with title type 2 (unit), even though its title-type row was
        // hidden and never set.
        assertEquals(2, titles.get(titles.size() - 1).getTitleType());
    }
}
