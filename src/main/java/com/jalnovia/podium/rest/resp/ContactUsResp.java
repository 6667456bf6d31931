/*
 * Models a reply that carries a company name, telephone and email in a nested Data object, on top
 * of what BaseResp holds.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 联系我们
 */

public class ContactUsResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so an instance can only be made through an enclosing
     * ContactUsResp, as in resp.new Data().
     */
    public class Data {

        private String corpName;
        private String corpTelephone;
        private String email;

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getCorpTelephone() {
            return corpTelephone;
        }

        public void setCorpTelephone(String corpTelephone) {
            this.corpTelephone = corpTelephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
