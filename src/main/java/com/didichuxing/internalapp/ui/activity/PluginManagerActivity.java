/*
 * initViews registers a PluginManagerListener with the PluginManager singleton, then requests the
 * plugin's info on the io scheduler and delivers it to PluginLoadSubscriber on the main thread.
 * The helpers below check whether the package is kept, download its APK towards the cache folder
 * and launch it. onDestroy undoes the listener registration.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.ToolService;
import com.didichuxing.internalapp.plugin.ApkInfo;
import com.didichuxing.internalapp.plugin.Plugin;
import com.didichuxing.internalapp.plugin.PluginManager;
import com.zhy.http.okhttp.OkHttpUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opens the native plugin given as plugin_id: asks the server which package and version it is,
 * downloads and installs it when it is missing or older, then starts it.
 */
public class PluginManagerActivity extends BaseActivity {
    ProgressBar mProgressBar;
    TextView tvTips;
    Plugin plugin;
    ApkInfo apkInfo;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_plugin_manager;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tvTips = (TextView) findViewById(R.id.tvTips);
        // The singleton holds a single listener, so this replaces any earlier one. It is set
        // before the request starts, so it is already in place when a download ends in an install.
        PluginManager.INSTANCE.setPluginEventListener(new PluginManagerListener(this));
        addSubscription(ApiService.INSTANCE.getApiService(ToolService.class)
                .getPluginInfo(getIntent().getStringExtra("plugin_id"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PluginLoadSubscriber(this)));
    }

    @Override
    protected void onDestroy() {
        // Cleared so the process-wide singleton keeps no reference to this destroyed screen.
        PluginManager.INSTANCE.setPluginEventListener(null);
        super.onDestroy();
    }

    boolean isPluginInstalled(Plugin plugin) {
        // True for any kept version of the package; it says nothing about whether that version is
        // current.
        return PluginManager.INSTANCE.getApkInfo(this, plugin.getPackageName()) != null;
    }

    void downloadPlugin(Plugin plugin) {
        // The URL also serves as the request tag. The callback is given the cache folder and
        // "<package>.apk", so package a.b is named a.b.apk.
        OkHttpUtils.get()
                .url(plugin.getUrl())
                .tag(plugin.getUrl())
                .build()
                .execute(new PluginDownloadCallback(this, getCacheDir().getPath(), plugin.getPackageName() + ".apk"));
    }

    /**
     * Starts the plugin's launcher activity, which the plugin host makes known for the package, and
     * closes this screen.
     */
    void launchPlugin(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when no launcher activity is known for the package; the screen closes either way.
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
