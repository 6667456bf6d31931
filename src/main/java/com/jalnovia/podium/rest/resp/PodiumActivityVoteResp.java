package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 讲台投票接口返回
 */

public class PodiumActivityVoteResp extends BaseResp {
}
