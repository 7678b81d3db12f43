/*
 * Collects name, phone, a province–city–district choice and a detail line, validates them in that
 * order and posts them to the save endpoint. The region comes from a bottom-sheet picker of three
 * wheels that loads levels in a chain: provinces, then the cities of the chosen province, then the
 * districts of the chosen city. Each wheel's name list is the one its adapter holds, and the
 * parallel bean list at the same index carries the id. Only the picker's confirm fixes the
 * selected beans that saveAddress reads.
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

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.CityBean;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.widget.SwitchButton;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;
import app.util.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增收货地址页面: the add form of UserAddressListActivity as a screen of its own, opened from the
 * pay dialog when the order has no address. The saved address is posted as an AddressEvent of
 * type CREATE, so the pay dialog takes it, and the screen closes.
 */
public class CreateAddressActivity extends BaseActivity {
    public AppCompatEditText nameEdit;
    public AppCompatEditText phoneEdit;
    public SwitchButton switchButton;
    public AppCompatTextView addressText;
    public AppCompatEditText detailEdit;

    public WheelView provinceWheel, cityWheel, districtWheel;
    /**
     * Parallel to the name lists: entry i of a bean list is the place shown at row i of its wheel,
     * and it supplies the id sent to the server.
     */
    public List<CityBean> provinceBeans;
    public List<CityBean> cityBeans;
    public List<CityBean> districtBeans;
    public List<String> provinceNames;
    public List<String> cityNames;
    public List<String> districtNames;
    /**
     * Current row of each wheel; the province and city listeners compare against these to ignore a
     * reselection of the same row.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;
    public int districtIndex = 0;
    /**
     * Set only on the picker's confirm; saveAddress reads their ids.
     */
    private CityBean selectedProvince;
    private CityBean selectedCity;
    private CityBean selectedDistrict;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CreateAddressActivity.class));
    }

    @Override
    public int getLayoutId() {
        // Reuses the add-address dialog layout, so that layout's own title and close icon are
        // hidden below.
        return R.layout.dialog_add_address;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("新增收货地址"));
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        findViewById(R.id.iv_cancel).setVisibility(View.GONE);
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);
        switchButton = findViewById(R.id.switch_button);
        addressText = findViewById(R.id.tv_address);
        detailEdit = findViewById(R.id.et_detail_address);
        // New addresses start as the default.
        switchButton.setCheck(true);
    }

    @Override
    public void initListener() {
        addressText.setOnClickListener(view -> showCityPicker());
        findViewById(R.id.btn_save).setOnClickListener(view -> {
            String name = nameEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            String address = addressText.getText().toString();
            String detailAddress = detailEdit.getText().toString();

            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请先填写收货人姓名!", Gravity.BOTTOM);
                return;
            }

            if (!ValidateUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast((CharSequence) "请输入正确的手机号");
                return;
            }

            // tv_address is filled only by the picker's confirm, which also sets the selected
            // beans, so passing this check means saveAddress has ids to read.
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast("请先选择所在地区!", Gravity.BOTTOM);
                return;
            }

            if (TextUtils.isEmpty(detailAddress)) {
                ToastUtils.showToast("请先填写详细地址!", Gravity.BOTTOM);
                return;
            }

            // The switch maps to isDefault 1 when on and 0 when off.
            saveAddress(name, phone, detailAddress, switchButton.isChoose() ? 1 : 0);
        });
    }

    private void showCityPicker() {
        // Every opening starts over from the first row of each level; an earlier choice is not
        // preselected.
        provinceIndex = cityIndex = districtIndex = 0;
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);
        dialog.setContentView(contentView);
        // Not hideable, so a downward drag does not hide the sheet; it closes through cancel, an
        // outside touch or back.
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
        // The adapters keep these list objects, so later loads clear and refill them rather than
        // assign new lists.
        provinceWheel.setAdapter(new ArrayWheelAdapter<>(provinceNames));
        cityWheel.setAdapter(new ArrayWheelAdapter<>(cityNames));
        districtWheel.setAdapter(new ArrayWheelAdapter<>(districtNames));

        // A new province resets city and district to their first rows and loads its cities; that
        // response then loads the districts.
        provinceWheel.setOnItemSelectedListener(index -> {
            if (index == provinceIndex) return;
            provinceIndex = index;
            cityIndex = districtIndex = 0;
            queryAreaList(provinceBeans.get(provinceIndex).getId(), 1);
        });
        cityWheel.setOnItemSelectedListener(index -> {
            if (index == cityIndex) return;
            cityIndex = index;
            districtIndex = 0;
            queryAreaList(cityBeans.get(cityIndex).getId(), 2);
        });
        // Districts are the last level, so a change only records the row.
        districtWheel.setOnItemSelectedListener(index -> districtIndex = index);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        contentView.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // Confirm is ignored while any level has fewer rows than its index, e.g. while the
            // district list is still empty, so the gets below stay within the lists.
            if (provinceIndex >= provinceNames.size() || cityIndex >= cityNames.size() || districtIndex >= districtNames.size()) return;
            selectedProvince = provinceBeans.get(provinceIndex);
            selectedCity = cityBeans.get(cityIndex);
            selectedDistrict = districtBeans.get(districtIndex);
            addressText.setText(String.format("%s-%s-%s", provinceNames.get(provinceIndex), cityNames.get(cityIndex), districtNames.get(districtIndex)));
            dialog.dismiss();
        });

        dialog.show();
        // Parent id 0 with type 0 asks for the provinces, which starts the chain.
        queryAreaList(0, 0);
    }

    // type: 0 loads provinces, 1 cities, 2 districts
    private void queryAreaList(int pid, int type) {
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
                // A null list leaves the wheels as they were.
                if (data == null) {
                    return;
                }
                switch (type) {
                    case 0:
                        provinceBeans = data;
                        provinceNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // At the first province the cities of row 0 are requested, matching
                            // the index reset in the picker.
                            if (i == 0) {
                                queryAreaList(provinceBeans.get(0).getId(), 1);
                            }
                            provinceNames.add(data.get(i).getName());
                        }
                        // After a refill the wheel is set to the row its index holds; for
                        // provinces that is always row 0.
                        provinceWheel.setCurrentItem(0);
                        break;
                    case 1:
                        cityBeans = data;
                        cityNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // Districts are requested for the row in cityIndex, which is 0 after a
                            // reset; if the list has fewer rows than that, no district request is
                            // made.
                            if (i == cityIndex) {
                                queryAreaList(cityBeans.get(cityIndex).getId(), 2);
                            }
                            cityNames.add(data.get(i).getName());
                        }
                        cityWheel.setCurrentItem(cityIndex);
                        break;
                    case 2:
                        districtBeans = data;
                        districtNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            districtNames.add(data.get(i).getName());
                        }
                        districtWheel.setCurrentItem(districtIndex);
                        break;
                }
            }
        });
    }

    /**
     * Sends the ids of the confirmed places, not their names; the event carries the AddressBean
     * the server returns in onData.
     */
    private void saveAddress(String name, String phone, String detailAddress, int isDefault) {
        AddressBean addressBean = new AddressBean();
        addressBean.setProvinceId(selectedProvince.getId());
        addressBean.setCityId(selectedCity.getId());
        addressBean.setDistrictId(selectedDistrict.getId());
        addressBean.setName(name);
        addressBean.setPhone(phone);
        addressBean.setDetailAddress(detailAddress);
        addressBean.setIsDefault(isDefault);
        String url = "https://api.shop.example/app/userAddress/save";
        HttpUtil.postJson(this, url, JsonUtil.toJson(addressBean), new BaseJsonCallback<AddressBean>() {
            @Override
            public void onData(AddressBean data) {
                ToastUtils.showToast((CharSequence) "添加成功!");
                // Posted before finishing so that subscribers such as the pay dialog get the new
                // address; CREATE_ADDRESS_TYPE marks it as an addition.
                EventBus.getDefault().post(new AddressEvent(data, AddressEvent.CREATE_ADDRESS_TYPE));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the form stays open with its input, so the user can retry.
                ToastUtils.showToast(message);
            }
        });
    }
}
