/*
 * Forum settings whose JSON keys newButton, jumpTo and description land in writePostUrl, url and
 * title.
 */
package com.didichuxing.internalapp.model;

import com.google.gson.annotations.SerializedName;

public class ForumConfigResult {
    @SerializedName("newButton")
    public String writePostUrl;//发帖url
    @SerializedName("jumpTo")
    public String url;
    @SerializedName("description")
    public String title;
    public String appId;
}
