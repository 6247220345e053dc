/*
 * Tracks a plugin APK download for PluginManagerActivity. It moves the progress bar and closes the
 * screen on failure. Once the file arrives, it installs the plugin, or updates it if a copy is
 * already installed.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.plugin.ApkInfo;
import com.didichuxing.internalapp.plugin.PluginManager;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

final class PluginDownloadCallback extends FileCallBack {
    private PluginManagerActivity activity;

    PluginDownloadCallback(PluginManagerActivity activity, String url, String destFileDir) {
        super(url, destFileDir);
        this.activity = activity;
    }

    @Override
    public final void inProgress(float progress) {
        // Scales the progress to a percent. A progress of 0.456 becomes 45 after the int cast.
        if (activity.mProgressBar != null)
            this.activity.mProgressBar.setProgress((int) (progress * 100));
    }

    @Override
    public final void onError(Exception e) {
        ToastUtils.showToast(this.activity, "加载插件失败");
        this.activity.finish();
    }

    @Override
    public final void onResponse(Object file, int id) {
        File apk = (File) file;
        ApkInfo info = new ApkInfo(this.activity, this.activity.getPackageManager().getPackageArchiveInfo(apk.getPath(),
                0), apk.getPath());
        // On the update branch, apkInfo holds the installed copy's details. PluginLoadSubscriber
        // sets it when it finds the plugin installed.
        if (!this.activity.isPluginInstalled(this.activity.plugin)) {
            this.activity.tvTips.setText("正在安装插件,请稍后...");
            PluginManager.INSTANCE.installPlugin(info);
        } else {
            // If the downloaded versionCode is lower than the installed one, no install or update
            // is started.
            if (info.getVersionCode() >= this.activity.apkInfo.getVersionCode()) {
                this.activity.tvTips.setText("正在更新插件,请稍后...");
                PluginManager.INSTANCE.updatePlugin(info);
            }
        }
    }

}
