/*
 * Carries the activity list response: Data combines the user's sign-in state and streak counters
 * with a list of Podium entries describing each activity's schedule, lottery type and optional H5
 * page. Every value is a string except signCoinNum.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 抽奖活动列表接口返回
 */
public class PodiumActivityResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String isSignIn;
        private String continuousDays;
        private String continuousTotalDays;
        /**
         * signCoinNum is a primitive int, so when the field is never filled it reads 0 rather than
         * null, unlike the string fields around it.
         */
        private int signCoinNum;
        /**
         * podiumList is null, not empty, when never filled.
         */
        private List<Podium> podiumList;

        public String getIsSignIn() {
            return isSignIn;
        }

        public String getContinuousDays() {
            return continuousDays;
        }

        public String getContinuousTotalDays() {
            return continuousTotalDays;
        }

        public int getSignCoinNum() {
            return signCoinNum;
        }

        public List<Podium> getPodiumList() {
            return podiumList;
        }
    }

    public class Podium {
        private String imageUrl;
        private String noticeTag;
        private String sponsor;
        private String title;
        /**
         * Start and end arrive as four separate date and time strings; this class neither combines
         * nor parses them.
         */
        private String startDate;
        private String endDate;
        private String startTime;
        private String endTime;
        private String lotteryType;
        private String groupId;
        private String podiumId;
        /**
         * isH5Activity is text, so whether to open H5Url is decided by the caller comparing that
         * string.
         */
        private String isH5Activity;
        /**
         * The field name H5Url starts with a capital letter, so anything that maps fields by name
         * must use that exact spelling.
         */
        private String H5Url;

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

        public String getGroupId() {
            return groupId;
        }

        public String getPodiumId() {
            return podiumId;
        }

        public String getIsH5Activity() {
            return isH5Activity;
        }

        public String getH5Url() {
            return H5Url;
        }
    }
}
