package com.didichuxing.internalapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.plugin.PluginManager;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PluginLaunchTest {

    private static final String PACKAGE = "com.example.meetingplugin";

    @Before
    public void setUp() {
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    /**
     * An employee's tool with a native plugin: the plugin is asked for, downloaded, installed and
     * its start screen opened (the plugin host, which knows that screen, is played by the package
     * manager here).
     */
    @Test
    public void missingPluginIsDownloadedInstalledAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName start = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(start);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(start, launcher);
        com.alipay.sdk.b.b.a(PrefKeys.isEmployeeKey, Boolean.TRUE);

        JumpHelper.openPlugin(app, 301);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PluginManagerActivity.class.getName(), started.getComponent().getClassName());
        PluginManagerActivity screen = Robolectric.buildActivity(PluginManagerActivity.class, started).setup().get();

        Intent opened = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (opened == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(start, opened.getComponent());
        assertEquals(3, PluginManager.INSTANCE.getApkInfo(app, PACKAGE).getVersionCode());
    }
}
