/*
 * Contract for navigable items, adding a jump target, title, id and native id to
 * UserBehaviourBean.
 */
package com.didichuxing.internalapp.model;

/**
 * 所有跳转的bean需要继承此
 */
public interface JumpToBean extends UserBehaviourBean{
    String getJumpTo();
    String getTitle();
    String getId();
    int getNativeId();
}
