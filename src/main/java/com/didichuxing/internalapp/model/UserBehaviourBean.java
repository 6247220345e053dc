package com.didichuxing.internalapp.model;

/**
 * 用户行为: sent as module and info to oneapi/userbehavior/add
 */
public interface UserBehaviourBean {
    String getModule();

    String getInfo();
}
