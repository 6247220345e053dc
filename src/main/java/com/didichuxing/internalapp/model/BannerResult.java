/*
 * Banner record whose JumpToBean view takes its id, title and jump target from public fields.
 */
package com.didichuxing.internalapp.model;

public class BannerResult implements JumpToBean{
    public int id;
    public String title;
    public String color;
    public String imgUrl;
    public String jumpTo;
    public String nativeId;
    // 模块名称
    private String module;

    /**
     * 跳转地址
     */
    @Override
    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public String getId() {
        // Concatenation turns the int into text, e.g. id 42 gives "42".
        return "" + id;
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
        return module;
    }

    /**
     * module is not a public field, so it stays null until set here.
     */
    public void setModule(String module) {
        this.module = module;
    }

    @Override
    public String getInfo() {
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
