/*
 * Robolectric tests that drive the address management screen: listing, adding through the area
 * picker, editing, deleting, choosing an address for the caller, validating the form, and retrying
 * a failed load. Each test logs in first and registers the instance on the default EventBus, so
 * every AddressEvent the screen posts lands in events in posting order; it is unregistered
 * afterwards. The helper open starts the screen in plain or choosing mode and returns once the
 * list has rows or the empty view shows. click, tapWheel and row push taps and layout through the
 * main looper so dialogs, wheels and rows exist before the asserts read them.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.user.viewbinder.UserAddressViewBinder;

import app.store.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserAddressListActivityTest extends ShopTest {
    /**
     * A new list per test instance, filled by onEvent in posting order, so events.get(0) is the
     * first AddressEvent posted during that test.
     */
    final List<AddressEvent> events = new ArrayList<>();

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
        // The default EventBus is process-wide, so the @After unregister keeps a finished test
        // instance from collecting events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressEvent event) {
        events.add(event);
    }

    /**
     * choose goes into the "data" extra; with true the screen is titled 选择收货地址 and a row tap
     * returns that address, as choosingAnAddressReturnsIt checks.
     */
    static UserAddressListActivity open(boolean choose) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAddressListActivity.class);
        intent.putExtra("data", choose);
        UserAddressListActivity activity = Screens.open(UserAddressListActivity.class, intent);
        // the list loads through the refresh layout's auto refresh, 200 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Either condition ends the wait, so the helper also returns for an account with no
        // addresses or a failed load, where only the empty view appears.
        waitUntil(() -> !activity.addressList.isEmpty() || activity.emptyView.getVisibility() == View.VISIBLE);
        return activity;
    }

    static void click(View view) {
        view.performClick();
        // Idling runs what the click posted, such as showing a dialog, so latestDialog and toast
        // see its result straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows some in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view keeps its text in tv_toast_text; otherwise Robolectric's
        // recorded toast text is read.
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the wheel `rows` rows below its middle, as a finger choosing an item would. */
    static void tapWheel(WheelView wheel, int rows) {
        // Row height takes the wheel to show five rows: for a 500 px wheel a row is 100 px, so
        // rows = 2 taps y = 250 + 200 = 450, and rows = -2 taps y = 50, above the middle.
        float row = wheel.getHeight() / 5f;
        float y = wheel.getHeight() / 2f + rows * row;
        long t = System.currentTimeMillis();
        // Down and up share one time and one point, so the wheel sees no drag between them, only a
        // tap on that row.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static UserAddressViewBinder.ViewHolder row(UserAddressListActivity activity, int position) {
        // Measuring and laying out at 1080 x 4000 makes the RecyclerView bind holders for the rows
        // that fit, so findViewHolderForAdapterPosition can return one; a position that was never
        // bound still gives null.
        activity.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.rvList.layout(0, 0, 1080, 4000);
        return (UserAddressViewBinder.ViewHolder) activity.rvList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addsAnAddressPickedOnTheAreaWheels() {
        UserAddressListActivity activity = open(false);
        assertEquals("地址管理", activity.getSupportActionBar().getTitle());
        // The account starts with one address; every test that opens the screen afresh sees it
        // again.
        assertEquals(1, activity.addressList.size());
        assertEquals("上海市上海市浦东新区XX路1号", activity.addressList.get(0).getFullAddress());

        click(activity.findViewById(R.id.btn_add));
        Dialog form = latestDialog();
        ((TextView) form.findViewById(R.id.et_name)).setText("王五");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13912341234");
        ((TextView) form.findViewById(R.id.et_detail_address)).setText("科技园1栋");
        click(form.findViewById(R.id.tv_address));
        Dialog picker = latestDialog();
        // District names load after the picker opens, so the wheels are only tapped once all three
        // lists are filled.
        waitUntil(() -> activity.districtNames != null && !activity.districtNames.isEmpty());
        // 广东省 is the third province; its second city 深圳市 has 福田区 and 南山区
        tapWheel(picker.findViewById(R.id.wv_province_list), 2);
        // Two cities and a 天河区 district mean the province tap took effect and the city wheel fell
        // back to that province's first city.
        waitUntil(() -> activity.cityNames.size() == 2 && activity.districtNames.contains("天河区"));
        tapWheel(picker.findViewById(R.id.wv_city_list), 1);
        waitUntil(() -> activity.districtNames.contains("南山区"));
        tapWheel(picker.findViewById(R.id.wv_district_list), 1);
        click(picker.findViewById(R.id.tv_submit));
        // The picker joins the three names with dashes, while getFullAddress runs them together
        // with the detail, as the next asserts show.
        assertEquals("广东省-深圳市-南山区", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        click(form.findViewById(R.id.btn_save));
        // Saving goes through the server, so the list is polled until the second row arrives.
        waitUntil(() -> activity.addressList.size() == 2);
        assertEquals("添加成功!", toast());
        // new addresses start as the default, which the list shows first
        assertEquals("王五", activity.addressList.get(0).getName());
        assertEquals("广东省深圳市南山区科技园1栋", activity.addressList.get(0).getFullAddress());
        assertEquals(1, activity.addressList.get(0).getIsDefault());
        assertEquals(0, activity.addressList.get(1).getIsDefault());

        // the picker opens again on this screen at the first rows, as its wheels show, and a new
        // province starts its cities at the first row: 深圳市 then back to 北京市, which has one city
        click(activity.findViewById(R.id.btn_add));
        Dialog next = latestDialog();
        click(next.findViewById(R.id.tv_address));
        waitUntil(() -> !activity.districtNames.isEmpty());
        Dialog again = latestDialog();
        tapWheel(again.findViewById(R.id.wv_province_list), 2);
        waitUntil(() -> activity.districtNames.contains("天河区"));
        tapWheel(again.findViewById(R.id.wv_city_list), 1);
        waitUntil(() -> activity.districtNames.contains("南山区"));
        // Two rows up from 广东省 is 北京市; the city wheel again restarts at the province's first city,
        // so its districts show 东城区.
        tapWheel(again.findViewById(R.id.wv_province_list), -2);
        waitUntil(() -> activity.districtNames.contains("东城区"));
        click(again.findViewById(R.id.tv_submit));
        assertEquals("北京市-北京市-东城区", ((TextView) next.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void editsAndDeletesAnAddress() {
        UserAddressListActivity activity = open(false);
        click(row(activity, 0).btnUpdate);
        Dialog form = latestDialog();
        assertEquals("编辑地址", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("上海市-上海市-浦东新区", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        ((TextView) form.findViewById(R.id.et_detail_address)).setText("XX路2号");
        click(form.findViewById(R.id.btn_save));
        // The reloaded row and the toast can arrive separately, so both are waited for before
        // reading either.
        waitUntil(() -> "XX路2号".equals(activity.addressList.get(0).getDetailAddress()) && "修改成功!".equals(toast()));
        assertEquals("上海市上海市浦东新区XX路2号", activity.addressList.get(0).getFullAddress());
        assertEquals(AddressEvent.UPDATE_ADDRESS_TYPE, events.get(0).type);
        waitForAnswers();

        click(row(activity, 0).ivDelete);
        // Deleting first asks for confirmation; btn_submit on that dialog confirms it.
        click(latestDialog().findViewById(R.id.btn_submit));
        // Deleting the only address leaves the list empty, which shows the empty view with its
        // no-address text.
        waitUntil(() -> activity.addressList.isEmpty());
        assertEquals("删除成功!", toast());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals("暂无收货地址，快去添加吧", activity.emptyView.tvText.getText().toString());
        assertEquals(AddressEvent.DELETE_ADDRESS_TYPE, events.get(1).type);
        // the server forgot it too
        assertTrue(open(false).addressList.isEmpty());
    }

    @Test
    public void choosingAnAddressReturnsIt() {
        UserAddressListActivity activity = open(true);
        assertEquals("选择收货地址", activity.getSupportActionBar().getTitle());
        // In choosing mode a row tap finishes with RESULT_OK, the AddressBean in the "data" extra,
        // and a REPLACE_ADDRESS_TYPE event carrying the same address.
        click(row(activity, 0).itemView);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressBean chosen = (AddressBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals(1, chosen.getAddressId());
        assertEquals("小星", chosen.getName());
        assertEquals(AddressEvent.REPLACE_ADDRESS_TYPE, events.get(0).type);
        assertEquals(1, events.get(0).addressBean.getAddressId());
    }

    @Test
    public void theFormAsksForEachFieldAndAPhoneNumber() {
        UserAddressListActivity activity = open(false);
        click(activity.findViewById(R.id.btn_add));
        Dialog form = latestDialog();
        // Each save stops at the first failing check and toasts it: name, then phone, then area,
        // then detail.
        click(form.findViewById(R.id.btn_save));
        assertEquals("请先填写收货人姓名!", toast());

        ((TextView) form.findViewById(R.id.et_name)).setText("王五");
        ((TextView) form.findViewById(R.id.et_phone)).setText("1391234123");
        click(form.findViewById(R.id.btn_save));
        assertEquals("请输入正确的手机号", toast());

        ((TextView) form.findViewById(R.id.et_phone)).setText("13912341234");
        click(form.findViewById(R.id.btn_save));
        assertEquals("请先选择所在地区!", toast());

        click(form.findViewById(R.id.tv_address));
        waitUntil(() -> activity.districtNames != null && !activity.districtNames.isEmpty());
        // Submitting the picker without any tap takes each wheel's first row, which fills the area
        // and moves the form on to the detail check.
        click(latestDialog().findViewById(R.id.tv_submit));
        click(form.findViewById(R.id.btn_save));
        assertEquals("请先填写详细地址!", toast());
        assertTrue(form.isShowing());
        // Every failed save keeps the form open and stores nothing, so a fresh screen still lists
        // the single starting address.
        assertEquals(1, open(false).addressList.size());
    }

    @Test
    public void theErrorViewRetriesTheList() throws Exception {
        // With an empty token the first load fails, and the empty view offers its retry button.
        AppPreferences.setAppToken("");
        UserAddressListActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.emptyView.btnRetry.getVisibility());
        loginAs("13800000001");
        click(activity.emptyView.btnRetry);
        // Retry goes through the delayed auto refresh like the first load, so the looper is
        // advanced past that delay again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> !activity.addressList.isEmpty());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }
}
