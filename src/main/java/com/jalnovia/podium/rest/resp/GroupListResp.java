/*
 * Response listing the user's groups. data wraps a list of GroupList entries, each giving a
 * group's id, its name and its count as a string.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 我的群组列表接口返回
 */
public class GroupListResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Null when the list wasn't filled, so callers have to check it before iterating.
         */
        private List<GroupList> groupList;

        public List<GroupList> getGroupList() {
            return groupList;
        }
    }

    public class GroupList {
        private String groupId;
        private String groupName;
        private String count;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getCount() {
            return count;
        }
    }
}
