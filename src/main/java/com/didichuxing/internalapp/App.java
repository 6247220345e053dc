/*
 * Application subclass that starts the app's libraries and keeps process-wide state in statics:
 * the instance, the signed-in user, the share object and the app version. onCreate must finish
 * before share, clearShareCallback, getInstance or postDelayed are used, because it assigns the
 * instance, the handler and the share object. Push registration started there reads the current
 * user later, through PushRegisterCallback.
 */
package com.didichuxing.internalapp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.plugin.PluginManager;
import com.didichuxing.internalapp.ui.callback.ShareResultListener;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;
import com.didichuxing.ldapsdk.UrlLoader;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.net.URLEncoder;

public class App extends Application {

    private static OnekeyShare oneKeyShare;
    static App instance;
    static User currentUser;
    private Handler handler;

    public static String appVersion;
    private PushAgent pushAgent;

    public static void setCurrentUser(User user) {
        currentUser = user;
    }

    /**
     * Fills the single shared OnekeyShare with the arguments and shows it as a dialog, replacing
     * any earlier callback. The link goes through a redirect URL that carries href URL-encoded, so
     * href "a b" becomes url=a+b. An empty or null href leaves that parameter empty.
     */
    public static void share(final String title, final String desp, final String headImg,
                             final String href, final PlatformActionListener listener) {

        oneKeyShare.disableSSOWhenAuthorize();
        oneKeyShare.setTitle(title);
        oneKeyShare.setTitleUrl(href);
        oneKeyShare.setText(desp);
        oneKeyShare.setUrl("http://api.example/oneapi/shareurl/redirect?url=" + (TextUtils.isEmpty(href) ? "" : URLEncoder.encode(href)));
        oneKeyShare.setImageUrl(headImg);
        oneKeyShare.setComment(desp);
        oneKeyShare.setSite(instance.getString(R.string.edit));
        oneKeyShare.setDialogMode();
        oneKeyShare.setCallback(listener);
        oneKeyShare.show(instance);
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The plugin manager gets the base context before super attaches it. MultiDex is installed
        // here so that classes in secondary dex files can load before onCreate runs.
        PluginManager.INSTANCE.onApplicationAttachBaseContext(base);
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppUtils.init();
        handler = new Handler(getMainLooper());

        instance = this;

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .build());


        ShareSDK.initSDK(this);
        MobclickAgent.setDebugMode(false);         //测试 调试模式

        try {
            // Prefixes the version name, so versionName 2.3.1 gives "V2.3.1". If the lookup
            // throws, appVersion stays null.
            appVersion = "V" + getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        UrlLoader.init(this);
        PluginManager.INSTANCE.onApplicationCreate(this);
        PluginManager.INSTANCE.init(this);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);

        // The register callback receives the device token asynchronously and then adds user
        // aliases. The click handler routes custom notification actions.
        PushRegisterCallback pushRegisterCallback = new PushRegisterCallback(this, mPushAgent);

        mPushAgent.register(pushRegisterCallback);
        PushClickHandler pushClickHandler = new PushClickHandler(this);
        mPushAgent.setNotificationClickHandler(pushClickHandler);

        // The user is stored as JSON; an older serialized entry is migrated to JSON once
        String userJson = AppUtils.getString(PrefKeys.userJsonKey, "");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(userJson)) {
            currentUser = gson.fromJson(userJson, User.class);
        } else {
            // With no JSON entry, the legacy object entry is read. If that is null too,
            // currentUser stays null and no user is signed in.
            currentUser = (User) AppUtils.getObject(PrefKeys.userKey);
            if (currentUser != null) {
                AppUtils.putString(PrefKeys.userJsonKey, gson.toJson(currentUser));
                AppUtils.put(PrefKeys.userKey, (Object) null);
            }
        }
        if (currentUser != null) {
            Logger.logDebug("token=<hidden>");
        }
        pushAgent = PushAgent.getInstance(this);
        oneKeyShare = new OnekeyShare();

    }

    public final PushAgent getPushAgent() {
        return pushAgent;
    }

    /**
     * Lets a ShareResultListener drop its activity reference before the callback is removed, so
     * the share object no longer reaches it.
     */
    public static void clearShareCallback() {
        if (oneKeyShare.getCallback() != null && oneKeyShare.getCallback() instanceof ShareResultListener) {
            ((ShareResultListener) oneKeyShare.getCallback()).clearActivity();
        }
        oneKeyShare.setCallback(null);
    }

    /**
     * Runs the task on the main thread after the delay, through the handler that onCreate binds to
     * the main looper.
     */
    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

}
