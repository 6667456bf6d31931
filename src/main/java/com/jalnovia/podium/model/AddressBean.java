/*
 * Immutable set of the three place names picked in the address selector. They are set only through
 * the constructor, which takes the area first, then the city, then the province.
 */
package com.jalnovia.podium.model;

/**
 * 地址选择器选中的省、市、区名称
 */
public class AddressBean {

    private String areaName;
    private String cityName;
    private String provinceName;

    public AddressBean(String areaName, String cityName, String provinceName) {
        this.areaName = areaName;
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
