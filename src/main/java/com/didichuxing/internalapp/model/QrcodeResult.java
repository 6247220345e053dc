/*
 * Scan result whose JumpToBean view exposes only jumpTo; the title is empty, and the id, module
 * and info are null.
 */
package com.didichuxing.internalapp.model;

public class QrcodeResult implements JumpToBean{
    private String jumpTo;
    private int appId;
    private int type;

    @Override
    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * The native id is always 0 for scan results.
     */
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
