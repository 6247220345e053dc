/*
 * Article record for JumpToBean, tagged with module "article".
 */
package com.didichuxing.internalapp.model;

public class MyArticle implements JumpToBean{
    public String title;
    public long id;
    public String from;
    public String time;
    public String jumpTo;

    /**
     * 跳转地址
     */
    @Override
    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public String getId() {
        // The long id becomes text, e.g. 1024 gives "1024"; getInfo returns the same string.
        return String.valueOf(id);
    }

    @Override
    public int getNativeId() {
        // Articles have no native id, so this is always 0.
        return 0;
    }

    /**
     * 用户行为 地址
     */
    @Override
    public String getModule() {
        return "article";
    }

    @Override
    public String getInfo() {
        return String.valueOf(id);
    }

    @Override
    public String getTitle() {
        return title;
    }

}
