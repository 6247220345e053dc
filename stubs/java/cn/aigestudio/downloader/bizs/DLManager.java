/*
 * Stand-in for the multi-thread downloader's DLManager (cn.aigestudio.downloader.bizs.DLManager):
 * downloads a URL into a folder on a worker thread (OkHttp 3.2.0 through the ServerHost
 * interceptor) and reports start (with the total length), progress (bytes so far), finish (the File)
 * or error to the listener on the main thread. Stopping a URL ends its download without a report.
 */
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.internalapp.config.ServerHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.aigestudio.downloader.interfaces.SimpleDListener;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DLManager {

    private static DLManager instance;
    private static final Map<String, Call> calls = new ConcurrentHashMap<>();

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerHost()).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized DLManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLManager();
        }
        return instance;
    }

    public void dlStart(final String url, final String dirPath, final SimpleDListener listener) {
        final Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException ex) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(0, "bad url: " + url);
                }
            });
            return;
        }
        calls.put(url, call);
        // A single plain thread fetches the whole body in one request, unlike the library, which
        // splits a download among several threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, dirPath, call, listener);
            }
        }, "downloader").start();
    }

    public static void dlStop(String url) {
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private void download(String url, String dirPath, Call call, final SimpleDListener listener) {
        File file = null;
        try {
            Response response = call.execute();
            try {
                if (!response.isSuccessful()) {
                    error(call, listener, response.code(), "HTTP " + response.code() + " " + response.message());
                    return;
                }
                HttpUrl realUrl = response.request().url();
                List<String> segments = realUrl.pathSegments();
                String name = segments.get(segments.size() - 1);
                if (name.isEmpty()) {
                    name = "download";
                }
                final String fileName = name;
                final String real = realUrl.toString();
                final int length = (int) response.body().contentLength();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(fileName, real, length);
                    }
                });
                File dir = new File(dirPath);
                dir.mkdirs();
                file = new File(dir, fileName);
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int sum = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        sum += n;
                        final int progress = sum;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress);
                            }
                        });
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.body().close();
            }
            final File done = file;
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(done);
                }
            });
        } catch (Exception ex) {
            if (file != null) {
                file.delete();
            }
            error(call, listener, 0, String.valueOf(ex.getMessage()));
        } finally {
            calls.remove(url, call);
        }
    }

    private void error(Call call, final SimpleDListener listener, final int status, final String message) {
        if (call.isCanceled()) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(status, message);
            }
        });
    }
}
