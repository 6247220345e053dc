package com.didichuxing.internalapp.ui.activity;

final class ImagePickerCallback implements Runnable {
    private MessageHandler handler;
    private String result;
    ImagePickerCallback(MessageHandler handler, String result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public final void run() {
        // Calls the page's web_imagePickerCallback with result, its backslashes and quotes escaped,
        // as a single-quoted string literal.
        this.handler.activity.wv_webview.loadUrl("javascript:web_imagePickerCallback(\'" + this.result.replace("\\", "\\\\").replace("'", "\\'") + "\')");
    }
}
