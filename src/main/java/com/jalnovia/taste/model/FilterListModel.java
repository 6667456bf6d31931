/*
 * Response wrapper for the food filter list: data holds a list of entries, each with a name and a
 * count. The class has only getters, so its fields are filled by whatever code builds the object.
 */
package com.jalnovia.taste.model;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 美食筛选列表
 */
public class FilterListModel extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<FilterList> filterList;

        public List<FilterList> getFilterList() {
            return filterList;
        }
    }

    public static class FilterList {

        private String name;
        /**
         * The count is kept as text, not as a number.
         */
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
