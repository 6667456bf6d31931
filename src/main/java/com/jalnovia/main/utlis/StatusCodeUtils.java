/*
 * Holds five-digit string result codes: 0000x for request-level outcomes and 1000x for account
 * operations. Compare them with equals, since they are Strings.
 */
package com.jalnovia.main.utlis;

public class StatusCodeUtils {

    /**
     * These fields are not final, so any code can reassign them.
     */
    public static String SUCCESS = "00000";  //成功
    public static String DATAERROR = "00001";  //数据格式错误
    public static String SGINERROR = "00002";  //数据签名错误
    public static String LOGINOVERTIME = "00003";   //登录超时
    public static String JRJHERROR = "00004";  //接入机号码或密码错误
    public static String USEREXISTENCE = "10000";  //用户已存在
    public static String REGISTERFAIL = "10001";  //注册失败
    public static String USERNOTEXISTENCE = "10002";  //用户不存在
    public static String PWDFAIL = "10003";  //密码错误
    public static String THREELOGINFAIL = "10004";  //三次登录失败
    public static String UPDATEPWDFAIL = "10005";  //修改密码失败

}
