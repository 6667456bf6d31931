package com.jalnovia.podium.model;

/**
 * 登录接口返回(只读状态)
 */
public class UserId extends BaseResp {
}
