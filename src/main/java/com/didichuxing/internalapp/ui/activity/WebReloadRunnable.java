/*
 * Runnable that shows a fixed toast and then reloads the current page in the web activity's
 * WebView.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.utils.ToastUtils;

final class WebReloadRunnable implements Runnable {
    private WebActivity activity;

    WebReloadRunnable(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(activity,"更新成功");
        activity.webView.reload();
    }
}
