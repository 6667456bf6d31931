/*
 * Holds five user profile strings. They can only be set, and toString is the only way to read them
 * back. toString prints each field as name='value', so an unset field appears as birthday='null'.
 * isAddress and userSex are kept as strings too.
 */
package com.jalnovia.podium.model;

/**
 * 用户信息
 */
public class LoginBean {

    private String birthday;
    private String isAddress;
    private String userImage;
    private String userSex;
    private String userName;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIsAddress(String isAddress) {
        this.isAddress = isAddress;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "birthday='" + birthday + '\'' +
                ", isAddress='" + isAddress + '\'' +
                ", userImage='" + userImage + '\'' +
                ", userSex='" + userSex + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
