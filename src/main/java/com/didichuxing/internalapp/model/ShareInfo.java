/*
 * Holds seven public string fields, each null until assigned, with no methods or validation.
 */
package com.didichuxing.internalapp.model;

public class ShareInfo {
    public String title;
    public String description;
    public String wechatIcon;
    public String icon;
    public String sso;
    public String sms;
    public String url;

}
