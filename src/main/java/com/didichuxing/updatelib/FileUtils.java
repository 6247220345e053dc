/*
 * File helpers built on getFileByPath, which maps a path to a File and rewrites paths starting
 * with /sdcard or /mnt/sdcard onto the external storage directory. createFolder and createFile use
 * it to make parent folders and recreate the target empty. fileCopy recreates the destination,
 * then streams bytes into it through fileRW. getDownloadDir picks the app's external files folder
 * when external storage is mounted, and its internal files folder otherwise.
 */
package com.didichuxing.updatelib;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Recreates the file: parent folders are made, any existing file is deleted, then an empty one
     * is created. Returns null for an empty path, or for an /sdcard path while no card is mounted.
     * Creation errors are ignored, so the file may not exist afterwards.
     */
    public static File createFile(String path) {
        // The class lock keeps two createFile calls from interleaving their delete and create
        // steps; no other method here takes it.
        synchronized (FileUtils.class) {
            if (TextUtils.isEmpty(path))
                return null;

            File file = createFolder(path);
            if (file == null)
                return null;
            try {
                file.createNewFile();
            } catch (IOException e) {
            }

            return file;
        }
    }

    private static File createFolder(String filePath) {
        File file;
        // The folder is everything before the last '/', so /sdcard/app/a.apk gives /sdcard/app. A
        // path with no '/' makes lastIndexOf return -1, and substring throws.
        String folderpath = filePath.substring(0, filePath.lastIndexOf("/"));
        file = getFileByPath(folderpath);
        if (file != null) {
            file.mkdirs();
        }

        file = getFileByPath(filePath);
        if (file != null && file.exists()) {
            // Deleting first matters because createNewFile does nothing when the file already
            // exists, so old content would otherwise remain.
            file.delete();
        }
        return file;
    }

    public static File fileCopy(String sourcePath, String destPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath))
            return null;
        // Empty paths or a missing source return null before the destination is touched.
        File srcfile = new File(sourcePath);
        if (!srcfile.exists()) {
            return null;
        }

        // The destination is deleted and recreated before copying; null when the copy fails.
        File desFile = createFile(destPath);
        return fileRW(sourcePath, destPath) ? desFile : null;
    }

    private static boolean fileRW(String sourcePath, String destPath) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(sourcePath);
            out = new FileOutputStream(destPath);

            // The 1 MiB buffer is reused for each read, and only the len bytes read are written. A
            // 2.5 MiB file takes reads of 1, 1 and 0.5 MiB, then -1 ends the loop.
            byte[] b = new byte[1024 * 1024];
            int len;
            while ((len = in.read(b)) != -1) {
                out.write(b, 0, len);
            }
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a caught exception; the finally block has already closed whichever
        // streams were opened.
        return false;
    }

    public static String getDownloadDir(Context context) {
        // Uses the same mount check as isExistSdcard and returns an absolute folder path, not a
        // File.
        return isExistSdcard() ? getExternalRootDir(context) : getInternalRootDir(context);
    }

    /**
     * 获取外部存储下应用缓存文件目录路径<br/>
     * /sdcard/Android/data/<application package>/files/
     */
    public static String getExternalRootDir(Context context) {
        String downloadDir = context.getExternalFilesDir(null).getAbsolutePath();
        if (!TextUtils.isEmpty(downloadDir)) {
            File file = new File(downloadDir);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return downloadDir;
    }

    public static File getFileByPath(String pathname) {
        File rootFile = null;
        // Backslashes become '/' first, so a path written as \sdcard\a.apk still matches the
        // /sdcard prefix.
        pathname = pathname.replaceAll("\\\\", "/");
        boolean sdbegin = false;
        int filter = 0;
        if (pathname.indexOf("/sdcard") == 0) {
            // filter is the length of the prefix to strip: 7 for /sdcard and 11 for /mnt/sdcard.
            // /sdcard/app/a.apk keeps /app/a.apk, which is then resolved under the external
            // storage directory.
            filter = 7;
            sdbegin = true;
        } else if (pathname.indexOf("/mnt/sdcard") == 0) {
            filter = 11;
            sdbegin = true;
        }
        if (sdbegin) {
            // With no mounted card, an sdcard path yields null rather than a literal /sdcard file;
            // every other path becomes a plain File.
            if (isExistSdcard()) {
                File sdRootFile = Environment.getExternalStorageDirectory();
                String path = pathname.substring(filter);
                rootFile = new File(sdRootFile, path);
            }
        } else {
            rootFile = new File(pathname);
        }

        return rootFile;
    }

    /**
     * 获取内部存储下应用缓存文件目录路径<br/>
     * /data/data/<application package>/files/
     */
    public static String getInternalRootDir(Context context) {
        // getFilesDir's absolute path gives the same folder, which is created with mkdir if it is
        // absent.
        File f = new File(context.getFilesDir().getAbsolutePath());
        if (!f.exists()) {
            f.mkdir();
        }
        return f.getAbsolutePath();
    }

    /**
     * 判断是否存在SD卡
     */
    public static boolean isExistSdcard() {
        // True only for MEDIA_MOUNTED; read-only, removed or unmounted states all count as no
        // card.
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

}
