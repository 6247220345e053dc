package com.didichuxing.internalapp.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the plugin APKs the app has downloaded: each is copied into the app's "plugins" folder,
 * one version per package, and found again there after a restart.
 */
public enum PluginManager {
    INSTANCE;

    public interface PluginEventListener {
        void onPluginInstalled(ApkInfo apk);
    }

    private final Map<String, ApkInfo> plugins = new HashMap<>();
    private Context context;
    private PluginEventListener listener;

    /**
     * Stand-in: running another APK's code needs a plugin host framework hooked into the
     * application, which is not part of this build; nothing is hooked here.
     */
    public void onApplicationAttachBaseContext(Context base) {
    }

    /** Stand-in for the plugin host's start (see onApplicationAttachBaseContext). */
    public void onApplicationCreate(Context application) {
    }

    /** Reads the plugins kept in earlier runs. */
    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        plugins.clear();
        File[] files = getPluginDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
            if (info != null) {
                plugins.put(info.packageName, new ApkInfo(context, info, file.getPath()));
            }
        }
    }

    public void setPluginEventListener(PluginEventListener pluginEventListener) {
        listener = pluginEventListener;
    }

    /** The kept plugin of that package, or null. */
    public ApkInfo getApkInfo(Context ctx, String packageName) {
        return plugins.get(packageName);
    }

    public void installPlugin(ApkInfo apk) {
        keep(apk);
    }

    /** Replaces the kept plugin unless the new APK has a lower version code. */
    public void updatePlugin(ApkInfo apk) {
        ApkInfo kept = plugins.get(apk.getPackageInfo().packageName);
        if (kept == null || apk.getVersionCode() >= kept.getVersionCode()) {
            keep(apk);
        }
    }

    private File getPluginDir() {
        return context.getDir("plugins", Context.MODE_PRIVATE);
    }

    /** Copies the APK to <package>-<version code>.apk and drops the one kept before. */
    private void keep(ApkInfo apk) {
        String packageName = apk.getPackageInfo().packageName;
        File target = new File(getPluginDir(), packageName + "-" + apk.getVersionCode() + ".apk");
        try {
            if (!target.getPath().equals(apk.getApkPath())) {
                copy(new File(apk.getApkPath()), target);
            }
        } catch (IOException e) {
            Log.d("PluginManager", "install failed: " + e);
            return;
        }
        ApkInfo kept = new ApkInfo(context, apk.getPackageInfo(), target.getPath());
        ApkInfo old = plugins.put(packageName, kept);
        if (old != null && !old.getApkPath().equals(target.getPath())) {
            new File(old.getApkPath()).delete();
        }
        if (listener != null) {
            listener.onPluginInstalled(kept);
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
