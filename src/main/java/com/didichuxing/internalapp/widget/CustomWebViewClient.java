/*
 * WebView client for the custom web view that decides where each navigation goes and serves some
 * resources locally. tel:, mailto: and other non-web schemes go to outside activities, and web
 * URLs load in place. Pages with SSL errors are cancelled, and early or DNS load failures are
 * reported to the view's data callback. Listed js, css and ttf files are served from the app's
 * assets instead of the network. It reads the view's context, resource list, progress and callback
 * fields directly.
 */
package com.didichuxing.internalapp.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didichuxing.internalapp.ui.callback.WebDataCallback;
import com.didichuxing.internalapp.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

final class CustomWebViewClient extends WebViewClient {

    private CustomWebview webView;

    /**
     * Custom webview client
     *
     * @param customWebview the webview this client serves
     */
    CustomWebViewClient(CustomWebview customWebview) {
        super();
        this.webView = customWebview;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every branch returns true, so the WebView never handles navigation on its own. Web URLs
        // are reloaded explicitly with loadUrl. The http check also matches https, and an empty
        // URL falls through to the loadUrl branch.
        Intent intent;
        if (url.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            webView.context.startActivity(intent);
            return true;
        } else if (url.startsWith("mailto:")) {
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(url));
            webView.context.startActivity(intent);
            return true;
        } else if ((!TextUtils.isEmpty(url))
                && (!url.startsWith("http"))
                && (!url.startsWith("https"))) {
            // Any other non-empty scheme is handed to whatever activity claims it. If
            // startActivity throws because nothing handles it, the exception is swallowed and the
            // final return true still drops the URL.
            try {
                Uri uri = Uri.parse(url);
                intent = new Intent();
                intent.setData(uri);
                webView.context.startActivity(intent);
                return true;
            } catch (Exception ignored) {
                // no activity can handle this scheme
            }
        } else {
            view.loadUrl(url);
            return true;
        }
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops loading any page whose certificate check fails, instead of
        // proceeding.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This counts as a page failure only when progress is under 10 percent or the host name
        // could not be resolved; other errors are ignored. The view is blanked with empty HTML
        // before the callback is told.
        if (webView.getProgress() < 10 || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            if (null != webView.dataCallback) {
                WebDataCallback callback = webView.dataCallback;
                callback.onLoadError(description);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Clears the network image block once the page has finished loading.
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    @Deprecated
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String fileName;
        WebResourceResponse webResourceResponse;
        // The resource name is everything after the last slash, so query strings stay attached.
        // For example, 'x/y/app.js?v=1' yields 'app.js?v=1', which must appear exactly like that
        // in resourceList.
        int index = url.lastIndexOf("/");
        // 不能从url中得到资源名称，就交给父类
        if (index < 0) {
            return super.shouldInterceptRequest(view, url);
        }
        fileName = url.substring(index + 1, url.length());

        // 如果url中的资源是我们关注的，就交给assets
        if (!webView.resourceList.contains(fileName)) {
            return super.shouldInterceptRequest(view, url);
        }

        // 其余类型的资源，交给父类
        String mimeType = null;
        // js and css are suffix tests, but ttf is a substring test. A listed name matching none of
        // them gets an empty type and is left to the network.
        if (fileName.endsWith("js")) {
            mimeType = "text/javascript";
        } else if (fileName.endsWith("css")) {
            mimeType = "text/css";
        } else if (fileName.contains("ttf")) {
            mimeType = "application/x-font-ttf";
        } else {
            mimeType = "";
        }

        if (mimeType == "") {
            return super.shouldInterceptRequest(view, url);
        }

        // 读取对应名称的资源，返回给webview
        webResourceResponse = null;
        try {
            // Assets are opened by the bare file name, so a listed file must sit at the assets
            // root. On IOException null is returned, which the WebView treats as not intercepted
            // and loads normally.
            InputStream is = webView.context.getAssets().open(fileName);
            webResourceResponse = new WebResourceResponse(mimeType, "utf-8", is);
            Logger.logDebug(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logError(e.getMessage());
        }
        return webResourceResponse;
    }
}
