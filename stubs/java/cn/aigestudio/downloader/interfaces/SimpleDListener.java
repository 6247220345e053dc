/*
 * Stand-in for the multi-thread downloader's SimpleDListener
 * (cn.aigestudio.downloader.interfaces.SimpleDListener): a class with no-op callbacks that the
 * update dialog overrides. Called on the main thread.
 */
package cn.aigestudio.downloader.interfaces;

import java.io.File;

public class SimpleDListener {

    public void onStart(String fileName, String realUrl, int fileLength) {
    }

    public void onProgress(int progress) {
    }

    public void onFinish(File file) {
    }

    public void onError(int status, String error) {
    }
}
