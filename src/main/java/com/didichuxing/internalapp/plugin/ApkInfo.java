/*
 * Pairs a plugin APK's file path with the PackageInfo read from it. PluginManager builds one for
 * each kept file and compares versions through getVersionCode.
 */
package com.didichuxing.internalapp.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * A plugin APK file and the package info read from it.
 */
public class ApkInfo {

    private PackageInfo packageInfo;
    private String apkPath;

    public ApkInfo(Context context, PackageInfo packageInfo, String apkPath) {
        this.packageInfo = packageInfo;
        this.apkPath = apkPath;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    /**
     * Throws if the object was built with a null PackageInfo.
     */
    public int getVersionCode() {
        return packageInfo.versionCode;
    }

    public String getApkPath() {
        return apkPath;
    }
}
