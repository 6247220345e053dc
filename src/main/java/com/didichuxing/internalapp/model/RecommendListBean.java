/*
 * Read-only news item. Every field is a string exposed only through a getter, with no setter or
 * constructor, so an instance carries whatever values it was filled with.
 */
package com.didichuxing.internalapp.model;

/**
 * 新闻
 */
public class RecommendListBean {

    private String icon;
    private String title;
    private String typeValue;
    private String from;
    private String time;
    private String jumpTo;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getFrom() {
        return from;
    }

    public String getTime() {
        return time;
    }

    public String getJumpTo() {
        return jumpTo;
    }
}
