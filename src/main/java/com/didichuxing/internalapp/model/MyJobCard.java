/*
 * Fixed JumpToBean entry for the job card. Every value is a constant, including a null id and a
 * native id of 0.
 */
package com.didichuxing.internalapp.model;

public class MyJobCard implements JumpToBean{
    @Override
    public String getJumpTo() {
        return "https://portal.example/oneapi/usercard/h5";
    }

    @Override
    public String getTitle() {
        return "我的工卡";
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getNativeId() {
        return 0;
    }

    @Override
    public String getModule() {
        return "myTool";
    }

    @Override
    public String getInfo() {
        return "我的-我的工卡";
    }
}
