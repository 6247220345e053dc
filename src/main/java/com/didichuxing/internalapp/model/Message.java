/*
 * Serializable message-center entry that exposes its public fields through JumpToBean, with the
 * module fixed to "message".
 */
package com.didichuxing.internalapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息中心
 */
public class Message implements JumpToBean, Serializable {
    public String info;
    //id
    @SerializedName("plugId")
    public String id;
    public String title;
    public String typeName;
    //是否已经读取
    public boolean read;
    public String time;
    /**
     * Kept alongside the time string; nothing here derives one from the other.
     */
    public long timestamp;
    public String jumpTo;
    public int nativeId;

    /**
     * 跳转地址
     */
    @Override
    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public int getNativeId() {
        return nativeId;
    }
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * 用户行为 地址
     */
    @Override
    public String getModule() {
        return "message";
    }
    @Override
    public String getInfo() {
        // Info reports the type name, not the info field.
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
