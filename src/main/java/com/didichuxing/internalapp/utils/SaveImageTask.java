/*
 * Background task that fetches an image by URL through Glide and copies it into an album folder,
 * named after the app, under the public Pictures directory. It then asks the media scanner to
 * index the copy and toasts success or failure on the main thread.
 */
package com.didichuxing.internalapp.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;

import java.io.File;

final class SaveImageTask extends AsyncTask {
    private String imageUrl;

    SaveImageTask(String url) {
        this.imageUrl = url;
    }

    @Override protected final File doInBackground(Object[] params) {
        File myImageFile = null;
        try {
            // get() blocks this worker thread until Glide has the file.
            myImageFile = (File) com.bumptech.glide.Glide.with(App.getInstance()).load(
                    imageUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            File picPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            String albumName = App.getInstance().getString(R.string.app_name);
            File album = new File(picPath, albumName);
            // The album folder is created on the first save.
            if (!album.exists()) {
                album.mkdirs();
            }
            // The file name comes from the clock in milliseconds, so each save gets a new name.
            String name = String.valueOf(System.currentTimeMillis());

            File file = new File(album, name + ".jpg");

            AppUtils.copyFile(myImageFile.getAbsolutePath(), file.getAbsolutePath());
            // b.d only prints a copy error, so a copy of another length is a failed save.
            if (file.length() != myImageFile.length()) {
                return null;
            }
            // The scan broadcast makes the new file visible to gallery apps.
            App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath()))));
        } catch (Exception ignored) {
            // Any exception, including a failed download, counts as a failed save.
            myImageFile = null;
        }
        // Returns the fetched file, not the copy. Returns null if the fetch or the copy failed.
        return myImageFile;
    }

    @Override protected final void onPostExecute(Object result) {
        // A null result means nothing was saved.
        ToastUtils.showToast(App.getInstance(), result != null ? "已保存到相册" : "保存失败");
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((Integer[])values);
    }
}
