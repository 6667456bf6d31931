/*
 * Response for a group's activity list. data carries the group name, the activity count as a
 * string, and a list of GroupActivity entries. Each entry keeps its start and end as separate date
 * and time strings. Data and GroupActivity are inner, non-static classes, so each instance belongs
 * to an enclosing GroupActivityListResp. Any field that wasn't filled is null.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 群组活动列表接口返回
 */
public class GroupActivityListResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String groupName;
        /**
         * The count is a string, so it must be parsed before it can be used as a number.
         */
        private String count;
        /**
         * Null when the list wasn't filled, so callers have to check before iterating.
         */
        private List<GroupActivity> groupActivityList;

        public String getGroupName() {
            return groupName;
        }

        public String getCount() {
            return count;
        }

        public List<GroupActivity> getGroupActivityList() {
            return groupActivityList;
        }
    }

    public class GroupActivity {
        private String groupActivityId;
        private String activityName;
        private String imageUrl;
        private String groupName;
        private String prizeName;
        /**
         * The start and end moments are split into date and time strings, and a caller must put
         * each pair back together to get a full moment.
         */
        private String startDate;
        private String startTime;
        private String endDate;
        private String endTime;

        public String getGroupActivityId() {
            return groupActivityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPrizeName() {
            return prizeName;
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
