package com.didichuxing.internalapp.model;

public class UserToolWithRedPoint {
    // 1 when a tool is new to the user
    public int hasNew;
}
