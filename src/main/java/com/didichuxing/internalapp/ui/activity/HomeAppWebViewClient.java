/*
 * Web view client for HomeAppWebActivity that ties page loading to the activity's loading and
 * retry views, serves some requests from bundled assets and routes links. A finished page hides
 * the loading view, and a load error shows the retry view with a RetryClickListener, which reloads
 * the activity's url. Every link is handled here: tel and mailto go to system intents, and any
 * other url loads in the same web view.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

final class HomeAppWebViewClient extends WebViewClient {
    final HomeAppWebActivity activity;
    HomeAppWebViewClient(HomeAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showRetryView(new RetryClickListener(this));
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of proceeding.
        handler.cancel();
    }

    // Serves known script, style and font files from the bundled assets instead of the network.
    @Override
    @Deprecated
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        int lastSlash = url.lastIndexOf("/");
        if(lastSlash < 0) {
            return super.shouldInterceptRequest(view, url);
        } else {
            String fileName = url.substring(lastSlash + 1, url.length());
            if(!this.activity.assetFiles.contains(fileName)) {
                return super.shouldInterceptRequest(view, url);
            } else {
                String mimeType = "";
                // The type is picked by suffix for js and css but by substring for ttf, so any
                // listed name containing ttf is served as a font.
                if(fileName.endsWith("js")) {
                    mimeType = "text/javascript";
                } else if(fileName.endsWith("css")) {
                    mimeType = "text/css";
                } else if(fileName.contains("ttf")) {
                    mimeType = "application/x-font-ttf";
                }

                // A listed file that matches none of the three types loads normally.
                if(mimeType == "") {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    try {
                        InputStream stream = this.activity.getAssets().open(fileName);
                        return new WebResourceResponse(mimeType, "utf-8", stream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Returning null when the asset cannot be opened lets the web view load
                        // the request itself.
                        return null;
                    }
                }
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel links start a view intent and mailto links a send-to intent, both from the activity,
        // so neither loads in the page.
        if(url.startsWith("tel:")) {
            Intent dialIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.activity.startActivity(dialIntent);
        } else if(url.startsWith("mailto:")) {
            Intent mailIntent = new Intent("android.intent.action.SENDTO");
            mailIntent.setData(Uri.parse(url));
            this.activity.startActivity(mailIntent);
        } else {
            view.loadUrl(url);
        }

        // Returning true after loadUrl keeps every navigation under this client, so other urls
        // also load in this web view.
        return true;
    }
}
