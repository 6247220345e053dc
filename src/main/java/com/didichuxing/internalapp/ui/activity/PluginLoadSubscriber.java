/*
 * Handles the server's plugin description for PluginManagerActivity. It records the plugin, then
 * launches the installed copy if it is current, or starts a download if the plugin is missing or
 * older. A failed request shows a toast and closes the screen.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.plugin.Plugin;
import com.didichuxing.internalapp.plugin.PluginManager;
import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscriber;

final class PluginLoadSubscriber extends Subscriber<HttpResult<Plugin>> {
    private PluginManagerActivity activity;

    PluginLoadSubscriber(PluginManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {}

    @Override
    public final void onError(Throwable e) {
        ToastUtils.showToast(this.activity,"加载插件失败");
        this.activity.finish();
    }

    @Override
    public final void onNext(HttpResult<Plugin> result) {
        this.activity.plugin = result.data;
        this.activity.tvTips.setText("插件初始化中...");
        //检查插件
        if(this.activity.isPluginInstalled(result.data)){
            // apkInfo is kept on the activity so PluginDownloadCallback can compare versions after
            // the download.
            this.activity.apkInfo =PluginManager.INSTANCE.getApkInfo(this.activity, result.data.getPackageName());
            // Only a strictly newer server version triggers a download. Server 5 against installed
            // 4 downloads; 4 against 4 launches.
            if(result.data.getVersionCode() > this.activity.apkInfo.getVersionCode()){
                this.activity.downloadPlugin(result.data);
            } else {
                this.activity.launchPlugin(result.data.getPackageName());
            }
        } else {
            this.activity.downloadPlugin(result.data);
        }
    }

}
