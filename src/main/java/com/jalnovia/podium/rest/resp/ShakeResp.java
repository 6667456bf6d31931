/*
 * Models the reply to a single shake: its Data reports the outcome through an int flag named
 * isWinning and, in the sample, names the prize grade, the podium item, its sponsor and the user's
 * activity record, with a prize id added.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 摇一摇接口返回
 */

public class ShakeResp extends BaseResp {

    /**
     * data : {"isWinning":1,"prizeGradeName":"特等奖","prizeTitle":"这是一场世界瞩目的发布会","publishTime":"2017/10/18","podiumId":"1912199201893846348","sponsor":"1111","userActivityId":"12015060655598018050"}
     */

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * isWinning : 1
         * prizeGradeName : 特等奖
         * prizeTitle : 这是一场世界瞩目的发布会
         * publishTime : 2017/10/18
         * podiumId : 1912199201893846348
         * sponsor : 1111
         * userActivityId : 12015060655598018050
         * prizeId：奖品ID
         */

        private int isWinning;
        private String prizeGradeName;
        private String prizeTitle;
        /**
         * The sample uses slashes ("2017/10/18"), unlike the dashed dates in the other replies, so
         * a shared date parser would need both patterns.
         */
        private String publishTime;
        private String podiumId;
        private String sponsor;
        /**
         * Text, not a number: the sample 12015060655598018050 has 20 digits and exceeds
         * Long.MAX_VALUE (9223372036854775807), so it cannot be parsed into a long.
         */
        private String userActivityId;
        /**
         * Not present in the sample data above; it stays null when unset.
         */
        private String prizeId;

        public int getIsWinning() {
            return isWinning;
        }

        public void setIsWinning(int isWinning) {
            this.isWinning = isWinning;
        }

        public String getPrizeGradeName() {
            return prizeGradeName;
        }

        public void setPrizeGradeName(String prizeGradeName) {
            this.prizeGradeName = prizeGradeName;
        }

        public String getPrizeTitle() {
            return prizeTitle;
        }

        public void setPrizeTitle(String prizeTitle) {
            this.prizeTitle = prizeTitle;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getPodiumId() {
            return podiumId;
        }

        public void setPodiumId(String podiumId) {
            this.podiumId = podiumId;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public String getUserActivityId() {
            return userActivityId;
        }

        public void setUserActivityId(String userActivityId) {
            this.userActivityId = userActivityId;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public void setPrizeId(String prizeId) {
            this.prizeId = prizeId;
        }
    }
}
