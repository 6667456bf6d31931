/*
 * Carries the joined-activities response: Data exposes one list of Activities rows holding image,
 * type, title, join time and status as strings.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 参与的活动接口返回
 */
public class ParticipateInResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * The list is named accesslist, unlike its element type; the getter returns it unchanged,
         * null when never filled.
         */
        private List<Activities> accesslist;

        public List<Activities> getAccesslist() {
            return accesslist;
        }
    }

    public class Activities {
        private String imageUrl;
        private String type;
        private String title;
        private String joinTime;
        private String activeStatus;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getActiveStatus() {
            return activeStatus;
        }
    }
}
