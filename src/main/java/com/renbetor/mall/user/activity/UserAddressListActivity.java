/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets the user pick, add, edit
 * or delete them through the server's address endpoints. initData sets up the list and starts a
 * refresh, whose listener calls loadAddressList; row actions from the view binder either return an
 * address to the caller, open the edit sheet or confirm a delete. The add/edit bottom sheet can
 * open a second sheet, a cascading region picker, which fills province, city and district wheels
 * through chained queryAreaList requests. The confirmed areas are kept in selectedProvince,
 * selectedCity and selectedDistrict, which saveAddress and updateAddress read. Changes are
 * announced to other screens through EventBus AddressEvent posts.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.CityBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.user.viewbinder.UserAddressViewBinder;
import com.renbetor.mall.widget.SwitchButton;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;
import app.util.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 收货地址列表页面
 */
public class UserAddressListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    /**
     * Rows shown by the adapter come from addressList, which loadAddressList hands to it with
     * setItems once a reply has data.
     */
    public MultiTypeAdapter adapter;
    public List<AddressBean> addressList;
    /**
     * Set by the edit row action just before showAddressDialog(false); updateAddress changes and
     * sends this same object.
     */
    public AddressBean selectedAddress;

    /**
     * Rebuilt on each showCityPicker; each Beans list runs parallel to its Names list, so one
     * wheel row index gives both the label and the area id.
     */
    public WheelView provinceWheel, cityWheel, districtWheel;
    public ArrayWheelAdapter<String> provinceAdapter;
    public ArrayWheelAdapter<String> cityAdapter;
    public ArrayWheelAdapter<String> districtAdapter;
    public List<CityBean> provinceBeans;
    public List<CityBean> cityBeans;
    public List<CityBean> districtBeans;
    public List<String> provinceNames;
    public List<String> cityNames;
    public List<String> districtNames;
    /**
     * Current wheel rows; queryAreaList reads cityIndex and districtIndex when its replies arrive,
     * and the submit button reads all three.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;
    public int districtIndex = 0;
    /**
     * Last areas confirmed with the picker's submit; null until the first confirmed pick and kept
     * across later dialogs.
     */
    private CityBean selectedProvince, selectedCity, selectedDistrict;
    /**
     * Region label of the add/edit sheet opened most recently; showAddressDialog reassigns it each
     * time, so the picker's submit writes into the sheet that opened it.
     */
    public AppCompatTextView addressText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_address_list;
    }

    @Override
    public void initData() {
        // The boolean "data" extra, set by start and startForResult, only picks the title here;
        // the pick action on a row works in both modes.
        BackButton tips = new BackButton(getIntent().getBooleanExtra("data", false) ?
                "选择收货地址" : "地址管理");
        setTitleBar(tips);

        addressList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The binder reports row actions as (position, type): 0 picks the address, 1 edits it, 2
        // asks to delete it; other types do nothing.
        UserAddressViewBinder binder = new UserAddressViewBinder(this, (position, type) -> {
            switch (type) {
                case 0:
                    // Posting before finishWithResult lets EventBus listeners see the choice as
                    // well as a caller waiting for the result.
                    EventBus.getDefault().post(new AddressEvent(addressList.get(position), AddressEvent.REPLACE_ADDRESS_TYPE));
                    finishWithResult(addressList.get(position));
                    break;
                case 1:
                    selectedAddress = addressList.get(position);
                    showAddressDialog(false);
                    break;
                case 2:
                    // deleteAddress runs only when the user confirms the dialog.
                    CommonDialog dialog = new CommonDialog(this, () -> deleteAddress(position));
                    dialog.setTitleText("确定要删除该地址吗？")
                            .setSubmitText("确认删除")
                            .getDialog().show();
                    break;
            }
        });
        adapter.register(AddressBean.class, binder);
        rvList.setAdapter(adapter);

        // Touches on the content are blocked while refreshing, so rows can't be tapped while
        // addressList is being replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // The delayed auto refresh fires the refresh listener set in initListener, which calls
        // loadAddressList.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        // All addresses come in one request with no paging, so load-more stays off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadAddressList());
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The retry button on the empty or error view reruns the same refresh.
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add) {
            showAddressDialog(true);
        }
    }

    /**
     * The position is read when the dialog is confirmed; the reply finds the row again by its id.
     */
    private void deleteAddress(int position) {
        // Only the id is filled in, so the request carries just the address to delete.
        AddressBean addressBean = new AddressBean();
        addressBean.setAddressId(addressList.get(position).getAddressId());
        String url = "https://api.shop.example/app/userAddress/delete";
        HttpUtil.postJson(this, url, JsonUtil.toJson(addressBean), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                ToastUtils.showToast((CharSequence) "删除成功!");
                // The row is looked up again by its id, so addressList and the adapter stay in step
                // without a reload even if the list changed meanwhile.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getAddressId() == addressBean.getAddressId()) {
                        addressList.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
                // The event carries the deleted bean when no rows remain, else the current first
                // row; e.g. with three rows and the first one deleted, it carries what was the
                // second row.
                if (addressList.isEmpty()) {
                    EventBus.getDefault().post(new AddressEvent(addressBean, AddressEvent.DELETE_ADDRESS_TYPE));
                    emptyView.showNotData("暂无收货地址，快去添加吧", R.mipmap.ic_user_address);
                } else {
                    EventBus.getDefault().post(new AddressEvent(addressList.get(0), AddressEvent.DELETE_ADDRESS_TYPE));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    private void setDefaultAddress(int position) {
        AddressBean addressBean = new AddressBean();
        addressBean.setAddressId(position);
        String url = "https://api.shop.example/app/userAddress/setDefault";
        HttpUtil.postJson(this, url, JsonUtil.toJson(addressBean), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                ToastUtils.showToast((CharSequence) "设置成功!");
                // On success the whole list is reloaded, so the server's order and default flags
                // are shown.
                loadAddressList();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    private void setTopAddress(int position) {
        AddressBean addressBean = new AddressBean();
        addressBean.setAddressId(position);
        String url = "https://api.shop.example/app/userAddress/setTop";
        HttpUtil.postJson(this, url, JsonUtil.toJson(addressBean), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                ToastUtils.showToast((CharSequence) "置顶成功!");
                // As with the default setting, a reload picks up the new order from the server.
                loadAddressList();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    private void loadAddressList() {
        // An empty BaseRequest is posted; the reply replaces addressList entirely.
        BaseRequest request = new BaseRequest();
        String url = "https://api.shop.example/app/userAddress/queryList";
        HttpUtil.postJson(this, url, JsonUtil.toJson(request), new BaseJsonCallback<List<AddressBean>>() {
            @Override
            public void onData(List<AddressBean> data) {
                // Both indicators are ended so whichever is showing stops; onFailure passes false
                // to mark the load as failed.
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);
                // Clearing first means a null reply leaves an empty list and shows the empty view
                // rather than stale rows.
                addressList.clear();
                if (data != null) {
                    addressList.addAll(data);
                }
                if (addressList == null || addressList.isEmpty()) {
                    // The notify removes the cleared rows before the empty view is shown.
                    adapter.notifyDataSetChanged();
                    emptyView.showNotData("暂无收货地址，快去添加吧", R.mipmap.ic_user_address);
                    return;
                }

                emptyView.hide();
                adapter.setItems(addressList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(message);
                // The error view's retry button, set in initListener, starts a fresh refresh.
                emptyView.showError();
            }
        });
    }

    /**
     * Each opening builds fresh name lists and adapters, and starts provinceIndex, cityIndex and
     * districtIndex again at row 0, where the wheels start.
     */
    private void showCityPicker() {
        provinceIndex = cityIndex = districtIndex = 0;
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_city, null);
        dialog.setContentView(contentView);
        // Not hideable, so the sheet can't be dragged down and away; an outside touch or back
        // still dismisses it.
        dialog.getBehavior().setHideable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        provinceWheel = contentView.findViewById(R.id.wv_province_list);
        cityWheel = contentView.findViewById(R.id.wv_city_list);
        districtWheel = contentView.findViewById(R.id.wv_district_list);
        provinceWheel.setCyclic(false);
        cityWheel.setCyclic(false);
        districtWheel.setCyclic(false);

        provinceBeans = new ArrayList<>();
        cityBeans = new ArrayList<>();
        districtBeans = new ArrayList<>();
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        districtNames = new ArrayList<>();
        // The adapters wrap the name lists, which queryAreaList clears and refills in place, while
        // the Beans fields are swapped for the reply lists.
        provinceAdapter = new ArrayWheelAdapter<>(provinceNames);
        cityAdapter = new ArrayWheelAdapter<>(cityNames);
        districtAdapter = new ArrayWheelAdapter<>(districtNames);

        provinceWheel.setAdapter(provinceAdapter);
        cityWheel.setAdapter(cityAdapter);
        districtWheel.setAdapter(districtAdapter);

        provinceWheel.setOnItemSelectedListener(index -> {
            // Re-selecting the same row skips the request; a different province reloads cities
            // from their first row, which then reload districts.
            if (index == provinceIndex) return;
            provinceIndex = index;
            // Trace: picking province row 3 sets provinceIndex 3, resets the others to 0 and asks
            // for that province's cities; the city reply then asks for districts of city row 0.
            cityIndex = districtIndex = 0;
            queryAreaList(provinceBeans.get(provinceIndex).getId(), 1);
        });

        cityWheel.setOnItemSelectedListener(index -> {
            if (index == cityIndex) return;
            cityIndex = index;
            districtIndex = 0;
            queryAreaList(cityBeans.get(cityIndex).getId(), 2);
        });

        // A district change only records the index; there is no lower level to load.
        districtWheel.setOnItemSelectedListener(index -> districtIndex = index);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());

        contentView.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // Submit reads the three index fields; if a list is shorter than its index, or still
            // loading, nothing is picked.
            if (provinceIndex >= provinceNames.size() || cityIndex >= cityNames.size()
                    || districtIndex >= districtNames.size()) {
                ToastUtils.showToast("请先选择所在地区!", Gravity.BOTTOM);
                return;
            }
            // The label is joined as province-city-district with hyphens, the same format
            // updateAddress rebuilds from selectedAddress to tell whether the region changed.
            addressText.setText(String.format("%s-%s-%s", provinceNames.get(provinceIndex), cityNames.get(cityIndex), districtNames.get(districtIndex)));
            selectedProvince = provinceBeans.get(provinceIndex);
            selectedCity = cityBeans.get(cityIndex);
            selectedDistrict = districtBeans.get(districtIndex);
            dialog.dismiss();
        });

        // Shown before the first reply, so the wheels start empty and submit is refused until the
        // lists load.
        dialog.show();
        // Parent id 0 asks for the top level; its reply chains down to cities and districts.
        queryAreaList(0, 0);
    }

    // type: 0 loads provinces, 1 cities, 2 districts
    private void queryAreaList(int pid, int type) {
        // The request carries only the parent id.
        CityBean cityBean = new CityBean();
        cityBean.setPid(pid);
        String url = "https://api.shop.example/app/userAddress/queryAreaList";
        HttpUtil.postJson(this, url, JsonUtil.toJson(cityBean), new BaseJsonCallback<List<CityBean>>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(List<CityBean> data) {
                // A null reply leaves the lists as they were; failures only show a toast.
                if (data == null) {
                    return;
                }
                switch (type) {
                    case 0:
                        provinceBeans = data;
                        provinceNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // The city request for the first province is sent once, at i == 0, so
                            // an empty province list sends none.
                            if (i == 0) {
                                queryAreaList(provinceBeans.get(0).getId(), 1);
                            }
                            provinceNames.add(data.get(i).getName());
                        }
                        // Row 0 matches the provinceIndex reset when the picker opened.
                        provinceWheel.setCurrentItem(0);
                        break;
                    case 1:
                        cityBeans = data;
                        cityNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // Districts are fetched for the row at cityIndex.
                            if (i == cityIndex) {
                                queryAreaList(cityBeans.get(cityIndex).getId(), 2);
                            }
                            cityNames.add(data.get(i).getName());
                        }
                        // The city wheel is moved to cityIndex, which the province listener has
                        // reset to 0 before asking for cities.
                        cityWheel.setCurrentItem(cityIndex);
                        break;
                    case 2:
                        districtBeans = data;
                        districtNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            districtNames.add(data.get(i).getName());
                        }
                        // Shows the district row matching districtIndex, normally 0 after a city
                        // or province change.
                        districtWheel.setCurrentItem(districtIndex);
                        break;
                }
            }
        });
    }

    /**
     * With add true the form starts blank with the default switch on; with false it is filled from
     * selectedAddress.
     */
    private void showAddressDialog(boolean add) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_add_address, null);
        dialog.setContentView(contentView);
        // Outside touches don't close the sheet, so typed input isn't lost by a stray tap; back
        // still closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        AppCompatTextView titleText = contentView.findViewById(R.id.tv_title);
        AppCompatEditText nameEdit = contentView.findViewById(R.id.et_name);
        AppCompatEditText phoneEdit = contentView.findViewById(R.id.et_phone);

        SwitchButton switchButton = contentView.findViewById(R.id.switch_button);
        addressText = contentView.findViewById(R.id.tv_address);
        AppCompatEditText detailEdit = contentView.findViewById(R.id.et_detail_address);

        if (!add) {
            titleText.setText("编辑地址");
            nameEdit.setText(selectedAddress.getName());
            phoneEdit.setText(selectedAddress.getPhone());
            // Prefilled in the same hyphen format the picker writes, which updateAddress compares
            // against.
            addressText.setText(String.format("%s-%s-%s",
                    selectedAddress.getProvinceName(),
                    selectedAddress.getCityName(),
                    selectedAddress.getDistrictName()));
            detailEdit.setText(selectedAddress.getDetailAddress());
            switchButton.setCheck(selectedAddress.getIsDefault() == 1);
        } else {
            switchButton.setCheck(true);
        }

        contentView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dialog.dismiss());

        // The region picker opens as a second sheet over this one.
        addressText.setOnClickListener(view -> showCityPicker());

        contentView.findViewById(R.id.btn_save).setOnClickListener(view -> {
            String name = nameEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            // The region text is checked but not sent; saveAddress and updateAddress read ids from
            // the area last confirmed in the picker instead.
            String address = addressText.getText().toString();
            String detailAddress = detailEdit.getText().toString();

            // Checks run in form order and stop at the first failure, each with its own toast.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请先填写收货人姓名!", Gravity.BOTTOM);
                return;
            }

            // The phone format check is left to ValidateUtils.isPhoneNumber.
            if (!ValidateUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast((CharSequence) "请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast("请先选择所在地区!", Gravity.BOTTOM);
                return;
            }

            if (TextUtils.isEmpty(detailAddress)) {
                ToastUtils.showToast("请先填写详细地址!", Gravity.BOTTOM);
                return;
            }

            if (add) {
                // The switch state is sent as isDefault, 1 when on and 0 when off.
                saveAddress(name, phone, detailAddress, switchButton.isChoose() ? 1 : 0);
            } else {
                updateAddress(name, phone, detailAddress, switchButton.isChoose() ? 1 : 0);
            }

            // The sheet closes as soon as the request starts; the result is reported only by
            // toast.
            dialog.dismiss();
        });

        dialog.show();
    }

    private void updateAddress(String name, String phone, String detailAddress, int isDefault) {
        // Region ids change only when the label differs from selectedAddress's stored names; e.g.
        // stored A, B, C and label "A-B-C" keep the old ids whatever selectedProvince holds.
        String selectedText = addressText.getText().toString();
        String mainAddress = String.format("%s-%s-%s", selectedAddress.getProvinceName(), selectedAddress.getCityName(), selectedAddress.getDistrictName());
        if (!selectedText.equals(mainAddress)) {
            selectedAddress.setProvinceId(selectedProvince.getId());
            selectedAddress.setCityId(selectedCity.getId());
            selectedAddress.setDistrictId(selectedDistrict.getId());
            selectedAddress.setProvinceName(selectedProvince.getName());
            selectedAddress.setCityName(selectedCity.getName());
            selectedAddress.setDistrictName(selectedDistrict.getName());
        }
        // These edits are made on the list's own object before sending, so they stay on it even if
        // the request fails.
        selectedAddress.setName(name);
        selectedAddress.setPhone(phone);
        selectedAddress.setDetailAddress(detailAddress);
        selectedAddress.setIsDefault(isDefault);
        String url = "https://api.shop.example/app/userAddress/update";
        HttpUtil.postJson(this, url, JsonUtil.toJson(selectedAddress), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                // The full address is built locally by joining with no separators, e.g. A, B, C
                // and detail D give "ABCD", so the posted event already carries it.
                selectedAddress.setFullAddress(String.format("%s%s%s%s",
                        selectedAddress.getProvinceName(),
                        selectedAddress.getCityName(),
                        selectedAddress.getDistrictName(),
                        selectedAddress.getDetailAddress()));
                EventBus.getDefault().post(new AddressEvent(selectedAddress, AddressEvent.UPDATE_ADDRESS_TYPE));
                ToastUtils.showToast((CharSequence) "修改成功!");
                // Reloading replaces addressList with the server's copies after the event has gone
                // out.
                loadAddressList();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    private void saveAddress(String name, String phone, String detailAddress, int isDefault) {
        AddressBean addressBean = new AddressBean();
        // The region text is set only by a confirmed pick, so the picked area is there.
        addressBean.setProvinceId(selectedProvince.getId());
        addressBean.setCityId(selectedCity.getId());
        addressBean.setDistrictId(selectedDistrict.getId());
        addressBean.setName(name);
        addressBean.setPhone(phone);
        addressBean.setDetailAddress(detailAddress);
        addressBean.setIsDefault(isDefault);
        String url = "https://api.shop.example/app/userAddress/save";
        HttpUtil.postJson(this, url, JsonUtil.toJson(addressBean), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                ToastUtils.showToast((CharSequence) "添加成功!");
                // The reload goes through autoRefresh, so the refresh animation runs and its
                // listener calls loadAddressList.
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Returns the chosen address under the "data" extra with RESULT_OK and closes this screen.
     */
    private void finishWithResult(AddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the list without expecting a result; isSelect goes into the "data" extra that initData
     * reads for the title.
     */
    public static void start(Activity activity, boolean isSelect) {
        Intent intent = new Intent(activity, UserAddressListActivity.class);
        intent.putExtra("data", isSelect);
        activity.startActivity(intent);
    }

    /**
     * The value named resultCode is passed to startActivityForResult as the request code.
     */
    public static void startForResult(Activity activity, boolean isSelect, int resultCode) {
        Intent intent = new Intent(activity, UserAddressListActivity.class);
        intent.putExtra("data", isSelect);
        activity.startActivityForResult(intent, resultCode);
    }
}
