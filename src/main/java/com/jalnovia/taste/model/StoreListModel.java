/*
 * Response wrapper for the store list: data holds StoreList entries, and each entry has ids, logo,
 * name, address, average price and a list of StoreTags. The outer class and all three nested
 * classes implement Serializable, so an entry can be passed through Java serialization together
 * with its tags. Apart from the tag list, which starts out empty, the class only exposes fields
 * through getters.
 */
package com.jalnovia.taste.model;

import com.jalnovia.podium.model.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */
public class StoreListModel extends BaseResp implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private List<StoreList> storeList;

        public List<StoreList> getStoreList() {
            return storeList;
        }
    }

    public static class StoreList implements Serializable {

        private String storeId;
        private String businessId;
        private String storeLogo;
        private String storeName;
        private String storeAddress;
        private String avgPrice;
        /**
         * Starts as an empty list, so getStoreTags returns an empty list rather than null when
         * nothing replaces it; a store with no tags then needs no null check.
         */
        private List<StoreTags> storeTags = new ArrayList<>();

        public String getStoreId() {
            return storeId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        /**
         * The average price is text, so any formatting or parsing is left to the caller.
         */
        public String getAvgPrice() {
            return avgPrice;
        }

        public List<StoreTags> getStoreTags() {
            return storeTags;
        }
    }

    public static class StoreTags implements Serializable {

        private String storeTag;

        public String getStoreTag() {
            return storeTag;
        }
    }
}
