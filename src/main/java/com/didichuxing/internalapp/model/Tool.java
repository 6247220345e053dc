/*
 * Tool entry exposed through JumpToBean, with value-based equality over its descriptive fields.
 * equals and hashCode use the same ten fields. Two tools that differ only in nativeId,
 * lastUpdateTime, isNewTool or status therefore count as equal and hash alike. getModule chooses
 * the module from status.
 */
package com.didichuxing.internalapp.model;

import com.google.gson.annotations.SerializedName;

public class Tool implements JumpToBean{
    private String id;
    private int type;
    private String displayName;
    private String description;
    private int appId;
    private String jumpTo;
    private int toolTypeId;
    private int nativeId;
    private long createTime;
    private long lastUpdateTime;
    private int androidType;
    private String iconUrl;
    /**
     * The JSON key is newTool.
     */
    @SerializedName("newTool")
    private int isNewTool;
    private int status;  // 0 表示全部工具，不为0表示 我的工具

    @Override
    public boolean equals(Object o) {
        // The same instance short-cuts to true. A null or a different runtime class is unequal, so
        // a subclass instance never equals a Tool.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tool item = (Tool) o;

        // Primitive fields are compared first, then each object field, with null treated as equal
        // only to null.
        if (type != item.type) return false;
        if (appId != item.appId) return false;
        if (toolTypeId != item.toolTypeId) return false;
        if (createTime != item.createTime) return false;
        if (androidType != item.androidType) return false;
        if (id != null ? !id.equals(item.id) : item.id != null) return false;
        if (displayName != null ? !displayName.equals(item.displayName) : item.displayName != null)
            return false;
        if (description != null ? !description.equals(item.description) : item.description != null)
            return false;
        if (jumpTo != null ? !jumpTo.equals(item.jumpTo) : item.jumpTo != null) return false;
        return iconUrl != null ? iconUrl.equals(item.iconUrl) : item.iconUrl == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the fields that equals compares, with null
        // fields contributing 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + appId;
        result = 31 * result + (jumpTo != null ? jumpTo.hashCode() : 0);
        result = 31 * result + toolTypeId;
        // Folds the long into an int by xoring its two halves. For example, 4294967298 (2^32+2)
        // xor 1 gives 4294967299, which casts to 3.
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + androidType;
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public String getTitle() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getNativeId() {
        // Unlike most jump records here, the native id comes from the data rather than being fixed
        // at 0.
        return nativeId;
    }

    /**
     * 用户行为 地址
     */
    @Override
    public String getModule() {
        // 0 gives "allTool"; any other value, including a negative one, gives "myTool".
        return status == 0 ? "allTool" : "myTool";
    }

    @Override
    public String getInfo() {
        // Info is the display name, the same value getTitle returns.
        return displayName;
    }

    public int getIsNewTool() {
        return isNewTool;
    }

    public void setIsNewTool(int isNewTool) {
        this.isNewTool = isNewTool;
    }
}
