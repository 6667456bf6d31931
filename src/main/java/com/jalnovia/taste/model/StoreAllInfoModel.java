/*
 * Holds a store's full detail response: Data carries the store fields, its room options and a list
 * of dish categories, each category holds its dishes, and every value, including prices and sort
 * keys, is kept as a String. The types only store and return what they are given; nothing is
 * parsed, checked or defaulted, so any field or list may be null when absent. Data, PrivateRooms
 * and MeunList are inner classes, so each instance is tied to an enclosing StoreAllInfoModel,
 * while DashInfo is static and can be made on its own.
 */
package com.jalnovia.taste.model;

import com.jalnovia.podium.model.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so the whole object graph can go through Java serialization; every nested type here
 * also implements it, which is needed because their fields are not transient.
 */
public class StoreAllInfoModel extends BaseResp implements Serializable {

    /**
     * Null until setData is called, so chained calls such as getData().getMeunList() need a null
     * check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static, so creating one needs an outer instance (outer.new Data()), and serializing it
     * also writes that outer object.
     */
    public class Data implements Serializable {

        private String storeUrl;
        private String averagePrice;
        private PrivateRooms privateRooms;
        private String businessTel;
        private String businessTime;
        /**
         * Categories in the order received, each with its own dish list; nothing here sorts them
         * by dashClassSort.
         */
        private List<MeunList> meunList;
        private String businessId;
        private String businessAdd;
        private String businessName;
        /**
         * Tags are plain strings; the list is returned as stored, not copied.
         */
        private List<String> businessTag;

        public String getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessTel() {
            return businessTel;
        }

        public void setBusinessTel(String businessTel) {
            this.businessTel = businessTel;
        }

        public String getBusinessAdd() {
            return businessAdd;
        }

        public void setBusinessAdd(String businessAdd) {
            this.businessAdd = businessAdd;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public List<String> getBusinessTag() {
            return businessTag;
        }

        public void setBusinessTag(List<String> businessTag) {
            this.businessTag = businessTag;
        }

        /**
         * The accessor pair is named Rooms while the field is privateRooms, so tools that map by
         * accessor names see a property called rooms and tools that map by fields see
         * privateRooms.
         */
        public PrivateRooms getRooms() {
            return privateRooms;
        }

        public void setRooms(PrivateRooms privateRooms) {
            this.privateRooms = privateRooms;
        }

        public List<MeunList> getMeunList() {
            return meunList;
        }

        public void setMeunList(List<MeunList> meunList) {
            this.meunList = meunList;
        }


    }
    /**
     * Four room options, each a String returned exactly as stored; there is no count or
     * availability logic here.
     */
    public class PrivateRooms implements Serializable {
        /**
         * smallRoom : eee
         * midRoom : rrr
         * bigRoom : ttt
         * bigHall : ccc
         */

        private String bigRoom;
        private String midRoom;
        private String smallRoom;
        private String bigHall;

        public String getBigRoom() {
            return bigRoom;
        }

        public void setBigRoom(String bigRoom) {
            this.bigRoom = bigRoom;
        }

        public String getMidRoom() {
            return midRoom;
        }

        public void setMidRoom(String midRoom) {
            this.midRoom = midRoom;
        }

        public String getSmallRoom() {
            return smallRoom;
        }

        public void setSmallRoom(String smallRoom) {
            this.smallRoom = smallRoom;
        }

        public String getBigHall() {
            return bigHall;
        }

        public void setBigHall(String bigHall) {
            this.bigHall = bigHall;
        }
    }

    /**
     * One dish category: id, name, a sort key stored as text, and its dishes. Comparing
     * dashClassSort values as strings puts "10" before "9", so numeric ordering needs parsing
     * first.
     */
    public class MeunList implements Serializable {
        /**
         * dashClassId : uuu
         * dashClassName : iii
         * dashClassSort : ooo
         * dashInfo : [{"cutPrize":"ppp","oldPrize":"aaa","foodStart":"sss","dashImg":"ddd","sort":"fff","dashClassId":"ggg","dashName":"hhh","dashId":"jjj","foodEnd":"kkk","foodFlg":"lll"}]
         */

        private String dashClassId;
        private String dashClassName;
        private String dashClassSort;
        private List<DashInfo> dashInfo;

        public String getDashClassId() {
            return dashClassId;
        }

        public void setDashClassId(String dashClassId) {
            this.dashClassId = dashClassId;
        }

        public String getDashClassName() {
            return dashClassName;
        }

        public void setDashClassName(String dashClassName) {
            this.dashClassName = dashClassName;
        }

        public String getDashClassSort() {
            return dashClassSort;
        }

        public void setDashClassSort(String dashClassSort) {
            this.dashClassSort = dashClassSort;
        }

        public List<DashInfo> getDashInfo() {
            return dashInfo;
        }

        public void setDashInfo(List<DashInfo> dashInfo) {
            this.dashInfo = dashInfo;
        }
    }
    /**
     * Static, unlike the other nested types, so instances need no StoreAllInfoModel and can be
     * held on their own, as DishInfoModel and SerMap do.
     */
    public static class DashInfo implements Serializable {
        /**
         * cutPrize : ppp
         * oldPrize : aaa
         * foodStart : sss
         * dashImg : ddd
         * sort : fff
         * dashClassId : ggg
         * dashName : hhh
         * dashId : jjj
         * foodEnd : kkk
         * foodFlg : lll
         */

        private String cutPrize;
        /**
         * Both prices are text; any arithmetic such as a discount difference needs parsing, and a
         * non-numeric value would fail at that point, not here.
         */
        private String oldPrize;
        private String foodStart;
        private String dashImg;
        private String sort;
        /**
         * Repeats the category id on each dish, which lets a dish be linked to its category
         * without the enclosing MeunList.
         */
        private String dashClassId;
        private String dashName;
        private String dashId;
        private String foodEnd;
        private String foodFlg;
        /**
         * Dish description; like every field here it is null until set.
         */
        private String dashDescribe;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getDashDescribe() {
            return dashDescribe;
        }

        public void setDashDescribe(String dashDescribe) {
            this.dashDescribe = dashDescribe;
        }

        public String getDashClassId() {
            return dashClassId;
        }

        public void setDashClassId(String dashClassId) {
            this.dashClassId = dashClassId;
        }

        public String getFoodFlg() {
            return foodFlg;
        }

        public void setFoodFlg(String foodFlg) {
            this.foodFlg = foodFlg;
        }

        public String getFoodStart() {
            return foodStart;
        }

        public void setFoodStart(String foodStart) {
            this.foodStart = foodStart;
        }

        public String getFoodEnd() {
            return foodEnd;
        }

        public void setFoodEnd(String foodEnd) {
            this.foodEnd = foodEnd;
        }

        public String getDashId() {
            return dashId;
        }

        public void setDashId(String dashId) {
            this.dashId = dashId;
        }

        public String getDashImg() {
            return dashImg;
        }

        public void setDashImg(String dashImg) {
            this.dashImg = dashImg;
        }

        public String getDashName() {
            return dashName;
        }

        public void setDashName(String dashName) {
            this.dashName = dashName;
        }

        public String getCutPrize() {
            return cutPrize;
        }

        public void setCutPrize(String cutPrize) {
            this.cutPrize = cutPrize;
        }

        public String getOldPrize() {
            return oldPrize;
        }

        public void setOldPrize(String oldPrize) {
            this.oldPrize = oldPrize;
        }
    }

}
