/*
 * Saves and reads user and device values in one private SharedPreferences file through static
 * setter and getter pairs, each of which opens the file by name. Every write ends with commit, so
 * it reaches storage on the calling thread before the method returns. Most string getters return
 * an empty string when a key is absent, but getSignIn returns "0" and getIsFirstOpen returns true.
 * savaUserInfo writes the profile fields as one group, and clearUserInfo resets them as one group.
 */
package com.jalnovia.podium;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /**
     * These strings are the names stored in the preferences file; renaming one leaves values saved
     * under the old name unreachable.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String IS_FIRST_OPEN = "is_first_open";
    public static final String USER_ID = "user_id";
    public static final String BIRTHDAY = "birthday";
    public static final String Is_ADDRESS = "isAddress";
    public static final String USER_IMAGE = "userImage";
    public static final String USER_SEX = "userSex";
    public static final String USER_NAME = "userName";
    /**用户所属的组织ID数组*/
    public static final String USER_GROUP_IDS = "userGroupIds";


    /**key*/
    public static final String JPUSH_TOKEN ="jpushToken";
    public static final String INVITEID = "inviteId";
    /**
     * Holds the group id string: savaUserInfo writes it, getUserGroupIds reads it, and
     * clearUserInfo removes it.
     */
    public static final String IS_EXITED_LOGIN = "isExitedLogin";

    /**
     * Private, so latitude and longitude can be reached only through their setters and getters
     * below.
     */
    private static final String USER_LATITUDE = "user_latitude";
    private static final String USER_LOGTITUDE = "user_logtitude";
    public static final String USER_SIGN_IN = "user_signin";

    /**
     * 获取用户的组织ID
     */
    public static String getUserGroupIds(Context context) {
        SharedPreferences userSP;
        String  groupIds;
        userSP = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        // Reads the value savaUserInfo stored from its groupId argument; once clearUserInfo has
        // removed the key, this returns an empty string.
        groupIds = userSP.getString(IS_EXITED_LOGIN, "");

        return groupIds;

    }

    /**
     * Every method opens this one file in MODE_PRIVATE, so all keys share one namespace; declaring
     * the constant after its first use is legal for static fields referenced inside method bodies.
     */
    public static final String SHARED_PREFERENE_NAME = "podium";

    /**
     * Writes six profile values through one editor and one commit, so they are saved together;
     * groupId is stored under the IS_EXITED_LOGIN key.
     */
    public static void savaUserInfo(Context context, String birthday, String isAddress, String userImage, String userSex
            , String username, String groupId){
        //保存用户头像，用户名，用户生日，用户信息  用户性别  用户组织ID
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BIRTHDAY, birthday);
        editor.putString(Is_ADDRESS, isAddress);
        editor.putString(USER_IMAGE, userImage);
        editor.putString(USER_SEX, userSex);
        editor.putString(USER_NAME, username);
        editor.putString(IS_EXITED_LOGIN,groupId);
        editor.commit();
    }

    public static String getUsername(Context context) {

        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,Context.MODE_PRIVATE);
        String username = sp.getString(USER_NAME, "");
        return username;
    }

    public static String getUserSex(Context context) {

        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        String userSex = sp.getString(USER_SEX, "");
        return userSex;
    }

    public static String getUserImage(Context context) {

        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        String userIMage = sp.getString(USER_IMAGE, "");
        return userIMage;
    }

    /**
     * Returns the stored string as it is, not a boolean, and an empty string when nothing is set
     * or after clearUserInfo. Both savaUserInfo and sureIsAddress write this key, so the last
     * commit wins.
     */
    public static String isAddress(Context context) {

        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        String address = sp.getString(Is_ADDRESS, "");
        return address;
    }

    // 确认收货地址
    public static void sureIsAddress(Context context, String checkIsAddress) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Is_ADDRESS, checkIsAddress);
        editor.commit();
    }

    public static String getBirthday(Context context) {

        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        String birthday = sp.getString(BIRTHDAY, "");
        return birthday;
    }


    /**
     * Sets most keys to empty strings rather than removing them, so their getters return the same
     * empty string either way; IS_EXITED_LOGIN is the only key removed. Invite id, sign-in flag,
     * first-open flag, JPush token and coordinates are left untouched.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ACCESS_TOKEN, "");
        editor.putString(USER_ID, "");
        editor.putString(BIRTHDAY, "");
        editor.putString(Is_ADDRESS, "");
        editor.putString(USER_IMAGE, "");
        editor.putString(USER_SEX, "");
        editor.putString(USER_NAME, "");
        editor.putString(LOGIN_PHONE, "");
        editor.remove(IS_EXITED_LOGIN);
        editor.commit();
    }

    public static void setLoginPhone(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LOGIN_PHONE, phone);
        editor.commit();
    }

    public static String getLoginPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        String phone = sp.getString(LOGIN_PHONE, "");
        return phone;
    }

    /**
     * Overwrites any earlier token; clearUserInfo later resets it to an empty string.
     */
    public static void setAccessToken(Context context, String access_token) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ACCESS_TOKEN, access_token);
        editor.commit();
    }

    /**
     * An absent token comes back as an empty string, not null.
     */
    public static String getAccessToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        String token = sp.getString(ACCESS_TOKEN, "");
        return token;
    }

    /**
     * Stored as a string; clearUserInfo resets it to an empty string.
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences sp
                = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_ID, userId);
        editor.commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences sp
                = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        String userId = sp.getString(USER_ID, "");
        return userId;
    }

    /**
     * Not touched by clearUserInfo, so the invite id survives it.
     */
    public static void setInviteId(Context context, String inviteId) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INVITEID, inviteId);
        editor.commit();
    }
    public static String getInviteId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        String inviteId = sp.getString(INVITEID, "");
        return inviteId;
    }

    /**
     * 为签到保存的字段
     */
    public static void setUserSignIn(Context context, String isThere) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_SIGN_IN, isThere);
        editor.commit();
    }

    public static String getSignIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        // Unlike the other string getters, this one returns "0" when nothing has been saved.
        String userSignIn = sp.getString(USER_SIGN_IN, "0");
        return userSignIn;
    }




    /**
     * putBoolean unboxes the Boolean parameter, so passing null throws a NullPointerException.
     */
    public static void setIsFirstOpen(Context context, Boolean open) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_FIRST_OPEN, open);
        editor.commit();
    }

    public static Boolean getIsFirstOpen(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME,
                Context.MODE_PRIVATE);
        // The default of true means a fresh install, or one with cleared data, reads as a first
        // open; BaseApplication uses this to decide whether to start its address load.
        Boolean value = sp.getBoolean(IS_FIRST_OPEN, true);
        return value;
    }


    public static void setJpushToken(Context context,String jpush_token){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        // edit() returns a new Editor on each call, so the put and the commit are chained on the
        // same one; a commit on a second edit() call would not save this put.
        preferences.edit().putString(JPUSH_TOKEN,jpush_token).commit();

    }


    /**
     * 获得极光推送点token
     */
    public static String getJpushToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        String jpushToken = preferences.getString(JPUSH_TOKEN, "");
        return jpushToken;
    }

    public static void setUserLatitude(Context context, String lat)
    {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        // Coordinates are stored as strings without parsing or checks, so getters return exactly
        // what was stored.
        sp.edit().putString(USER_LATITUDE, lat).commit();
    }

    public static String getUserLatitude(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        return sp.getString(USER_LATITUDE, "");
    }

    /**
     * Longitude counterpart of setUserLatitude, stored under the USER_LOGTITUDE key that
     * getUserLogtitude reads.
     */
    public static void setUserLogtitude(Context context, String log)
    {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(USER_LOGTITUDE, log).commit();
    }

    public static String getUserLogtitude(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENE_NAME, Context.MODE_PRIVATE);
        return sp.getString(USER_LOGTITUDE, "");
    }

}
