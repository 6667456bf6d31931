/*
 * Models a reply whose nested Data holds four counts, all kept as strings, on top of what BaseResp
 * carries.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 兑换抽奖次数接口
 */

public class ExchangeShakeNumberResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing ExchangeShakeNumberResp
     * instance.
     */
    public class Data {
        /**
         * remainJoinNumber : 10
         * activeNumber : 35
         * remainPoint : 1
         * exchangePoint : 5
         */

        private String remainJoinNumber;
        /**
         * Every count is a String even though the sample values are numbers, so arithmetic needs
         * parsing, and Integer.parseInt throws NumberFormatException on null or non-numeric text;
         * a field never set stays null.
         */
        private String activeNumber;
        private String remainPoint;
        private String exchangePoint;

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
