/*
 * Launches a plugin as soon as PluginManager reports it installed, using the package name read
 * from the installed APK's package info.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.plugin.ApkInfo;
import com.didichuxing.internalapp.plugin.PluginManager;

final class PluginManagerListener implements PluginManager.PluginEventListener {
    private PluginManagerActivity activity;

    PluginManagerListener(PluginManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPluginInstalled(ApkInfo apk) {
        this.activity.launchPlugin(apk.getPackageInfo().packageName);
    }

}
