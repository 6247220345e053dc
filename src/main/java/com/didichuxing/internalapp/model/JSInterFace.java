/*
 * Bridge whose @JavascriptInterface methods become callable from web page JavaScript once the
 * object is added to a WebView. The getters return the app version and current user fields, with
 * empty strings when nobody is signed in. The other methods parse JSON strings sent by the page
 * and react by opening screens, posting a share event or showing a download dialog. All work goes
 * through the Context passed to newInstance, and several methods need that Context to be a
 * BaseActivity.
 */
package com.didichuxing.internalapp.model;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.cynolio.droid.activity.BaseActivity;
import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.activity.HomeAppWebActivity;
import com.didichuxing.internalapp.ui.activity.PhotoPreviewActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.utils.AppHelper;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;
import com.didichuxing.internalapp.widget.DownloadDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.Map;

public class JSInterFace {
    public static final String NAME = "android";
    private Context mContext;
    private JSInterFace(Context context) {
        mContext = context;
    }

    public static JSInterFace newInstance(Context context) {
        return new JSInterFace(context);
    }

    /**
     * 获取内部app版本号
     */
    @JavascriptInterface
    public String getVersionName() {
        return App.appVersion;
    }

    /**
     * 获取用户的手机号
     */
    @JavascriptInterface
    public String getPhoneNumber() {
        return App.getCurrentUser() != null ? App.getCurrentUser().phone : "";
    }

    /**
     * 获取用户的员工卡号
     */
    @JavascriptInterface
    public String getWorkerCardNumber() {
        return App.getCurrentUser() != null ? App.getCurrentUser().empNum : "";
    }

    /**
     * 用WebActivity打开url
     */
    @JavascriptInterface
    public void native_open_url(String url) {
        Logger.logDebug("native_open_url:"+url);
        // The URL is passed under key_url to a new screen; the current page is not navigated.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("key_url", url);
        mContext.startActivity(intent);
    }

    /**
     * 获取分享的信息
     */
    @JavascriptInterface
    public void getShareInfo(String json) {
        ShareInfo info = null;
        try {
            // Parse failures are printed and swallowed, so bad JSON posts nothing.
            info = new GsonBuilder().create().fromJson(json, ShareInfo.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        if (info != null) {
            // Subscribers receive the parsed ShareInfo, wrapped with event code 15, on the default
            // EventBus.
            EventBus.getDefault().post(new EventCenter<ShareInfo>(15, info));
        }
    }

    /**
     * Unlike the toolbar methods below, this cast is not guarded, so a Context that is not a
     * BaseActivity throws.
     */
    @JavascriptInterface
    public void CommonBack() {
        ((BaseActivity) mContext).finish();//通用返回按钮
    }
    /**
     * 图片预览
     */
    @JavascriptInterface
    public void ViewPicture(String json) {
        Logger.logDebug(json);
        try {
            PhotosResult result = new GsonBuilder().create().fromJson(json, PhotosResult.class);
            // A null or invalid JSON string throws here or during parsing, and the catch only
            // prints the trace, so no preview opens.
            AppUtils.startActivity(mContext, PhotoPreviewActivity.class, "key_photo_index", result.index, "key_photos", result.pics);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @JavascriptInterface
    public void DownloadCard(String json) {
        // The JSON is handed to AppHelper unparsed.
        AppHelper.executeInBackground(json);

    }

    @JavascriptInterface
    public void JsHideTopBar() {
        // Any failure, such as a Context that is not a BaseActivity, is silently ignored.
        try {
            ((BaseActivity) mContext).hideToolbar();
        }catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void JsShowTopBar() {
        try {
            ((BaseActivity) mContext).showToolbar();
        }catch (Exception e) {

        }

    }

    /**
     * 显示topbar
     */
    @JavascriptInterface
    public void TopbarShow(String url) {
        // Opens the URL in HomeAppWebActivity with default topbar settings; TopbarHide differs
        // only by also passing is_show_topbar as false.
        AppUtils.startActivity(mContext, HomeAppWebActivity.class, "key_url", url);
    }

    /**
     * 隐藏topbar
     */
    @JavascriptInterface
    public void TopbarHide(String url) {
        AppUtils.startActivity(mContext, HomeAppWebActivity.class, "key_url", url, "is_show_topbar", false);

    }
    /**
     * VPN地址回调，弹出apkUrl的下载框
     */
    @JavascriptInterface
    public void getVPNUrlCallback(String json) {
        System.out.println("json="+json);
        Map<String, String> map = null;
        try {
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            // Expects a flat JSON object of string values; only the apkUrl entry is used.
            map = new GsonBuilder().enableComplexMapKeySerialization().create().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map != null) {
            DownloadDialog dialog = new DownloadDialog(mContext, R.style.CustomPopupDialog);
            // A missing apkUrl key gives null, which is still passed to the dialog.
            dialog.setDownloadUrl(map.get("apkUrl"));
            dialog.show();
        }

    }
}
