package com.jalnovia.podium.rest;

import android.text.TextUtils;

import com.jalnovia.podium.utils.DataEncode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
      public static String getTimeStamp() {

          return "1449908478";
      }


         public static Map<String, String> getInfo() {
             Map<String, String> parameter = new HashMap<String, String>();
             return parameter;
         }
    /**
     * 获取验证码
     * @param mobile 手机号
     * @return
     */
    public static Map<String, String> getCode(String mobile) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("userPhone",mobile);
          return parameter;
    }

    /**
     * 登陆接口
     * @param userPhone 手机号
     * @param smsCode 验证码
     * @return
     */
    public static Map<String, String> login(String userPhone,String smsCode,String jpushToken) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("userPhone", userPhone);
        parameter.put("smsCode", smsCode);
        if(!TextUtils.isEmpty(jpushToken)) {
            parameter.put("jpushToken", jpushToken);
        }
        return parameter;
    }
    /**
     * 获取个人信息
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getUserInfo(String access_token, String userPhone, String userId ,String jpushToken) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("userPhone", userPhone);
        parameter.put("access_token", access_token);
        parameter.put("userId", userId);
        if(!TextUtils.isEmpty(jpushToken)) {
            parameter.put("jpushToken", jpushToken);
        }
        return parameter;
    }
    /**
     * 修改头像接口
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @param imageType 头像类型1.头像intImg,2.头像intGallery
     * @param imageBody 图片编码
     * @return
     */
    public static Map<String, String> updateImage(String access_token, String userPhone, String userId,String imageType,String imageBody) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        parameter.put("imageType",imageType);
        parameter.put("imageBody",imageBody);
        return parameter;
    }

    /**
     * 更改信息接口
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userName 用户名称
     * @param userSex 用户性别
     * @param userId 用户主键id
     * @param userImage 图片信息
     * @param birthday 用户生日
     * @param isAddress 是否是初始化地址
     * @return
     */
    public static Map<String, String> modifyUserInfo(String access_token, String userName, String userSex, String userImage,String birthday,
            String userPhone,String isAddress,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("userName", DataEncode.valueEncode(userName));
        parameter.put("userSex", userSex);
        parameter.put("userImage",userImage);
        parameter.put("userPhone", userPhone);
        parameter.put("birthday", birthday);
        parameter.put("isAddress",isAddress);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 修改绑定手机号码
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @param changeUserPhone 新的手机号
     * @param smsCode 新的手机号对应的验证码
     * @return
     */
    public static Map<String, String> modifyUserPhone(String access_token, String userPhone, String userId, String changeUserPhone,String smsCode) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("userPhone", DataEncode.valueEncode(userPhone));
        parameter.put("userId", userId);
        parameter.put("changeUserPhone",changeUserPhone);
        parameter.put("smsCode", smsCode);
        return parameter;
    }

    /**
     * 获取个人消息中心
     * @param access_token 系统生成的token值
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getUserMessage(String access_token, String lastCount, String page_size,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("lastCount", lastCount);
        parameter.put("page_size", page_size);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 个人消息已读
     * @param access_token 系统生成的token值
     * @param messageId 消息主键id
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> userMessageRead(String access_token, String messageId, String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        if(!TextUtils.isEmpty(messageId)) {
            parameter.put("messageId", messageId);
        }
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 用户收获地址列表请求
     * @param access_token 系统生成的token值
     * @param page_size 每次拉取的大小
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getUserAddressManagement(String access_token, String page_size, String lastCount,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 修改用户收获地址信息
     * @param access_token 系统生成的token值
     * @param addressId 地址id
     * @param name 姓名
     * @param phone 手机号
     * @param province 省
     * @param city 市
     * @param area 区
     * @param addressInfo 地址详细信息
     * @param isDefault 是否是默认地址 是否默认地址   0(否)  或1（是）
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> modifyUserDeliveryAddress(String access_token, String addressId,
            String name, String phone, String province,
            String city, String area, String addressInfo, String isDefault,
            String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("addressId", addressId);
        parameter.put("name", name);
        parameter.put("phone", phone);
        parameter.put("province",province);
        parameter.put("city", city);
        parameter.put("area",area);
        parameter.put("addressInfo",addressInfo);
        parameter.put("isDefault",isDefault);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 增加用户收获地址信息
     * @param access_token 系统生成的token值
     * @param name 姓名
     * @param phone 手机号
     * @param province 省
     * @param city 市
     * @param area 区
     * @param addressInfo 地址详细信息
     * @param isDefault 是否是默认地址 0（否）  或1（是）
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> addUserDeliveryAddress(String access_token,
                                                               String name, String phone, String province,
                                                               String city, String area, String addressInfo, String isDefault,
                                                               String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("name", name);
        parameter.put("phone", phone);
        parameter.put("province",province);
        parameter.put("city", city);
        parameter.put("area",area);
        parameter.put("addressInfo",addressInfo);
        parameter.put("isDefault",isDefault);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 删除用户收获地址
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @param addressId 地址id
     * @return
     */
    public static Map<String, String> deleteUserDeliveryAddress(String access_token, String userPhone, String userId,String addressId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        parameter.put("addressId",addressId);
        return parameter;
    }

    /**
     * 获取邀请数和邀请链接
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getInviteInfo(String access_token, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 发起抽奖活动
     * @param access_token 系统生成的token值
     * @param activeScope 抽奖范围
     * @param activeTitle 活动标题
     * @param prizesName 奖品名字
     * @param prizesNumber 奖品类型
     * @param sendPersonalName 发起人名字
     * @param sendPersonalPhone 发起人手机
     * @param groupId 群组主键id
     * @param groupName 群组名称
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> giveReward(String access_token,String activeScope,String activeTitle,String prizesName,String prizesNumber,
                                                 String sendPersonalName,String sendPersonalPhone,String groupId,String groupName,String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("activeScope", activeScope);
        try {
            parameter.put("activeTitle", URLEncoder.encode(activeTitle,"UTF-8"));
            parameter.put("prizesName", URLEncoder.encode(prizesName,"UTF-8"));
            parameter.put("sendPersonalName", URLEncoder.encode(sendPersonalName,"UTF-8"));
            parameter.put("groupName", URLEncoder.encode(groupName,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        parameter.put("prizesNumber", prizesNumber);
        parameter.put("sendPersonalPhone", sendPersonalPhone);
        parameter.put("groupId", groupId);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 获取群组列表
     * @param access_token 系统生成的token值
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getGroupList(String access_token, String lastCount, String page_size,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 创建群组
     * @param access_token 系统生成的token值
     * @param groupName 群组名字
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> createGrop(String access_token, String groupName, String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("groupName", groupName);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 修改群组
     * @param access_token 系统生成的token值
     * @param groupId 群id
     * @param groupName 新的群名字
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> modifyGrop(String access_token, String groupId, String groupName,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("groupId", groupId);
        parameter.put("groupName", groupName);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 查询一段时间内我发起的活动
     * @param access_token 系统生成的token值
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getHaveGiveReward(String access_token, String lastCount, String page_size,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 删除活动
     * @param access_token 系统生成的token值
     * @param activeId  活动主键id
     * @param userPhone  手机号
     * @param userId  用户主键id
     * @return
     */
    public static Map<String, String> deleteHaveGiveReward(String access_token, String activeId, String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("activeId", activeId);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 我的积分
     * @param access_token 系统生成的token值
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getMyPoints(String access_token, String lastCount, String page_size,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 我参与的晒单列表
     * @param access_token 系统生成的token值
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getParticipateInActivities(String access_token, String lastCount, String page_size,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 我的获得的奖品列表
     * @param access_token 系统生成的token值
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param sort 正序还是倒叙排列
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getMyReward(String access_token, String lastCount,String sort, String page_size,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        parameter.put("sort",sort);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 领取我的奖品
     * @param access_token 系统生成的token值
     * @param myPrizeId 我的奖品主键id
     * @param addressId 地址主键id
     * @param deliveryDate 期待上门日期
     * @param deliveryTime 期待上门时间
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> receiveMyReward(String access_token,String myPrizeId,String addressId,String deliveryDate,String deliveryTime,String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("myPrizeId", myPrizeId);
        parameter.put("addressId", addressId);
        parameter.put("deliveryDate",DataEncode.valueEncode(deliveryDate));
        parameter.put("deliveryTime",DataEncode.valueEncode(deliveryTime));
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 获取中奖公告
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @return
     */
    public static Map<String, String> getRewardNotice(String lastCount, String page_size) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        return parameter;
    }


    /**
     * 获取banner信息
     * @return
     */
    public static Map<String, String> getBanner() {
        Map<String, String> parameter = new HashMap<String, String>();
        return parameter;
    }

    /**
     * 获取首页中奖名单
     * @param id 主键id
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @return
     */
    public static Map<String, String> getRewardNoticeList(String id, String lastCount, String page_size) {
        Map<String, String>parameter = new HashMap<>();
        parameter.put("id",id);
        parameter.put("page_size", page_size);
        parameter.put("lastCount", lastCount);
        return parameter;
    }

    /**
     * 注销请求接口
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> logout(String access_token, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 意见反馈
     * @param access_token 系统生成的token值
     * @param content 反馈内容
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> feedBack(String access_token,String content, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("content", content);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }


    /**
     * 检查更新
     * @param versionCode 版本号编码
     * @return
     */
    public static Map<String, String> checkUpdate(String versionCode) {
        Map<String, String> parameter = new HashMap<String, String>();
        if(!TextUtils.isEmpty(versionCode)) {
            parameter.put("versionCode", versionCode);
        }
        return parameter;
    }

    /**
     * 获取首页banner信息
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getPodiumBanner(String access_token, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        if(!TextUtils.isEmpty(access_token)) {
            parameter.put("access_token", access_token);
        }
        if(!TextUtils.isEmpty(userPhone)) {
            parameter.put("userPhone", userPhone);
        }
        if(!TextUtils.isEmpty(userId)) {
            parameter.put("userId", userId);
        }
        return parameter;
    }

    /**
     * 获取首页主签到信息
     * @param access_token 系统生成的token值
     * @param lat 纬度
     * @param lng 经度
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getPodiumActivity(String access_token, String lat,String lng, String lastCount, String page_size, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        if (!TextUtils.isEmpty(access_token)) {
            parameter.put("access_token", access_token);
        }
        if (!TextUtils.isEmpty(lat)) {
            parameter.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            parameter.put("lng", lng);
        }
        parameter.put("lastCount", lastCount);
        parameter.put("page_size", page_size);
        if(!TextUtils.isEmpty(userPhone)) {
            parameter.put("userPhone", userPhone);
        }
        if(!TextUtils.isEmpty(userId)) {
            parameter.put("userId", userId);
        }
        return parameter;
    }

    /**
     * 获取今日签到信息
     * @param access_token
     * @return
    */
    public static Map<String, String> getSignIn(String access_token, String userPhone,String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        if (!TextUtils.isEmpty(access_token)) {
            parameter.put("access_token", access_token);
        }
        if(!TextUtils.isEmpty(userPhone)) {
            parameter.put("userPhone", userPhone);
        }
        if(!TextUtils.isEmpty(userId)) {
            parameter.put("userId", userId);
        }
        return parameter;
    }

    /**
     * 获取主页签到详细信息
     * @param id 签到id
     * @param access_token 系统生成的token值
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getPodiumDetails(String id ,String access_token,String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("id",id);
        if (!TextUtils.isEmpty(access_token)) {
            parameter.put("access_token", access_token);
        }
        if(!TextUtils.isEmpty(userPhone)) {
            parameter.put("userPhone", userPhone);
        }
        if(!TextUtils.isEmpty(userId)) {
            parameter.put("userId", userId);
        }
        return parameter;
    }

    /**
     * 分享积分
     * @param access_token 系统生成的token值
     * @param podiumId 签到id
     * @param activityTitle 签到名字
     * @param activeSharePoint 积分
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getPodiumShare(String access_token,String podiumId,String activityTitle,String activeSharePoint,String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token",access_token);
        parameter.put("podiumId",podiumId);
        parameter.put("activityTitle",activityTitle);
        parameter.put("activeSharePoint",activeSharePoint);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }
    /**
     * 获取首页摇一摇次数
     * @param access_token 系统生成的token值
     * @param podiumId 签到id
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getShakeNumber(String access_token, String podiumId, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("podiumId",podiumId);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 兑换页面验证兑换码
     * @param access_token 系统生成的token值
     * @param podiumId 签到id
     * @param exchangePoint 兑换码
     * @param activityTitle 签到活动名字
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getExchangeCheckNumber(String access_token, String podiumId,String exchangePoint,String activityTitle, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("podiumId",podiumId);
        parameter.put("exchangePoint",exchangePoint);
        parameter.put("activityTitle",activityTitle);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 摇一摇接口
     * @param access_token 系统生成的token值
     * @param podiumId 签到id
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> shake(String access_token, String podiumId, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token", access_token);
        parameter.put("podiumId",podiumId);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 签到中奖结果
     * @param access_token 系统生成的token值
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param podiumId 活动id
     * @param userActivityId 活动的唯一主键,就是用户关于活动的抽奖记录id
     * @param prizeId 奖品id
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> shakeWin(String access_token,String lastCount, String page_size,String podiumId,String userActivityId,String prizeId, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token",access_token);
        parameter.put("lastCount",lastCount);
        parameter.put("page_size",page_size);
        parameter.put("podiumId",podiumId);
        parameter.put("userActivityId",userActivityId);
        parameter.put("prizeId", prizeId);
        parameter.put("userPhone",userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 获取群组活动
     * @param access_token 系统生成的token值
     * @param groupId 群组id,主键id
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getgroupActivityList(String access_token, String groupId,String lastCount, String page_size, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token",access_token);
        parameter.put("groupId",groupId);
        parameter.put("page_size",page_size);
        parameter.put("lastCount",lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 查看群组活动详情
     * @param access_token 系统生成的token值
     * @param groupId 群组id,主键id
     * @param groupActivityId 活动id
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getGroupActivityDetails(String access_token, String groupId,String groupActivityId,String lastCount, String page_size, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token",access_token);
        parameter.put("groupId",groupId);
        parameter.put("groupActivityId",groupActivityId);
        parameter.put("page_size",page_size);
        parameter.put("lastCount",lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }

    /**
     * 群签到中奖结果
     * @param access_token 系统生成的token值
     * @param groupId 群id
     * @param groupActivityId 群活动id
     * @param lastCount 远程拉取序列号,  但该参数为0时可省略,加载最新数据
     * @param page_size 每次拉取的大小
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> getGroupActivityShake(String access_token, String groupId,String groupActivityId,String lastCount, String page_size, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token",access_token);
        parameter.put("groupId",groupId);
        parameter.put("groupActivityId",groupActivityId);
        parameter.put("page_size",page_size);
        parameter.put("lastCount",lastCount);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }



    /**
     * 扫描群二维码
     * @param access_token 系统生成的token值
     * @param groupId 群id
     * @param fromUserId 二维码获取prizeId(消息h5,直接获取到)
     * @param userPhone 手机号
     * @param userId 用户主键id
     * @return
     */
    public static Map<String, String> groupScan(String access_token, String groupId, String fromUserId, String userPhone, String userId) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("access_token",access_token);
        parameter.put("groupId",groupId);
        parameter.put("fromUserId",fromUserId);
        parameter.put("userPhone", userPhone);
        parameter.put("userId", userId);
        return parameter;
    }
    /**
     * 获取列表数据
     *
     * @return
     */
    public static Map<String, String> getStoreListModel(String storeName, String dishName, String avgPrice, String storeTag,
                                           String storeType, String storeArea, String lng, String lat, String lastCount, String page_size) {
        Map<String, String> parameter = new HashMap<String, String>();
        if (!TextUtils.isEmpty(storeName)){
            parameter.put("storeName",storeName);
        }
        if (!TextUtils.isEmpty(dishName)){
            parameter.put("dishName",dishName);
        }
        if (!TextUtils.isEmpty(avgPrice)){
            parameter.put("avgPrice",avgPrice);
        }
        if (!TextUtils.isEmpty(storeTag)){
            parameter.put("storeTag",storeTag);
        }
        if (!TextUtils.isEmpty(storeType)){
            parameter.put("storeType",storeType);
        }
        if (!TextUtils.isEmpty(storeArea)){
            parameter.put("storeArea",storeArea);
        }
        if (!TextUtils.isEmpty(lat)){
            parameter.put("lat",lat);
        }
        if (!TextUtils.isEmpty(lng)){
            parameter.put("lng",lng);
        }
        parameter.put("lastCount", lastCount);
        parameter.put("pageSize", page_size);
        return parameter;
    }


    /**
     * 美食Banner&分类标签
     * @param lng 经度
     * @param lat 纬度
     * @return
     */
    public static Map<String, String> getTasteBannerList(String lng, String lat) {
        Map<String, String> parameter = new HashMap<String, String>();
        if (!TextUtils.isEmpty(lng)){
            parameter.put("lng",lng);
        }
        if (!TextUtils.isEmpty(lat)){
            parameter.put("lat",lat);
        }
        return parameter;
    }  /**
     * 美食筛选列表
     * @param filterName 标题数据源
     * @return
     */
    public static Map<String, String> getTasteFilterList(String filterName) {
        Map<String, String> parameter = new HashMap<String, String>();
        if (!TextUtils.isEmpty(filterName)){
            parameter.put("filterName", filterName);
        }
        return parameter;
    }

    /**
     * 获取批量店铺
     * @return
     */
    public static Map<String, String> getStoreAllInfo(String businessId, String business_store_id, String access_token,String sourceType, String userId, String userPhone) {
      Map<String,String> param = new HashMap<>();
        param.put("businessId",businessId);
        param.put("business_store_id",business_store_id);
        param.put("access_token",access_token);
        param.put("sourceType",sourceType);
        param.put("userId",userId);
        param.put("userPhone",userPhone);
        return param;
    }

    /**
     * 获取类型
     * @return
     */
    public static Map<String, String> getOwnFolder(String userId, String parentId, String lastCount, String pageSize) {
        Map<String,String> param = new HashMap<>();
        param.put("relationId",userId);
        param.put("lastCount",lastCount);
        param.put("pageSize",pageSize);
        param.put("parentId",parentId);
        return param;
    }
    /**
     * 获取文章
     * @return
     */
    public static Map<String, String> getMyArticle(String userId,String folderId, String lastCount, String pageSize) {
        Map<String,String> param = new HashMap<>();
        param.put("relationId",userId);
        param.put("folderId",folderId);
        param.put("lastCount",lastCount);
        param.put("pageSize",pageSize);
        return param;
    }

    /**
     * 分享规则
     * @return
     */
    public static Map<String, String> shareArticle(String userId, String userPhone,String access_token, String relationId,String shareTitle) {
        Map<String,String> param = new HashMap<>();
        param.put("userId",userId);
        param.put("userPhone",userPhone);
        param.put("access_token",access_token);
        param.put("relationId",relationId);
        param.put("shareTitle",shareTitle);
        return param;
    }

}
