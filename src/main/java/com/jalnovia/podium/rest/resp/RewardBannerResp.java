/*
 * Carries the winner-banner response: Data holds activeList, a list of RewardBanner entries with
 * image, sponsor and date and time strings.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 中奖公告轮播图接口返回
 */
public class RewardBannerResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private List<RewardBanner> activeList;

        public List<RewardBanner> getActiveList() {
            return activeList;
        }
    }

    /**
     * Unlike PodiumBanner, RewardBanner is a non-static inner class, so it needs an enclosing
     * RewardBannerResp and is not Serializable.
     */
    public class RewardBanner {
        private String imageUrl;
        private String sponsor;
        private String startDate;
        private String endDate;
        private String startTime;
        private String endTime;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSponsor() {
            return sponsor;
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
    }
}
