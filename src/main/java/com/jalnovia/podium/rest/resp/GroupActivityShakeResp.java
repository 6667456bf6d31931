/*
 * Response shared by the group activity detail and the group shake requests. data carries whether
 * the user has joined and won, the giver's name, the win and prize counts, and a list of Win
 * entries naming each winner and prize. Every value is a string, flags and counts included, and
 * Data and Win are non-static inner classes.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 群组活动详情、群组摇一摇接口返回
 */
public class GroupActivityShakeResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * isJoin and isWin are flag strings, so callers compare them with literal values instead
         * of reading booleans.
         */
        private String isJoin;
        private String sendPersonalName;
        private String winNumber;
        private String prizesNumber;
        private String isWin;
        private List<Win> winList;

        public String getIsJoin() {
            return isJoin;
        }

        public String getSendPersonalName() {
            return sendPersonalName;
        }

        public String getWinNumber() {
            return winNumber;
        }

        public String getPrizesNumber() {
            return prizesNumber;
        }

        public String getIsWin() {
            return isWin;
        }

        public List<Win> getWinList() {
            return winList;
        }
    }

    /**
     * One winner: the user's name, the prize won and an image URL.
     */
    public class Win {
        private String userName;
        private String prizesName;
        private String imageUrl;

        public String getUserName() {
            return userName;
        }

        public String getPrizesName() {
            return prizesName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
