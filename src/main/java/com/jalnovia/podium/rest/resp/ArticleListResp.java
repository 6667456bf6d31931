package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

/**
 * 文章分享接口返回
 */
public class ArticleListResp extends BaseResp {
}
