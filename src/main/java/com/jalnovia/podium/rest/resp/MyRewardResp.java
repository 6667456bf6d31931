/*
 * Models a reply listing the user's own prizes: the response holds one Data, which pairs a list of
 * Reward entries with a single expressUrl for the whole reply. Each Reward carries a prize's
 * identifiers, redemption details, validity window, display text and shipment tracking, all as
 * strings. Data can only be built with an expressUrl and through an enclosing MyRewardResp, since
 * it is a non-static inner class whose one constructor takes that argument; the list is then set
 * separately.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 我的奖励接口返回
 */

public class MyRewardResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private List<Reward> myprizelist;
        /**
         * One value for the whole reply, while each Reward carries its own expressNumbers and
         * expressCode; this class never combines them.
         */
        private String expressUrl;

        /**
         * The only constructor, so Data has no no-argument constructor; myprizelist is left null
         * here and only setMyprizelist fills it.
         */
        public Data(String expressUrl) {
            this.expressUrl = expressUrl;
        }

        public List<Reward> getMyprizelist() {
            return myprizelist;
        }

        public void setMyprizelist(List<Reward> myprizelist) {
            this.myprizelist = myprizelist;
        }

        public String getExpressUrl() {
            return expressUrl;
        }

        public void setExpressUrl(String expressUrl) {
            this.expressUrl = expressUrl;
        }
    }

    /**
     * Non-static inner class like Data; every field is a String, so any value never set stays
     * null.
     */
    public class Reward {
        /**
         * activityPrizeId : HuageEdc
         * prizeAddressId : HuageEdcecca
         * prizeReceiveType : 1
         * prizeType : 6
         * prizeUser : HuafngEcc
         * prizePassword : HuageEcc
         * lotteryId : 1913813574829547510
         * effectiveDateBegin : 2017-10-30
         * effectiveDateEnd : 2017-10-31
         * ownerUserId : 1913191140294909953
         * businessUrl : http://biz.service.example/text/tnfiwnef
         * prizeId : 191381352034776723
         * isGroup : 2
         * imageUrl : https://img.service.example/T047767XTX.jpg
         * sponsor :  青春时光
         * title : 神仙奶盖茶
         * prizeName : 阿满奶盖茶
         * obtainTime : 2017-10-28 17:00
         * prizeStatus : 0
         * expressNumbers : 1234567890
         * expressCode : YTO
         */

        private String activityPrizeId;
        private String prizeAddressId;
        /**
         * prizeReceiveType and prizeType are numeric codes held as strings ("1" and "6" in the
         * sample); switch on the string value or parse it first.
         */
        private String prizeReceiveType;
        private String prizeType;
        private String prizeUser;
        private String prizePassword;
        /**
         * Kept as text because sample ids such as 1913813574829547510 have 19 digits: they fit in
         * a long but exceed 2^53, so parsing into a double would round them.
         */
        private String lotteryId;
        /**
         * Validity dates are text in yyyy-MM-dd form per the sample; with zero-padded months and
         * days, string order matches date order, as with "2017-10-30" before "2017-10-31".
         */
        private String effectiveDateBegin;
        private String effectiveDateEnd;
        private String ownerUserId;
        /**
         * A per-prize address, separate from the reply-wide expressUrl on Data.
         */
        private String businessUrl;
        private String prizeId;
        /**
         * Flag kept as text, "2" in the sample; test it with equals on the string value.
         */
        private String isGroup;
        private String imageUrl;
        private String sponsor;
        private String title;
        private String prizeName;
        /**
         * obtainTime uses "yyyy-MM-dd HH:mm" in the sample, without seconds, unlike the date-only
         * validity fields.
         */
        private String obtainTime;
        /**
         * Status code as text, "0" in the sample; comparisons must use the string.
         */
        private String prizeStatus;
        /**
         * Tracking number and carrier code for this prize; kept as text, so any leading zeros in a
         * number survive.
         */
        private String expressNumbers;
        private String expressCode;

        public String getActivityPrizeId() {
            return activityPrizeId;
        }

        public void setActivityPrizeId(String activityPrizeId) {
            this.activityPrizeId = activityPrizeId;
        }

        public String getPrizeAddressId() {
            return prizeAddressId;
        }

        public void setPrizeAddressId(String prizeAddressId) {
            this.prizeAddressId = prizeAddressId;
        }

        public String getPrizeReceiveType() {
            return prizeReceiveType;
        }

        public void setPrizeReceiveType(String prizeReceiveType) {
            this.prizeReceiveType = prizeReceiveType;
        }

        public String getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(String prizeType) {
            this.prizeType = prizeType;
        }

        public String getPrizeUser() {
            return prizeUser;
        }

        public void setPrizeUser(String prizeUser) {
            this.prizeUser = prizeUser;
        }

        public String getPrizePassword() {
            return prizePassword;
        }

        public void setPrizePassword(String prizePassword) {
            this.prizePassword = prizePassword;
        }

        public String getLotteryId() {
            return lotteryId;
        }

        public void setLotteryId(String lotteryId) {
            this.lotteryId = lotteryId;
        }

        public String getEffectiveDateBegin() {
            return effectiveDateBegin;
        }

        public void setEffectiveDateBegin(String effectiveDateBegin) {
            this.effectiveDateBegin = effectiveDateBegin;
        }

        public String getEffectiveDateEnd() {
            return effectiveDateEnd;
        }

        public void setEffectiveDateEnd(String effectiveDateEnd) {
            this.effectiveDateEnd = effectiveDateEnd;
        }

        public String getOwnerUserId() {
            return ownerUserId;
        }

        public void setOwnerUserId(String ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public String getBusinessUrl() {
            return businessUrl;
        }

        public void setBusinessUrl(String businessUrl) {
            this.businessUrl = businessUrl;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public void setPrizeId(String prizeId) {
            this.prizeId = prizeId;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getObtainTime() {
            return obtainTime;
        }

        public void setObtainTime(String obtainTime) {
            this.obtainTime = obtainTime;
        }

        public String getPrizeStatus() {
            return prizeStatus;
        }

        public void setPrizeStatus(String prizeStatus) {
            this.prizeStatus = prizeStatus;
        }

        public String getExpressNumbers() {
            return expressNumbers;
        }

        public void setExpressNumbers(String expressNumbers) {
            this.expressNumbers = expressNumbers;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }
    }
}
