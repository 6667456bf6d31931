/*
 * Status and message shared by the response classes. Both are read-only strings, and callers
 * compare status with string literals such as "200".
 */
package com.jalnovia.podium.model;

/**
 * 接口返回的公共部分：status 状态码("200" 成功, "9999" 需重新登录)，msg 提示信息
 */
public class BaseResp {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
