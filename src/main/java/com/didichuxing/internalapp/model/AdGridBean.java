/*
 * Gson-mapped record for an ad grid entry, with plain getters and setters and no logic.
 */
package com.didichuxing.internalapp.model;

import com.google.gson.annotations.SerializedName;

public class AdGridBean {

    private int appId;
    /**
     * Separate from description; each holds its own JSON field and neither falls back to the
     * other.
     */
    private String descript;
    private String description;
    /**
     * The JSON key is icon_url; the other fields use their Java names as keys.
     */
    @SerializedName("icon_url")
    private String iconUrl;
    private String jumpTo;
    /**
     * Int fields stay 0 when the JSON omits them, and nothing here sorts by orderNum.
     */
    private int orderNum;

    public int getAppId() {
        return appId;
    }

    public String getDescript() {
        return descript;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
