package com.didichuxing.internalapp.model;

import java.io.Serializable;

/**
 * 消息类型
 */
public class TypeInfo implements UserBehaviourBean, Serializable {
    public String id;
    public String name;
    public String detail;
    public String time;
    public String imageUrl;
    //是否已经读取
    public boolean read;

    /**
     * 用户行为 地址, the same as for a message of this type
     */
    @Override
    public String getModule() {
        return "message";
    }

    @Override
    public String getInfo() {
        return name;
    }
}
