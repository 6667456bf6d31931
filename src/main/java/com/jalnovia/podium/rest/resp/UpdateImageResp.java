/*
 * Carries the avatar upload response, whose Data holds only the image URL string, null if absent.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 上传头像接口返回
 */
public class UpdateImageResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
