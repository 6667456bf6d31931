/*
 * Server answer envelope with getters only. Callers compare ret with StatusCodeUtils.SUCCESS, show
 * desc on failure and parse result themselves.
 */
package com.jalnovia.main.model;

import com.google.gson.JsonElement;

/** 接口返回 {ret, desc, result}，result 保留原始 JSON **/

public class ResponseModel {
    private String ret;
    private String desc;
    private JsonElement result;

    public String getRet() {
        return ret;
    }

    public String getDesc() {
        return desc;
    }

    public JsonElement getResult() {
        return result;
    }
}
