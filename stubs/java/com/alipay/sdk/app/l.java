/*
 * Stand-in for the multi-thread downloader's listener (written name com.alipay.sdk.app.l): a class
 * with no-op callbacks that the update dialog overrides. Called on the main thread.
 */
package com.alipay.sdk.app;

import java.io.File;

public class l {

    public void onStart(String fileName, String realUrl, int fileLength) {
    }

    public void onProgress(int progress) {
    }

    public void onFinish(File file) {
    }

    public void onError(int status, String error) {
    }
}
