/*
 * Response wrapper for the food banner list: data holds BannerList entries, each giving one image
 * URL. Only BannerList is Serializable; the outer class and Data are not declared so.
 */
package com.jalnovia.taste.model;

import com.jalnovia.podium.model.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * 美食Banner列表
 */
public class TasteBannerModel extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<BannerList> bannerList;

        public List<BannerList> getBannerList() {
            return bannerList;
        }
    }

    public static class BannerList implements Serializable {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
