/*
 * A WebView set up for the login page. Each constructor runs the same setup: it enables
 * JavaScript, DOM storage and window.open, builds a non-cancelable spinner dialog, installs
 * LoginWebViewClient and LoginChromeClient, and clears all cookies. Every loadUrl call shows the
 * dialog, which the web view client dismisses when a page finishes or fails. The clients read the
 * package-visible progressDialog and stateListener fields directly.
 */
package com.didichuxing.ldapsdk.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.didichuxing.ldapsdk.listener.InternalStateListener;
import com.didichuxing.ldapsdk.listener.LoginStateDataListener;

public class SDKWebview extends WebView {

    /**
     * Shown by loadUrl and dismissed by LoginWebViewClient; it is null after detach, and the try
     * blocks around show and dismiss absorb that.
     */
    Dialog progressDialog;

    /**
     * 回调
     */
    private LoginStateDataListener dataListener;
    /**
     * Set through setOnFinishLoginListener; the web view client null-checks it before calling
     * showErrorView or finishLogin.
     */
    InternalStateListener stateListener;

    public SDKWebview(Context context) {
        super(context);

        initSettings(context);
    }

    public SDKWebview(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSettings(context);
    }

    public SDKWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initSettings(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initSettings(Context context) {
        getSettings().setJavaScriptEnabled(true);
        //解决js中调用window.open没反应的问题
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        getSettings().setBuiltInZoomControls(false);

        getSettings().setUseWideViewPort(true);

        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("");
        mProgressDialog.setMessage("正在努力加载中");
        mProgressDialog.setCancelable(false);
        // ProgressDialog.STYLE_SPINNER，表示转的进度条
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMax(100);
        mProgressDialog.setIndeterminate(false);
        progressDialog = mProgressDialog;

        setWebViewClient(new LoginWebViewClient(this, context));
        setWebChromeClient(new LoginChromeClient(this));

        // 清除cookie
        CookieManager cookie = CookieManager.getInstance();
        // Clearing every cookie at construction means each new login web view starts without an
        // earlier session.
        cookie.removeAllCookie();
    }

    @Override
    public void loadUrl(String url) {
        try {
            // If the dialog is null after detach or cannot be shown, the error is printed and the
            // URL still loads.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.loadUrl(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach, the dialog is dismissed and it and the listeners are null; later client
        // callbacks either skip them after a null check or fail inside their try blocks.
        super.onDetachedFromWindow();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        dataListener = null;
        stateListener = null;
    }

    /**
     * The value is only stored here and cleared on detach; the activity passes null.
     */
    public void setDataCallBack(LoginStateDataListener dataCallBack) {
        this.dataListener = dataCallBack;
    }

    public void setOnFinishLoginListener(InternalStateListener listener) {
        stateListener = listener;
    }

}
