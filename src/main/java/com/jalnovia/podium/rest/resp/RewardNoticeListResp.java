/*
 * Models a prize-notice reply: the response holds one Data with an image address, rule text and a
 * list of RewardNoticeList rows, each giving an id, a date and the winners as one string.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 奖品公告中奖通知名单
 */

public class RewardNoticeListResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * imageUrl : https://img.service.example/banner1.png
         * prizeRule : 奖项公告规则
         * list : [{"winId":"191220072121307337800","winningDate":"2017-10-1","winners":"获奖人1，获奖人2"},{"winId":"191220227853147340100","winningDate":"2017-10-5","winners":"获奖人3，获奖人4"}]
         */

        private String imageUrl;
        private String prizeRule;
        /**
         * Starts null and only setList changes it; check for null before iterating.
         */
        private List<RewardNoticeList> list;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPrizeRule() {
            return prizeRule;
        }

        public void setPrizeRule(String prizeRule) {
            this.prizeRule = prizeRule;
        }

        public List<RewardNoticeList> getList() {
            return list;
        }

        public void setList(List<RewardNoticeList> list) {
            this.list = list;
        }
    }

    /**
     * Non-static inner class, so each row needs an enclosing RewardNoticeListResp.
     */
    public class RewardNoticeList {
        /**
         * winId : 191220072121307337800
         * winningDate : 2017-10-1
         * winners : 获奖人1，获奖人2
         */

        private String winId;
        /**
         * The sample date is not zero-padded ("2017-10-1"), so comparing these strings misorders
         * dates: "2017-10-10" sorts before "2017-10-5".
         */
        private String winningDate;
        /**
         * All winners share one string, joined in the sample with a full-width comma "，", so
         * splitting on an ASCII comma would leave the names unseparated.
         */
        private String winners;

        public String getWinId() {
            return winId;
        }

        public void setWinId(String winId) {
            this.winId = winId;
        }

        public String getWinningDate() {
            return winningDate;
        }

        public void setWinningDate(String winningDate) {
            this.winningDate = winningDate;
        }

        public String getWinners() {
            return winners;
        }

        public void setWinners(String winners) {
            this.winners = winners;
        }
    }
}
