/*
 * Hosts the login flow. onCreate builds a login URL carrying the app's client id and adds a new
 * SDKWebview to the container. It wires the error layout to retry through ErrorRetryClickListener,
 * starts loading, then registers FinishStateListener so errors and finished logins come back here.
 * The webView, loginUrl and errorLayout fields are package-visible because those listener classes
 * use them directly. onDestroy detaches and destroys the web view.
 */
package com.didichuxing.ldapsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.ldapsdk.R$id;
import com.didichuxing.ldapsdk.R$layout;

public class SDKLoginActivity extends Activity {

    private ViewGroup webContainer;
    String loginUrl;

    View errorLayout;
    SDKWebview webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_sdk_login);

        // The redirect value is already percent-encoded, and the client id from AppUtils is
        // appended as it is after it.
        loginUrl = "https://login.example/login?"
                + "redirect_uri=https%3a%2f%2fauth-server.example%2fauth%2findex.php%3f"
                + ("platform%3dandroid%26client%3d" + AppUtils.getClientId(this));
        webContainer = (ViewGroup) findViewById(R$id.layout_web);
        // 1.创建WebView
        webView = new SDKWebview(this);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // 将WebView放在web容器中(相当于动态放入WebView)
        webContainer.addView(webView, webParams);
        errorLayout = findViewById(R$id.layoutError);
        errorLayout.setOnClickListener(new ErrorRetryClickListener(
                SDKLoginActivity.this));
        // No data callback is given; SDKWebview only stores this value.
        webView.setDataCallBack(null);
        if (!TextUtils.isEmpty(loginUrl)) {
            webView.loadUrl(loginUrl);
        }
        // Registered after loadUrl; until then stateListener is null, and the client's null checks
        // skip it.
        webView.setOnFinishLoginListener(new FinishStateListener(
                SDKLoginActivity.this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            // Removing the view from its parent detaches it, and SDKWebview's detach then
            // dismisses the progress dialog and clears its listeners before destroy runs.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

}
