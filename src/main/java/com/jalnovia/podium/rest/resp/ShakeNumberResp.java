/*
 * Models a reply on draw counts: its Data repeats the four string counters of
 * ExchangeShakeNumberResp.Data and adds rule text, a rule address and three tallies. The two Data
 * classes are separate types with no shared parent, so renaming a shared counter in one leaves the
 * other unchanged.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 获取摇一摇次数
 */

public class ShakeNumberResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class; create it through an enclosing ShakeNumberResp instance.
     */
    public class Data {
        /**
         * remainJoinNumber : 10
         * activeNumber : 35
         * remainPoint : 1
         * exchangePoint : 5
         * pointsRule : 积分规则
         * activeRuleUrl : 摇奖规则URL
         * todayActiveNum:今日摇奖数量
         * totalActiveNum:累计已摇
         * activeJoinNum:已摇几次
         */

        private String remainJoinNumber;
        /**
         * All counters are strings, so one never set stays null and arithmetic needs
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        private String activeNumber;
        private String remainPoint;
        private String exchangePoint;
        /**
         * pointsRule carries rule text itself, whereas activeRuleUrl below carries an address to a
         * rules page.
         */
        private String pointsRule;
        private String activeRuleUrl;
        /**
         * Per the sample notes the three tallies differ only in scope: shakes so far, a running
         * total and today's count; their getters appear in a different order than these
         * declarations.
         */
        private String activeJoinNum;
        private String totalActiveNum;
        private String todayActiveNum;

        public String getTodayActiveNum() {
            return todayActiveNum;
        }

        public void setTodayActiveNum(String todayActiveNum) {
            this.todayActiveNum = todayActiveNum;
        }

        public String getPointsRule() {
            return pointsRule;
        }

        public void setPointsRule(String pointsRule) {
            this.pointsRule = pointsRule;
        }

        public String getTotalActiveNum() {
            return totalActiveNum;
        }

        public void setTotalActiveNum(String totalActiveNum) {
            this.totalActiveNum = totalActiveNum;
        }

        public String getActiveRuleUrl() {
            return activeRuleUrl;
        }

        public void setActiveRuleUrl(String activeRuleUrl) {
            this.activeRuleUrl = activeRuleUrl;
        }

        public String getActiveJoinNum() {
            return activeJoinNum;
        }

        public void setActiveJoinNum(String activeJoinNum) {
            this.activeJoinNum = activeJoinNum;
        }

        public String getRemainJoinNumber() {
            return remainJoinNumber;
        }

        public void setRemainJoinNumber(String remainJoinNumber) {
            this.remainJoinNumber = remainJoinNumber;
        }

        public String getActiveNumber() {
            return activeNumber;
        }

        public void setActiveNumber(String activeNumber) {
            this.activeNumber = activeNumber;
        }

        public String getRemainPoint() {
            return remainPoint;
        }

        public void setRemainPoint(String remainPoint) {
            this.remainPoint = remainPoint;
        }

        public String getExchangePoint() {
            return exchangePoint;
        }

        public void setExchangePoint(String exchangePoint) {
            this.exchangePoint = exchangePoint;
        }
    }
}
