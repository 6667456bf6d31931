/*
 * Models a reply listing gifted rewards: the response holds one Data, Data holds a list of Reward
 * entries, and each Reward is a flat set of string fields describing the prize, the sender, the
 * time and sharing details. Both Data and Reward are non-static inner classes, so each instance is
 * tied to an enclosing HaveGiveRewardResp. Nothing here fills in defaults, so any field or list
 * left unset stays null.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 获取已赠送领取列表
 */

public class HaveGiveRewardResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * Starts null and only setPrizeslist changes it, so check for null before iterating rather
         * than expecting an empty list.
         */
        private List<Reward> prizeslist;

        public List<Reward> getPrizeslist() {
            return prizeslist;
        }

        public void setPrizeslist(List<Reward> prizeslist) {
            this.prizeslist = prizeslist;
        }
    }

    public class Reward {
        /**
         * shareUrl : https://share.service.example/sims/appErnie/friendsShareConfirm?sendPrizesId=1512221741570613248##181300
         * shareContent : 分享文案
         * prizesImage : http://192.168.15.36:8082/ernie//img/rt1506394551006.jpg
         * activeTitle : _活动主题
         * prizesName : 奖品名
         * prizesNumber : 3
         * sendPersonalName : user****01
         * sendPersonalPhone : 138****0000
         * sendPrizesTime : 2017-10-01 15:42:18
         * isEnd : 1
         * groupId : 1
         * groupName : 一群
         */

        private String shareUrl;
        private String shareContent;
        private String prizesImage;
        private String activeTitle;
        private String prizesName;
        /**
         * A count held as text; the sample gives "3", and comparing such values as strings orders
         * "10" before "3", so parse them before comparing.
         */
        private String prizesNumber;
        private String sendPersonalName;
        /**
         * The sample shows the phone partly replaced by asterisks; this class stores whatever text
         * is set and does no masking itself.
         */
        private String sendPersonalPhone;
        /**
         * Held as text in the sample's "yyyy-MM-dd HH:mm:ss" form; turning it into a date needs a
         * parser using that pattern.
         */
        private String sendPrizesTime;
        /**
         * A flag kept as a string, "1" in the sample; compare it with equals against the string
         * value, not as a number.
         */
        private String isEnd;
        private String groupId;
        private String groupName;
        /**
         * Absent from the field sample above, though a sendPrizesId query parameter also appears
         * in the sample shareUrl.
         */
        private String sendPrizesId;

        public String getSendPrizesId() {
            return sendPrizesId;
        }

        public void setSendPrizesId(String sendPrizesId) {
            this.sendPrizesId = sendPrizesId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getPrizesImage() {
            return prizesImage;
        }

        public void setPrizesImage(String prizesImage) {
            this.prizesImage = prizesImage;
        }

        public String getActiveTitle() {
            return activeTitle;
        }

        public void setActiveTitle(String activeTitle) {
            this.activeTitle = activeTitle;
        }

        public String getPrizesName() {
            return prizesName;
        }

        public void setPrizesName(String prizesName) {
            this.prizesName = prizesName;
        }

        public String getPrizesNumber() {
            return prizesNumber;
        }

        public void setPrizesNumber(String prizesNumber) {
            this.prizesNumber = prizesNumber;
        }

        public String getSendPersonalName() {
            return sendPersonalName;
        }

        public void setSendPersonalName(String sendPersonalName) {
            this.sendPersonalName = sendPersonalName;
        }

        public String getSendPersonalPhone() {
            return sendPersonalPhone;
        }

        public void setSendPersonalPhone(String sendPersonalPhone) {
            this.sendPersonalPhone = sendPersonalPhone;
        }

        public String getSendPrizesTime() {
            return sendPrizesTime;
        }

        public void setSendPrizesTime(String sendPrizesTime) {
            this.sendPrizesTime = sendPrizesTime;
        }

        public String getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(String isEnd) {
            this.isEnd = isEnd;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
