package com.didichuxing.internalapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.JSInterFace;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.ldapsdk.ui.SDKWebview;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** What one screen hands to another: typed extras and values kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class HandOverTest {

    private HttpServer server;

    @Before
    public void setUp() {
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        StubServer.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    /** A page asking to hide the top bar opens the app page with a boolean false, not a string. */
    @Test
    public void pageExtrasArriveWithTheirTypes() {
        JSInterFace.newInstance(RuntimeEnvironment.getApplication()).TopbarHide("https://app.example/page");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeAppWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://app.example/page", started.getStringExtra("key_url"));
        assertFalse(started.getBooleanExtra("is_show_topbar", true));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The start tab chosen in the settings is where the main screen opens, and shown checked. */
    @Test
    public void chosenStartTabIsKept() {
        ActivityController<HomeSettingActivity> settings = Robolectric.buildActivity(HomeSettingActivity.class).setup();
        ((RadioButton) settings.get().rgSettings.getChildAt(4)).performClick();   // the third tab
        settings.pause().stop().destroy();

        assertEquals(2, Robolectric.buildActivity(MainActivity.class).setup().get().mViewPager.getCurrentItem());
        HomeSettingActivity again = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        assertTrue(((RadioButton) again.rgSettings.getChildAt(4)).isChecked());
    }

    /** The ticket the sign-in page left is the one the splash reports when the login failed. */
    @Test
    public void loginTicketIsReadBySplash() throws Exception {
        final BlockingQueue<String> reports = new ArrayBlockingQueue<>(4);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oneapi/error/ssosdklog", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int c; (c = in.read()) != -1; ) {
                body.write(c);
            }
            reports.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            byte[] reply = "{\"code\":0,\"data\":\"ok\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WebView loginPage = new SDKWebview(splash);
        shadowOf(loginPage).getWebViewClient().shouldOverrideUrlLoading(loginPage, "internalapp://login?ticket=TK-42");
        new SplashDelayedNavigator(splash, new EventCenter(20, false)).run();

        String report = null;
        for (long end = System.currentTimeMillis() + 10000; report == null && System.currentTimeMillis() < end; ) {
            report = reports.poll(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(report);
        assertTrue(report, report.contains("ticket=TK-42"));
    }
}
