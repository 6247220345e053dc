/*
 * Stand-in for OkHttpUtils' FileCallBack (com.zhy.http.okhttp.callback.FileCallBack): streams the
 * body to destFileDir/destFileName, reporting progress as a 0..1 fraction, and answers with the File.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public Object parse(Response response, Handler main) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                sum += n;
                // Progress goes out only when the length is known; OkHttpUtils' FileCallBack posts
                // sum / total after every read, even for a length of -1.
                if (total > 0) {
                    final float progress = sum * 1.0f / total;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(progress);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
