/*
 * Chrome client for the web activity. It forwards page progress and titles to the WebView's data
 * callback and sends file-chooser requests to the activity's own picker, so page callbacks and
 * file picking both end up in WebActivity.
 */
package com.didichuxing.internalapp.ui.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {

    private WebActivity activity;

    WebViewChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // onFinish fires on every progress report of exactly 100, and never when there is no
        // callback.
        if (activity.webView.getDataCallback() != null && newProgress == 100) {
            activity.webView.getDataCallback().onFinish();
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage,
                                         long quota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the requested size; for example, a 5 MB request raises the quota to 10 MB.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (activity.webView.getDataCallback() != null) {
            // Each received title goes to the callback's onReceivedTitle. With no callback, nothing
            // happens.
            activity.webView.getDataCallback().onReceivedTitle(title);
        }
        super.onReceivedTitle(webView, title);

    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is kept on the activity so the picked files can be delivered later, and
        // returning true tells WebView the request is handled.
        activity.filePathCallback = filePathCallback;
        WebActivity.openFileChooser(activity);
        return true;
    }
}
