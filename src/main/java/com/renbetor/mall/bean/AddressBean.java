/*
 * Holds one postal address as flat fields: province, city and district each as an id and a name, a
 * detail line, a full address, and a contact name and phone. Being Serializable, it can be put
 * into Intent extras or a Bundle whole.
 */
package com.renbetor.mall.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private int addressId;
    private int cityId;
    private String cityName;
    private String detailAddress;
    private int districtId;
    private String districtName;
    /**
     * fullAddress is its own field; nothing here builds it from the province, city, district and
     * detail names.
     */
    private String fullAddress;
    /**
     * An int rather than a boolean, so Gson maps a JSON number onto it but throws on a JSON true
     * or false.
     */
    private int isDefault;
    private String name;
    /**
     * Like the other int ids, orderId stays 0 until a setter or parser assigns it.
     */
    private int orderId;
    private String phone;
    private int provinceId;
    private String provinceName;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
