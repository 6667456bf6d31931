/*
 * Carries the update-check response: Data gives the latest versionCode, a description, a download
 * URL and a version label, all as strings.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 检查更新接口返回
 */
public class UpDateResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * versionCode is a string here while CommonUtils.getVersionCode returns an int, so
         * comparing them needs parsing.
         */
        private String versionCode;
        private String content;
        private String downloadUrl;
        private String version;

        public String getVersionCode() {
            return versionCode;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersion() {
            return version;
        }
    }
}
