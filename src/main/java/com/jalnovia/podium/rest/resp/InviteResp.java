/*
 * Response carrying invite details. data holds the number of invites as a string, the invite link,
 * and the URL of the invite QR code image.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 邀请信息：邀请人数、邀请链接、邀请二维码图片
 */
public class InviteResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String inviteNumber;
        private String inviteUrl;
        private String imageUrl;

        public String getInviteNumber() {
            return inviteNumber;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
