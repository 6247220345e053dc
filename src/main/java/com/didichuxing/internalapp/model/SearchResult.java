/*
 * Search response holding a list of hits plus a source, a source type and a count. Each hit is a
 * SearchItem, shown through JumpToBean with module "search".
 */
package com.didichuxing.internalapp.model;

import java.util.List;

public class SearchResult {
    public List<SearchItem> info;
    public String source;
    public int sourceType;
    public int count;

    public SearchResult() {
    }

    /**
     * This is a non-static inner class, so each instance created in Java code needs an enclosing
     * SearchResult.
     */
    public class SearchItem implements JumpToBean {
        public String jumpTo;
        public String title;
        public String info;
        public String phone;
        public String name;
        public String dep;
        public String job;
        public String mail;
        public String time;
        public String photo;//通讯录照片
        public String imgUrl;

        /**
         * 跳转地址
         */
        @Override
        public String getJumpTo() {
            return jumpTo;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getId() {
            // Id and info are always empty strings and the native id is 0, so hits cannot be told
            // apart by id.
            return "";
        }

        @Override
        public int getNativeId() {
            return 0;
        }

        /**
         * 用户行为 地址
         */
        @Override
        public String getModule() {
            return "search";
        }

        @Override
        public String getInfo() {
            return "";
        }
    }
}
