package com.didichuxing.internalapp.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    private static final String PACKAGE = "com.example.meetingplugin";

    /**
     * A downloaded plugin APK is kept as installed and the listener told; an update replaces it
     * only with a version code not lower; after a restart the kept version is found again.
     */
    @Test
    public void downloadedPluginIsKeptAndUpdatedByVersionCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager plugins = PluginManager.INSTANCE;
        assertNull(plugins.getApkInfo(app, PACKAGE));
        final List<ApkInfo> installed = new ArrayList<>();
        plugins.setPluginEventListener(new PluginManager.PluginEventListener() {
            @Override
            public void onPluginInstalled(ApkInfo apk) {
                installed.add(apk);
            }
        });

        plugins.installPlugin(downloaded(app, 3));
        assertEquals(3, plugins.getApkInfo(app, PACKAGE).getVersionCode());
        assertEquals(PACKAGE, installed.get(0).getPackageInfo().packageName);

        plugins.updatePlugin(downloaded(app, 4));
        plugins.updatePlugin(downloaded(app, 3));
        assertEquals(2, installed.size());
        assertEquals(4, plugins.getApkInfo(app, PACKAGE).getVersionCode());

        plugins.setPluginEventListener(null);
        plugins.init(app);
        assertEquals(4, plugins.getApkInfo(app, PACKAGE).getVersionCode());
    }

    /**
     * As PluginDownloadCallback does with the file it downloaded into the cache (one file a
     * version: under Robolectric the package info read from a path is cached by path).
     */
    private static ApkInfo downloaded(Application app, int version) throws Exception {
        File apk = new File(app.getCacheDir(), PACKAGE + "-" + version + ".apk");
        // version 3 is the one the stub server serves
        InputStream in = PluginManagerTest.class.getResourceAsStream(
                (version == 3 ? "/files/" : "/plugins/") + "meeting-plugin-" + version + ".apk");
        Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();
        return new ApkInfo(app, app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0), apk.getPath());
    }
}
