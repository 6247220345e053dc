/*
 * Stand-in for Umeng push's UMessage: a push message; custom holds its custom payload (JSON).
 */
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
