/*
 * Carries the activity details response: Data holds server, start and stop timestamps, counters,
 * identity fields and a list of PrizeList entries. PrizeList implements Parcelable so prizes can
 * travel through Android Parcels; its Parcel constructor and writeToParcel must handle the same
 * fields in the same order.
 */
package com.jalnovia.podium.rest.resp;

import android.os.Parcel;
import android.os.Parcelable;
import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 抽奖活动详情接口返回
 */
public class PodiumDetailsResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * All three timestamps are strings and are not parsed anywhere in this class.
         */
        private String requestServerTimeStamp;
        private String startTimeStamp;
        private String stopTimeStamp;
        private String shareNumber;
        private String title;
        private String sponsor;
        private String podiumId;
        private String lotteryType;
        private String joinNumber;
        private List<PrizeList> prizeList;

        public String getRequestServerTimeStamp() {
            return requestServerTimeStamp;
        }

        public String getStartTimeStamp() {
            return startTimeStamp;
        }

        public String getStopTimeStamp() {
            return stopTimeStamp;
        }

        public String getShareNumber() {
            return shareNumber;
        }

        public String getTitle() {
            return title;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getPodiumId() {
            return podiumId;
        }

        public String getLotteryType() {
            return lotteryType;
        }

        public String getJoinNumber() {
            return joinNumber;
        }

        public List<PrizeList> getPrizeList() {
            return prizeList;
        }
    }

    public static class PrizeList implements Parcelable {
        private String prizeGradeName;
        private String prizeTitle;

        public String getPrizeGradeName() {
            return prizeGradeName;
        }

        public String getPrizeTitle() {
            return prizeTitle;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, prizeGradeName first and
         * then prizeTitle; reordering one side without the other swaps the two values.
         */
        protected PrizeList(Parcel in) {
            prizeGradeName = in.readString();
            prizeTitle = in.readString();
        }

        /**
         * Returns 0 because the object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prizeGradeName);
            dest.writeString(prizeTitle);
        }

        /**
         * Android looks up this static field by the exact name CREATOR when unmarshalling, so it
         * must stay public, static and named so; newArray just allocates a null-filled array of
         * the requested size.
         */
        public static final Creator<PrizeList> CREATOR = new Creator<PrizeList>() {
            @Override
            public PrizeList createFromParcel(Parcel in) {
                return new PrizeList(in);
            }

            @Override
            public PrizeList[] newArray(int size) {
                return new PrizeList[size];
            }
        };
    }
}
