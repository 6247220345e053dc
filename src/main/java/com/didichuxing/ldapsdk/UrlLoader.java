package com.didichuxing.ldapsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.ldapsdk.config.UrlConfig;
import com.didichuxing.ldapsdk.listener.EventNotifier;
import com.didichuxing.ldapsdk.listener.TicketListener;
import com.didichuxing.ldapsdk.ui.SDKLoginActivity;
import com.sdk.core.util.executor.TaskExecutor;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SSO 入口: sign-in screen, check of the stored SSO ticket, and ticket URLs for other apps. The
 * ticket is the one LoginWebViewClient stores in the default preferences; every reply reaches
 * the caller on the main thread.
 */
public final class UrlLoader {

    private static final String TICKET_KEY = "sp_key_ticket";

    private static Context context;
    private static OkHttpClient client;
    /**
     * The ticket as last stored: the app wipes the preferences (UserManager.logout) before clear()
     * signs out with it.
     */
    private static String lastTicket = "";
    private static final SharedPreferences.OnSharedPreferenceChangeListener TICKET_WATCHER = new TicketWatcher();

    private UrlLoader() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        client = new OkHttpClient.Builder().addInterceptor(new ServerHost()).build();
        lastTicket = getTicket();
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(TICKET_WATCHER);
    }

    private static String getTicket() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(TICKET_KEY, "");
    }

    /**
     * Forgets the SSO ticket and tells the sign-in server; its reply is not read.
     */
    public static void clear() {
        String ticket = TextUtils.isEmpty(getTicket()) ? lastTicket : getTicket();
        lastTicket = "";
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(TICKET_KEY).commit();
        if (!TextUtils.isEmpty(ticket)) {
            post(UrlConfig.getAppLogoutUrl(), new FormBody.Builder().add("ticket", ticket).build(),
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.body().close();
                        }
                    });
        }
    }

    public static void startLogin(Activity activity) {
        startLogin(activity, 0);
    }

    /**
     * Flags such as FLAG_ACTIVITY_CLEAR_TASK take effect only in a new task.
     */
    public static void startLogin(Activity activity, int flags) {
        Intent intent = new Intent(activity, SDKLoginActivity.class);
        if (flags != 0) {
            intent.setFlags(flags | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts the app's launcher screen again.
     */
    public static void restartApp(Context ctx, int flags) {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        intent.setFlags(flags | Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Checks the stored ticket with the sign-in server and reports the login state: logged in only
     * when the server answers {"code":0,"data":{"valid":true}}. No ticket, a failed request or
     * any other answer reports false.
     */
    public static void register(final EventNotifier notifier) {
        String ticket = getTicket();
        if (TextUtils.isEmpty(ticket)) {
            deliver(new LoginStateTask(notifier, false));
            return;
        }
        post(UrlConfig.getTicketCheckUrl(), new FormBody.Builder().add("ticket", ticket).build(),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(new LoginStateTask(notifier, false));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject data = readData(response);
                        deliver(new LoginStateTask(notifier, data != null && data.optBoolean("valid")));
                    }
                });
    }

    /**
     * Asks the sign-in server for the app's URL carrying a ticket ({"code":0,"data":{"url":...}}).
     * The listener always gets a URL: on failure the one asked for, without a ticket.
     */
    public static void requestTicketUrl(final String url, String appId, final TicketListener listener) {
        FormBody body = new FormBody.Builder()
                .add("ticket", getTicket())
                .add("appId", appId == null ? "" : appId)
                .add("url", url == null ? "" : url)
                .build();
        post(UrlConfig.getAppCallbackUrl(), body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new TicketUrlTask(listener, url));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject data = readData(response);
                String ticketUrl = data == null ? "" : data.optString("url");
                deliver(new TicketUrlTask(listener, TextUtils.isEmpty(ticketUrl) ? url : ticketUrl));
            }
        });
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Reads a file under the external storage root; null when it cannot be read.
     */
    public static String readExternalFile(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static void post(String url, FormBody body, Callback callback) {
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /**
     * The "data" object of a reply whose code is 0, else null.
     */
    private static JSONObject readData(Response response) {
        try {
            JSONObject json = new JSONObject(response.body().string());
            return json.optInt("code", -1) == 0 ? json.optJSONObject("data") : null;
        } catch (Exception e) {
            Log.d("LoginSDK", "bad reply: " + e);
            return null;
        }
    }

    private static void deliver(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }

    private static final class TicketWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if (TICKET_KEY.equals(key)) {
                lastTicket = prefs.getString(TICKET_KEY, "");
            }
        }
    }

    private static final class LoginStateTask implements Runnable {
        private final EventNotifier notifier;
        private final boolean isLogin;

        LoginStateTask(EventNotifier notifier, boolean isLogin) {
            this.notifier = notifier;
            this.isLogin = isLogin;
        }

        @Override
        public void run() {
            notifier.notifyLoginState(isLogin);
        }
    }

    private static final class TicketUrlTask implements Runnable {
        private final TicketListener listener;
        private final String url;

        TicketUrlTask(TicketListener listener, String url) {
            this.listener = listener;
            this.url = url;
        }

        @Override
        public void run() {
            listener.onTicketReceived(url);
        }
    }
}
