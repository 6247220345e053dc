/*
 * Plain holder for jump settings, with private fields and matching getters and setters. Unlike the
 * other jump records, it does not implement JumpToBean.
 */
package com.didichuxing.internalapp.model;

public class JumpBean {

    /**
     * Int fields default to 0 when never set; url defaults to null.
     */
    private int isintra;
    private int type;
    private String url;
    private int watermark;
    private int appId;
    private int shareType;

    public int getAppId() {
        return appId;
    }

    public int getIsintra() {
        return isintra;
    }

    public int getShareType() {
        return shareType;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored URL as is, with no validation or encoding.
     */
    public String getUrl() {
        return url;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setIsintra(int isintra) {
        this.isintra = isintra;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }
}
