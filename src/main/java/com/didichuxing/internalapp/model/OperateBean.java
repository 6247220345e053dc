/*
 * Operation entry whose only real JumpToBean value is jumpTo; title, module and info are empty
 * strings and the id is null.
 */
package com.didichuxing.internalapp.model;

public class OperateBean implements JumpToBean {

    /**
     * appId, img and type are public fields that are read directly, not through the interface.
     */
    public int appId;
    public String img;
    public String jumpTo;
    public int type;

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
        return "";
    }

    @Override
    public String getInfo() {
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getJumpTo() {
        return jumpTo;
    }
}
