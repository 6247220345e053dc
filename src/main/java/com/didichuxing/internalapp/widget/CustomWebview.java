/*
 * WebView set up for a hybrid page. Outside the layout editor, each constructor turns on
 * JavaScript, DOM storage, databases, file access and an application cache. It also registers a
 * JavaScript bridge object, puts the app version in front of the user agent and installs a
 * CustomWebViewClient bound to this view. A WebDataCallback can be attached and read back through
 * the getter, so code holding the view can reach it.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.model.JSInterFace;
import com.didichuxing.internalapp.ui.callback.WebDataCallback;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CustomWebview extends WebView{
    WebDataCallback dataCallback;
    Context context;
    /**
     * Names of three script, style and font files, filled during setup.
     */
    List<String> resourceList=new ArrayList<String>();
    public CustomWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Setup is skipped when the view is rendered in the layout editor preview.
        if (!isInEditMode()) {
            initSettings(context);
        }

    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initSettings(context);
        }

    }

    public CustomWebview(Context context) {
        super(context);
        if (!isInEditMode()) {
            initSettings(context);
        }

    }

    private void initSettings(Context context) {
        this.context=context;
        resourceList.add("ionic.bundle.min.js");
        resourceList.add("ionic.min.css");
        resourceList.add("ionicons.ttf");
        //设定支持javascript
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.getSettings().setBuiltInZoomControls(false);
        //设置网页自适应屏幕
        this.getSettings().setUseWideViewPort(true);
        // Images from the network are blocked from loading while other resources still load.
        this.getSettings().setBlockNetworkImage(true);
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API
        this.getSettings().setDomStorageEnabled(true);

        // 设置应用缓存容量的上限
        this.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

        // 设置应用缓存路径
        String ddir = App.getInstance().getCacheDir().getAbsolutePath();
        // The cap set above is 8 * 1024 * 1024 = 8,388,608 bytes, and the cache lives in the app's
        // cache directory.
        this.getSettings().setAppCachePath(ddir);

        //设置数据库路径
        String databasePath = this.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        this.getSettings().setDatabasePath(databasePath);
        this.getSettings().setAllowFileAccess(true);

        this.getSettings().setAppCacheEnabled(true);

        this.getSettings().setDatabaseEnabled(true);

        // Page scripts reach the bridge under JSInterFace.NAME, which works only because
        // JavaScript was enabled above.
        this.addJavascriptInterface(JSInterFace.newInstance(context), JSInterFace.NAME);

        String oldUA = this.getSettings().getUserAgentString();
        // The result reads "zhushou <version> <stock agent>", keeping the stock string intact
        // after the prefix.
        String ua = "zhushou " + App.appVersion + " " + oldUA;

        this.getSettings().setUserAgentString(ua);
        Logger.logDebug("ua=" + this.getSettings().getUserAgentString());
        // Cache mode is chosen once, at construction: with a network the normal HTTP cache rules
        // apply, and without one only cached content is loaded.
        if (AppUtils.isNetworkAvailable(context)) {
            this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        setWebViewClient(new CustomWebViewClient(this));
    }

    public final WebDataCallback getDataCallback() {
        return dataCallback;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setDataCallBack(WebDataCallback dataCallback){
        this.dataCallback=dataCallback;
    }
}
