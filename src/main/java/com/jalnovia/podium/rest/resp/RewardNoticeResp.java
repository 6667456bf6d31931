/*
 * Carries the winner-notice list response: Data holds noticelist, a list of RewardNotice rows,
 * each with an id, image, tag, sponsor, title, schedule strings and lottery type.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 中奖公告列表接口返回
 */
public class RewardNoticeResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * noticelist is null rather than empty when never filled.
         */
        private List<RewardNotice> noticelist;

        public List<RewardNotice> getNoticelist() {
            return noticelist;
        }
    }

    public class RewardNotice {
        /**
         * prizeNoticeId is the only identifier in a row; it is a string and may be null if not
         * filled.
         */
        private String prizeNoticeId;
        private String imageUrl;
        private String noticeTag;
        private String sponsor;
        private String title;
        private String startDate;
        private String endDate;
        private String startTime;
        private String endTime;
        /**
         * lotteryType is a string that this class does not interpret.
         */
        private String lotteryType;

        public String getPrizeNoticeId() {
            return prizeNoticeId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNoticeTag() {
            return noticeTag;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getTitle() {
            return title;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLotteryType() {
            return lotteryType;
        }
    }
}
