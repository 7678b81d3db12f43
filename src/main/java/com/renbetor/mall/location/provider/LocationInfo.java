/*
 * Serializable holder for one location's coordinates, address, detailed address, city name and
 * city code; both address strings start empty.
 */
package com.renbetor.mall.location.provider;

import java.io.Serializable;

/**
 * 定位信息
 */
public class LocationInfo implements Serializable {

    public String address = "";  // 经纬度对应的地址
    public double latitude;
    public double longitude;
    public String detailAddressName = ""; // 具体到某栋房的地址，比如：xx市xx街道xx小区xx栋xx层xx室
    public String cityName;       // 经纬度对应的城市名称
    public int adCode;            // 经纬度对应的城市code

}
