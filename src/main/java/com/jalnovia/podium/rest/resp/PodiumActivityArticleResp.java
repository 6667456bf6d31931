/*
 * Carries the folder and article list response: Data exposes a list of Folders entries with id,
 * name, cover, dates, counts, author and URL strings. Folders is static and has setters for name,
 * author and count, so callers can adjust entries after they arrive.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 文章夹列表接口返回
 */
public class PodiumActivityArticleResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private List<Folders> folders;

        public List<Folders> getFolders() {
            return folders;
        }
    }

    /**
     * Unlike Data, Folders is a static nested class, so it can be instantiated on its own without
     * an enclosing PodiumActivityArticleResp.
     */
    public static class Folders {
        private String id;
        private String name;
        private String isFolder;
        private String cover;
        private String createDate;
        private String readCount;
        private String author;
        private String articleUrl;
        private String count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * name, author and count are the only fields that can change after an entry is created;
         * the rest stay read-only.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getIsFolder() {
            return isFolder;
        }

        public String getCover() {
            return cover;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
