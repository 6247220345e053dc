package com.didichuxing.internalapp.plugin;

/**
 * A native plugin as described by oneapi/tool/androidPlug: its package, version and where its
 * APK is downloaded from.
 */
public class Plugin {

    private String packageName;
    private int versionCode;
    private String url;

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }
}
