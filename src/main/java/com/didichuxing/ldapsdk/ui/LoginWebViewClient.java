/*
 * Drives the login page inside SDKWebview. It dismisses the owning web view's progress dialog when
 * a page finishes or fails. On an early or host-lookup error it blanks the page and tells the
 * state listener to show the error view, and it cancels any page whose certificate fails.
 * Navigation to http or https addresses stays in the web view. Any other scheme is treated as a
 * return to the app: its query is parsed, a ticket is saved to default shared preferences, an
 * intent for the URL limited to this app's package is started, and the listener is told that login
 * finished.
 */
package com.didichuxing.ldapsdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

final class LoginWebViewClient extends WebViewClient {

    private SDKWebview webView;
    private Context context;

    LoginWebViewClient(SDKWebview webView, Context context) {
        super();
        this.webView = webView;
        this.context = context;
    }

    /**
     * 当页面显示加载完成时，该函数被调用，对应WebChromeClient.onProgressChanged，
     * 当newProgress==100时，自动回调改类的方法，应该注意，对于同一个页面该方法仅仅回调一次。
     *
     * @param view 对应的WebView view
     * @param url  对应的URL
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        // The dialog field is set to null when the web view is detached, so dismiss can throw
        // here; the exception is ignored.
        try {
            webView.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Log.d("LoginSDK", url);
    }

    /**
     * 当页面开始加载时，该函数会被调用，对应WebChromeClient.onProgressChanged，该方法仅仅回调一次，
     * 表示加载的根布局被创建了。
     *
     * @param view    对应的WebView view
     * @param url     正加载的URL
     * @param favicon 指定的Bitmap
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 当WebView加载页面资源时，WebView出现错误时（这里不包括HTTP错误），该函数被调用，
     * 注意，这里主要是识别不是HTTP错误的错误，比如不能访问主机，在重新加载数据之前，
     * WebView会停止加载数据。
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        // The error view is shown only if the load failed early (progress below 10) or with error
        // ERROR_HOST_LOOKUP at any progress; other errors leave the page as it is.
        if (webView.getProgress() < 10 || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            // Loading empty HTML replaces whatever the failed load left in the view before the
            // error layout takes its place.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
                    null);
            // The dialog may already be null after detach; that exception is printed and the error
            // view is still reported.
            try {
                webView.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (webView.stateListener != null) {
                webView.stateListener.showErrorView();
            }
        }
    }

    /**
     * WebView显示HTTPS页面时证书校验失败，取消加载。
     *
     * @param view    The WebView that is initiating the callback.
     * @param handler An SslErrorHandler object that will handle the user's response.
     * @param error   The SSL error object.
     */
    @Override
    public final void onReceivedSslError(WebView view,
                                         SslErrorHandler handler, SslError error) {
        // Cancelling refuses the load on every certificate error, without asking the user.
        handler.cancel();
    }

    /**
     * 这个方法让我们来处理其他url，默认是在WWebView中处理其他url。 例如，当我们要打开的url是处理分享，地图，
     * 拨打电话时，我们可以重写此方法，让其跳转到系统的分享，地图，拨打电话所对应的界面。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any non-empty URL not starting with http is handled as an app callback; empty URLs and
        // web URLs go to the else branch.
        if (!TextUtils.isEmpty(url)
                && (!url.startsWith("http") && !url.startsWith("https"))) {
            try {
                Map<String, String> queryMap = new HashMap<String, String>();
                // The query is everything after the first '?'. With no '?', indexOf gives -1, so
                // the whole URL is parsed as the query. For ticket=abc&state=1 the map gets ticket
                // to abc and state to 1.
                String queryString = url.substring(url.indexOf("?") + 1);
                String[] keyVals = queryString.split("&");

                String[] temp;
                for (String keyVal : keyVals) {
                    temp = keyVal.split("=");
                    // A pair without a value, such as ticket=, splits into one element, so temp[1]
                    // throws; the catch below then logs, and nothing is saved or started. For
                    // a=b=c the value kept is b, and a repeated key keeps its last value.
                    queryMap.put(temp[0], temp[1]);
                }

                Uri uri = Uri.parse(url);

                Intent intent = new Intent();
                intent.setData(uri);
                // Limiting the intent to this app's package means only one of the host app's own
                // activities can receive the callback URL.
                intent.setPackage(context.getPackageName());

                // With no matching activity in the package, no ticket is saved and the login page
                // stays; returning true still stops the web view loading the URL.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    Log.d("LoginSDK", "=========error========");
                    return true;
                }

                // The ticket is written synchronously with commit before the intent starts; a
                // callback with no ticket key leaves any earlier stored value unchanged.
                if (queryMap.containsKey("ticket")) {
                    SharedPreferences.Editor editor = PreferenceManager
                            .getDefaultSharedPreferences(context).edit();
                    editor.putString("sp_key_ticket", queryMap.get("ticket"));
                    editor.commit();
                }

                // After the launch, finishLogin lets the listener close the login screen; with no
                // listener set, the web view stays open.
                context.startActivity(intent);
                if (webView.stateListener != null) {
                    webView.stateListener.finishLogin();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d("LoginSDK", "=========error========");
            }
        } else {
            // Loading here and returning true keeps web and empty URLs inside this web view rather
            // than handing them to another app.
            view.loadUrl(url);
        }

        return true;
    }
}
