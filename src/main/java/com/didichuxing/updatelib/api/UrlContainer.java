package com.didichuxing.updatelib.api;

import android.net.Uri;

/** 升级接口地址 */
public final class UrlContainer {

    private static final String BASE_URL = "https://api.example/";

    private UrlContainer() {
    }

    /** The parameters travel in the query: the check is a POST without a body. */
    public static String getCheckUpdateUrl(String project, String versionName, String versionCode) {
        return Uri.parse(BASE_URL + "update/check").buildUpon()
                .appendQueryParameter("project", project)
                .appendQueryParameter("versionName", versionName)
                .appendQueryParameter("versionCode", versionCode)
                .build().toString();
    }
}
