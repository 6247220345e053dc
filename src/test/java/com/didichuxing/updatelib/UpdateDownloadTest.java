package com.didichuxing.updatelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didichuxing.internalapp.config.ServerHost;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The update check finds a newer version; "update now" downloads the package and installs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateDownloadTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.PROPERTY);
        server.stop(0);
    }

    @Test
    public void checkUpdateThenUpdateNowDownloadsAndInstallsThePackage() throws Exception {
        final byte[] apk = new byte[100000];
        new Random(1).nextBytes(apk);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update/check", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String json = "POST".equals(exchange.getRequestMethod())
                        ? "{\"data\":{\"forceUpdate\":false,\"updateMessage\":\"fixes\",\"versionCode\":2,"
                        + "\"version\":\"2.0\",\"url\":\"http://download.example/files/app.apk\"}}" : "{}";
                reply(exchange, json.getBytes("UTF-8"));
            }
        });
        server.createContext("/files/app.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, apk);
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final UpdateManager manager = new UpdateManager(activity);
        manager.setUpdateStateListener(new UpdateDialog.UpdateStateListener() {
            @Override
            public void updateStateChanged(int type) {
            }
        });
        manager.checkUpdate();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return manager.dialog.isShowing();
            }
        });

        manager.dialog.findViewById(com.didichuxing.internalapp.R.id.dialog_update_tips_left).performClick();
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                install[0] = shadowOf(activity).getNextStartedActivity();
                return install[0] != null;
            }
        });

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File file = new File(install[0].getData().getPath());
        assertEquals("app.apk", file.getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("100%", ((TextView) manager.dialog.findViewById(com.didichuxing.internalapp.R.id.dialog_update_tips_percent)).getText().toString());
        assertFalse(manager.dialog.isShowing());
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
