/*
 * Carries the agreement response, whose Data holds a single agreementUrl string, null if absent.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 用户协议接口返回
 */
public class UserRuleResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String agreementUrl;

        public String getAgreementUrl() {
            return agreementUrl;
        }
    }
}
