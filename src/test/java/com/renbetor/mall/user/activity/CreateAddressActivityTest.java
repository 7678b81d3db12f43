/*
 * Fills CreateAddressActivity's form, picks an area in its three-wheel picker dialog and saves it.
 * The tests check the area text, the AddressEvent posted on save and the address list the server
 * keeps. Each test logs in and registers for events in login; unregister removes the registration
 * after the test. The click, dialog, wheel, toast and address-list helpers are shared from
 * UserAddressListActivityTest.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.user.activity.UserAddressListActivityTest.click;
import static com.renbetor.mall.user.activity.UserAddressListActivityTest.latestDialog;
import static com.renbetor.mall.user.activity.UserAddressListActivityTest.open;
import static com.renbetor.mall.user.activity.UserAddressListActivityTest.tapWheel;
import static com.renbetor.mall.user.activity.UserAddressListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.event.AddressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateAddressActivityTest extends ShopTest {
    /**
     * Collects every AddressEvent posted while a test runs, in order.
     */
    final List<AddressEvent> events = new ArrayList<>();

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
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

    private CreateAddressActivity openForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAddressActivity.class);
        return Screens.open(CreateAddressActivity.class, intent);
    }

    @Test
    public void createsAnAddressAndHandsItToThePayDialog() {
        CreateAddressActivity activity = openForm();
        assertEquals("新增收货地址", activity.getSupportActionBar().getTitle());
        activity.nameEdit.setText("王五");
        activity.phoneEdit.setText("13912341234");
        activity.detailEdit.setText("长安街1号");
        click(activity.addressText);
        // District names load asynchronously after the picker opens; waiting for a non-empty list
        // ensures that all three wheels are filled before the province wheel is turned.
        waitUntil(() -> activity.districtNames != null && !activity.districtNames.isEmpty());
        // Choosing province row 2 reloads the city and district wheels, so the test waits until
        // the new province's districts have arrived.
        tapWheel(latestDialog().findViewById(R.id.wv_province_list), 2);
        waitUntil(() -> activity.districtNames.contains("荔湾区"));
        click(latestDialog().findViewById(R.id.tv_submit));
        // The area text joins province, city and district with dashes.
        assertEquals("广东省-广州市-荔湾区", activity.addressText.getText().toString());
        // opened again, the picker starts at the first rows, as its wheels show
        click(activity.addressText);
        waitUntil(() -> !activity.districtNames.isEmpty());
        click(latestDialog().findViewById(R.id.tv_submit));
        // Submitting the reopened picker unchanged takes its first rows and replaces the earlier
        // pick.
        assertEquals("北京市-北京市-东城区", activity.addressText.getText().toString());
        click(activity.findViewById(R.id.btn_save));
        // A successful save finishes the screen.
        waitUntil(activity::isFinishing);
        assertEquals("添加成功!", toast());

        AddressEvent created = events.get(0);
        assertEquals(AddressEvent.CREATE_ADDRESS_TYPE, created.type);
        // The server gives the new address an id above 1.
        assertTrue(created.addressBean.getAddressId() > 1);
        // The full address joins the three area names and the detail with no separators.
        assertEquals("北京市北京市东城区长安街1号", created.addressBean.getFullAddress());
        // The saved address comes first in the list the address screen loads.
        assertEquals("王五", open(false).addressList.get(0).getName());
    }

    @Test
    public void aPickerReopenedAndCancelledKeepsThePickedArea() {
        CreateAddressActivity activity = openForm();
        activity.nameEdit.setText("王五");
        activity.phoneEdit.setText("13912341234");
        activity.detailEdit.setText("环市路1号");
        click(activity.addressText);
        waitUntil(() -> activity.districtNames != null && !activity.districtNames.isEmpty());
        tapWheel(latestDialog().findViewById(R.id.wv_province_list), 2);
        waitUntil(() -> activity.districtNames.contains("荔湾区"));
        click(latestDialog().findViewById(R.id.tv_submit));
        click(activity.addressText);
        waitUntil(() -> !activity.districtNames.isEmpty());
        // Cancelling the reopened picker leaves the area picked before.
        click(latestDialog().findViewById(R.id.tv_cancel));
        assertEquals("广东省-广州市-荔湾区", activity.addressText.getText().toString());
        click(activity.findViewById(R.id.btn_save));
        waitUntil(activity::isFinishing);
        assertEquals("广东省广州市荔湾区环市路1号", events.get(0).addressBean.getFullAddress());
    }
}
