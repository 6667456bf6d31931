/*
 * Response to creating a group. data holds only the new group's id, as a string.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 创建群组接口返回
 */
public class GroupCreateResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String groupId;

        public String getGroupId() {
            return groupId;
        }
    }
}
