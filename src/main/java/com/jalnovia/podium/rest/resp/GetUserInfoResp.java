package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 获取用户信息接口返回
 */
public class GetUserInfoResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String access_token;
        private String userPhone;
        private String userId;
        private String birthday;
        private String isAddress;
        private String userImage;
        private String userSex;
        private String userName;
        private String groupIds;

        public String getAccess_token() {
            return access_token;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserId() {
            return userId;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIsAddress() {
            return isAddress;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserName() {
            return userName;
        }

        public String getGroupIds() {
            return groupIds;
        }
    }
}
