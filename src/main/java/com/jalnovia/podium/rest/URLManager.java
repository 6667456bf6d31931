/*
 * Collects the server endpoints the client calls, each a constant formed by appending a path under
 * /ernie/ to SERVER_URL, together with the two status codes a server reply can carry. Every field
 * is a static final String built only from literals and other constants, so each is a compile-time
 * constant that Java copies into any class that uses it; changing a value here means recompiling
 * those classes too. Paths end in either .ernie or .check, and that suffix is part of the address
 * the server must match.
 */
package com.jalnovia.podium.rest;

/**
 * URL地址全集
 */
public final class URLManager {
    /**
     * Base for every endpoint below; it has no trailing slash, so each appended path must begin
     * with "/" to form a valid address.
     */
    public static final String SERVER_URL = "http://app.service.example:8090";

    /**
     * Holds the same value as SERVER_URL, but no endpoint in this class is built from it, so
     * pointing it elsewhere would leave all of them on SERVER_URL.
     */
    public static final String SERVER_API_URL = SERVER_URL;

    /**
     * 状态码，服务器返回的状态码
     */
    public static final String STATUS_CODE_OK = "200";
    /**
     * Codes are kept as strings, so a reply's code must be compared with equals; == on two equal
     * strings that were not both interned can be false.
     */
    public static final String STATUS_CODE_FORCE_LOGOUT = "9999";

    public static final String FILTERLIST = SERVER_URL + "/ernie/flavour/filter.ernie";//筛选条件列表接口地址

    public static final String BANNERLIST = SERVER_URL + "/ernie/flavour/bannerList.ernie";//疯狂汇aBanner列表接口地址

    public static final String STORELIST = SERVER_URL + "/ernie/flavour/storeList.ernie";//门店列表接口地址

    public static final String StoreAllInfo = SERVER_URL + "/ernie/flavour/qryStoreAllInfo.ernie";//查询门店详情地址

    public static final String MyArticle = SERVER_URL + "/ernie/mp/myArticle.ernie";//我的文章列表～～

    public static final String OwnFolder = SERVER_URL + "/ernie/article/ownFolder.ernie";//个人文件夹列表～～

    public static final String PODIUM_LIST = SERVER_URL + "/ernie/activity/podiumList.ernie";//讲台列表

    public static final String PODIUM_DETAILS = SERVER_URL + "/ernie/activity/podiumInfo.ernie";//讲台详情

    public static final String SMS_CODE = SERVER_URL + "/ernie/user/smsCode.ernie";//短信验证码

    public static final String USER_LOGIN = SERVER_URL + "/ernie/user/login.ernie";//用户登录

    /**
     * Logout ends in .check while USER_LOGIN ends in .ernie, so the two addresses cannot be
     * derived from one shared path template.
     */
    public static final String USER_LOGOUT = SERVER_URL + "/ernie/user/logout.check";//用户注销

    public static final String USER_SIGNIN = SERVER_URL + "/ernie/user/userSignIn.check";//签到接口

    public static final String UPLOAD_PICTURE = SERVER_URL + "/ernie/user/updateImage.ernie";//上传相片接口

    public static final String GET_INVITE_INFO = SERVER_URL + "/ernie/user/invite.check";//获取邀请的二维码图片

    public static final String GROUP_SCAN = SERVER_URL + "/ernie/user/Group.check";//社群扫描接口

    public static final String CREATE_GROUP = SERVER_URL + "/ernie/user/createGroup.check";//创建社群接口

    public static final String GET_MY_GROUP_LIST = SERVER_URL + "/ernie/user/myGroupList.check";//我的社群列表

    public static final String GROUP_ACTIVITY_LIST = SERVER_URL + "/ernie/activity/groupActivityList.check";//社群活动列表接口

    public static final String GROUP_ACTIVITY_INFO = SERVER_URL + "/ernie/activity/groupActivityInfo.check";//社群活动详情

    public static final String PODIUM_SHARE = SERVER_URL + "/ernie/prize/podiumShare.check";//讲台分享接口

    public static final String GROUP_ACTIVITY_SHAKE = SERVER_URL + "/ernie/prize/groupActivityShake.check";//社群活动摇一摇接口

    public static final String SHAKE = SERVER_URL + "/ernie/prize/shake.check";//摇一摇接口

    public static final String USER_MESSAGE_READ = SERVER_URL + "/ernie/user/userMessageRead.check";//消息已读接口

    public static final String Share = SERVER_URL + "/ernie/article/share.check";//文章收藏

    public static final String USER_AGREEMENT = SERVER_URL + "/ernie/client/userAgreement.ernie";//使用协议接口

    public static final String CONTACT_US = SERVER_URL + "/ernie/client/contactUs.ernie";//联系我们

    /**
     * ABOUT_US sits under /ernie/app/ whereas CONTACT_US, USER_AGREEMENT and HELP_CENTER sit under
     * /ernie/client/; keep each segment exactly as written when editing.
     */
    public static final String ABOUT_US = SERVER_URL + "/ernie/app/about.ernie";//关于我们

    public static final String PARTICIPATE_IN_ACTIVITY = SERVER_URL + "/ernie/user/joinedActive.check";//参与的活动接口

    public static final String MY_REWARD = SERVER_URL + "/ernie/prize/myPrize.check";//我的奖励接口地址

    public static final String MY_REWARD_LOGISTICS = SERVER_URL + "/ernie/prize/myPrizeLogisticsInfo.check";//我的奖励物流接口

    public static final String RECEIVE_MY_REWARD = SERVER_URL + "/ernie/prize/myPrizeReceive.check";//领取我的奖品接口

    public static final String ACTIVITY_BANNER_LIST = SERVER_URL + "/ernie/activity/activeBannerList.ernie";//再摇一摇的BANNER列表

    public static final String GIVE_REWARD = SERVER_URL + "/ernie/prize/sendPrizes.check";//赠送奖品

    public static final String GET_HAVE_GIVEREWARD_LIST = SERVER_URL + "/ernie/prize/getSendPrizesList.check";//获取赠送领取列表

    public static final String GET_USER_MESSAGE = SERVER_URL + "/ernie/user/userMessage.check";//用户通知消息列表

    public static final String OPTION_FEED_BACK = SERVER_URL + "/ernie/user/feedback.check";//意见反馈

    public static final String SHAKE_NUMBER = SERVER_URL + "/ernie/prize/shakeNumber.check";//获取摇奖次数

    /**
     * SHAKE_NUMBER, EXCHANGE_SHAKE_NUMBER, SHAKE and SHAKE_WIN all live under /ernie/prize/, the
     * same segment as the reward and gift endpoints.
     */
    public static final String EXCHANGE_SHAKE_NUMBER = SERVER_URL + "/ernie/prize/exchangeShakeNumber.check";//兑换抽奖次数

    public static final String REWARD_NOTICE = SERVER_URL + "/ernie/prize/prizeNotice.ernie";//奖品公告规则

    public static final String REWARD_NOTICE_LIST = SERVER_URL + "/ernie/prize/prizeNoticeList.ernie";//奖品公告中奖通知名单

    public static final String REWARD_NOTICE_BANNER = SERVER_URL + "/ernie/prize/NoticeBanner.ernie";//奖品公告BANNER列表

    public static final String GET_USER_INFO = SERVER_URL + "/ernie/user/userInfo.check";//获取用户信息

    public static final String MODIFY_GROUP = SERVER_URL + "/ernie/user/changeGroup.check";//修改所属社群

    public static final String MODIFY_USER_PHONE = SERVER_URL + "/ernie/user/updateUserPhone.check";//修改用户手机号

    public static final String MODIFY_USER_INFO = SERVER_URL + "/ernie/user/changeUserInfo.check";//修改用户信息

    public static final String MY_POINT = SERVER_URL + "/ernie/user/myPoints.check";//我的积分

    public static final String CLIENT_UPDATE = SERVER_URL + "/ernie/system/checkUpdate.ernie";//客户端更新接口

    /**
     * The four delivery-address endpoints share /ernie/user/ and all end in .check.
     */
    public static final String GET_USER_ADDRESS_MANAGEMENT = SERVER_URL + "/ernie/user/userAddressManagement.check";//获取收货地址

    public static final String DELETE_DELIVERY_ADDRESS = SERVER_URL + "/ernie/user/deleteUserDeliveryAddress.check";//删除收货地址

    public static final String ADD_DELIVERY_ADDRESS = SERVER_URL + "/ernie/user/insertUserDeliveryAddress.check";//新增收货地址

    public static final String MODIFY_DELIVERY_ADDRESS = SERVER_URL + "/ernie/user/changeUserDeliveryAddress.check";//修改收货地址

    public static final String HELP_CENTER = SERVER_URL + "/ernie/client/helpCenter.ernie";//帮助中心

    /**
     * A new endpoint added after this one stays a compile-time constant only if it is built solely
     * from literals and other constants, as every line here is.
     */
    public static final String SHAKE_WIN = SERVER_URL + "/ernie/prize/shakeWin.check";//摇奖中奖活动列表
}
