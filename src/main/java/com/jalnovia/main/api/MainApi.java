/*
 * Declares the server endpoints as a Retrofit interface. Every method is a form-encoded POST that
 * sends one field named "data" and returns an RxJava Observable of ResponseModel. Paths are
 * relative and resolve against the base URL of the Retrofit instance that creates the interface.
 * Callers must pack all arguments into the single params string; nothing here fixes its format.
 * Retrofit does not send a request until the returned Observable is subscribed, and each
 * subscription sends the request again.
 */
package com.jalnovia.main.api;

import com.jalnovia.main.model.ResponseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Path prefixes group the endpoints: userSingnIn for home, sign-in and withdrawal calls, myInfo
 * for balance, shares and binding, tadverShare for share status, withdrawals for balance changes,
 * and dataAnalysis for the summary and region queries. Path strings must match the server exactly
 * as written, including their spelling. To add an endpoint, copy the same three annotations and
 * the single data field.
 */
public interface MainApi {
    @FormUrlEncoded
    @POST("userSingnIn/addUserInfo.do")
    Observable<com.jalnovia.main.model.ResponseModel> addUserInfo(@Field("data") String params);

    /**
     * 查询我的余额
     */
    @FormUrlEncoded
    @POST("myInfo/acBalance.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryBalance(@Field("data") String params);

    /**
     * 查询我的分享数
     */
    @FormUrlEncoded
    @POST("myInfo/directShare.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryDirectShare(@Field("data") String params);

    /**
     * 查询我的间接分享数量
     */
    @FormUrlEncoded
    @POST("myInfo/indirctShareAmount.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryIndirectShare(@Field("data") String params);

    /**
     * 查询首页详情
     */
    @FormUrlEncoded
    @POST("userSingnIn/homeDetails.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryHomeDetails(@Field("data") String params);

    /**
     * 获取首页列表
     */
    @FormUrlEncoded
    @POST("userSingnIn/homeList.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryHomeList(@Field("data") String params);

    /**
     * 更新分享状态
     */
    @FormUrlEncoded
    @POST("tadverShare/share.do")
    Observable<com.jalnovia.main.model.ResponseModel> shareStatus(@Field("data") String params);

    /**
     * 删除分享状态
     */
    @FormUrlEncoded
    @POST("tadverShare/delShare.do")
    Observable<com.jalnovia.main.model.ResponseModel> delShare(@Field("data") String params);

    /**
     * 每日领取人数
     */
    @FormUrlEncoded
    @POST("userSingnIn/dayReceive.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryDayPeople(@Field("data") String params);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("userSingnIn/withdrawals.do")
    Observable<com.jalnovia.main.model.ResponseModel> withdrawals(@Field("data") String params);

    /**
     * 获取未领取的数量
     */
    @FormUrlEncoded
    @POST("userSingnIn/notAccepted.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryNoPrizeCount(@Field("data") String params);

    /**
     * 获取微信绑定状态
     */
    @FormUrlEncoded
    @POST("myInfo/selectBoundState.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryWechatStatus(@Field("data") String params);

    /**
     * 获取抽奖配置
     */
    @FormUrlEncoded
    @POST("userSingnIn/getConfigure.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryLuckDraw(@Field("data") String params);

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("myInfo/updatBoundState.do")
    Observable<com.jalnovia.main.model.ResponseModel> bindWechat(@Field("data") String params);

    /**
     * 余额变动详情
     */
    @FormUrlEncoded
    @POST("withdrawals/changeDetails.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryChangeDetails(@Field("data") String params);

    /**
     * 查询区域汇总信息
     */
    @FormUrlEncoded
    @POST("dataAnalysis/regionalTotal.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryRegionInfoTotal(@Field("data") String params);

    /**
     * 查详情
     */
    @FormUrlEncoded
    @POST("dataAnalysis/detailed.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryDetailList(@Field("data") String params);

    /**
     * 查询汇总列表
     */
    @FormUrlEncoded
    @POST("dataAnalysis/totalList.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryTotalList(@Field("data") String params);

    /**
     * 查询来源信息
     */
    @FormUrlEncoded
    @POST("dataAnalysis/getSource.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryInfoFromList(@Field("data") String params);

    /**
     * 查询资金消耗信息
     */
    @FormUrlEncoded
    @POST("dataAnalysis/capitalConsume.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryCapitalConsumeList(@Field("data") String params);

    /**
     * 查询区域详细信息
     */
    @FormUrlEncoded
    @POST("dataAnalysis/regionInfo.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryRegionInfoList(@Field("data") String params);

    /**
     * 查询区域列表
     */
    @FormUrlEncoded
    @POST("dataAnalysis/regionList.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryCityInfoList(@Field("data") String params);

    /**
     * 查询数据汇总
     */
    @FormUrlEncoded
    @POST("dataAnalysis/dataSummary.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryDataSummary(@Field("data") String params);

    /**
     * 查询总金额
     */
    @FormUrlEncoded
    @POST("dataAnalysis/totalAmount.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryTotalAmount(@Field("data") String params);

    /**
     * 查询赏金详情
     */
    @FormUrlEncoded
    @POST("myInfo/incomeDetail.do")
    Observable<com.jalnovia.main.model.ResponseModel> queryBonusDetail(@Field("data") String params);
}
