/*
 * Carries the banner response: Data holds activeList, a list of PodiumBanner entries with id,
 * title, sponsor, image and start and end date and time strings.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * 抽奖活动轮播图接口返回
 */
public class PodiumBannerResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private List<PodiumBanner> activeList;

        public List<PodiumBanner> getActiveList() {
            return activeList;
        }
    }

    /**
     * PodiumBanner is static and Serializable, so a banner can be serialized on its own without an
     * enclosing response; every field is a String, which is itself serializable. Its serialization
     * identity is computed from the class shape, so changing its fields makes previously
     * serialized banners unreadable.
     */
    public static class PodiumBanner implements Serializable {
        private String activeId;
        private String title;
        private String sponsor;
        private String imageUrl;
        private String startDate;
        private String startTime;
        private String endDate;
        private String endTime;

        public String getActiveId() {
            return activeId;
        }

        public String getTitle() {
            return title;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
