package com.jalnovia.podium.rest.resp;

/**
 * 获取用户信息接口返回：与登录返回的用户信息相同
 */
public class GetUserInfoResp extends LoginResp {
}
