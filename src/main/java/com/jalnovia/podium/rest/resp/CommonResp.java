package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 通用接口返回(只有状态和提示)
 */
public class CommonResp extends BaseResp {
}
