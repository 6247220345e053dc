/*
 * Public-field record for a pending approval item that exposes its jump target, and its order type
 * as the title, through JumpToBean.
 */
package com.didichuxing.internalapp.model;

/**
 * 待我审批
 */
public class ApproveBean implements JumpToBean{
    public String orderType;
    public String time;
    public String state;
    public String jumpTo;
    public String imgUrl;
    public String fromInfo;
    public int isintra;
    public int appId;
    public int type;

    @Override
    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public String getTitle() {
        return orderType;
    }

    /**
     * Id, module and info are always null and the native id is 0, so callers of these must handle
     * null.
     */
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
        return null;
    }

    @Override
    public String getInfo() {
        return null;
    }
}
