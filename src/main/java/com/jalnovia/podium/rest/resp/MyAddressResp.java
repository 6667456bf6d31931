/*
 * Wraps the address response: getData returns a Data holding either a single addressId or a list
 * of Address entries, each a flat set of strings for one address. Neither nested class has setters
 * or constructors that assign fields, so values arrive only from outside and are null when absent.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 收货地址列表、新增收货地址接口返回
 */
public class MyAddressResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String addressId;
        /**
         * The list is null rather than empty when it was never filled, so callers should check
         * before iterating.
         */
        private List<Address> addresslist;

        public String getAddressId() {
            return addressId;
        }

        public List<Address> getAddresslist() {
            return addresslist;
        }
    }

    /**
     * Like Data, Address is a non-static inner class, so it needs an enclosing MyAddressResp
     * instance to exist.
     */
    public class Address {
        private String addressId;
        private String name;
        private String phone;
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        private String area;
        private String areaName;
        private String addressInfo;
        /**
         * isDefault is kept as a string, not a boolean, so callers compare its text themselves.
         */
        private String isDefault;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getArea() {
            return area;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddressInfo() {
            return addressInfo;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
