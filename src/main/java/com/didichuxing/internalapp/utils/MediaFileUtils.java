/*
 * Creates, names and copies files for image handling. Image files are named from
 * System.currentTimeMillis() inside an images folder under getAppFilesDir. That directory is
 * external app storage when it is mounted and internal app storage otherwise. insertImageToGallery
 * builds on createTimestampImageFile. copyFileToPath chains createFileAtPath and copyFileStreams,
 * and resolveStoragePath maps /sdcard and /mnt/sdcard prefixes onto the external storage root.
 * Methods that reach getAppFilesDir need App.getInstance() to be non-null.
 */
package com.didichuxing.internalapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.internalapp.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 处理媒体相关
 */
public class MediaFileUtils {
    /**
     * 插入图像到相册
     *
     * @return 插入记录的Uri
     */
    public static Uri insertImageToGallery(Context context) {
        // A new empty jpg is created first. Only TITLE, set to that file's absolute path, goes
        // into the record, and the provider's insert result, which may be null, is returned.
        String imagePath = createTimestampImageFile();
        File image = new File(imagePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, image.getAbsolutePath());
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 在指定目录创建文件并返回
     */
    private static File createFileAtPath(String filepath) {
        // Serialized on the class lock. An existing file is deleted first, so the result is a
        // fresh empty file. An empty path, or an sdcard path while storage is not mounted, gives
        // null.
        synchronized (MediaFileUtils.class) {
            File file = null;

            if (!TextUtils.isEmpty(filepath)) {
                // The parent is the text before the last '/', so a path without '/' throws
                // StringIndexOutOfBoundsException here.
                File dir = resolveStoragePath(filepath.substring(0, filepath.lastIndexOf("/")));

                // 确保该目录存在
                if (dir != null) {
                    dir.mkdirs();
                }

                file = resolveStoragePath(filepath);

                if (file != null && file.exists()) {
                    file.delete();
                }

                // 创建该文件
                try {
                    if (file != null && !file.createNewFile()) {
                        Logger.logDebug("File already exists");
                    }
                } catch (IOException e) {
                    Logger.logError("Fail to create file " + filepath, e);
                }
            }
            return file;
        }
    }

    /**
     * 复制文件到指定路径
     *
     * @param inputPath  input path name
     * @param outputPath output path name
     * @return a new file object [null if the input file does not exist or the copy fails]
     */
    public static File copyFileToPath(String inputPath, String outputPath) {
        // Null if either path is empty, the input does not exist or the copy fails.
        File file = null;

        if (!TextUtils.isEmpty(inputPath) && !TextUtils.isEmpty(outputPath)) {
            if (new File(inputPath).exists()) {
                // The target is first created empty, then copyFileStreams writes to the outputPath
                // string. On copy failure null is returned and the empty file stays.
                file = createFileAtPath(outputPath);
                if (!copyFileStreams(inputPath, outputPath)) {
                    file = null;
                }
            }
        }

        return file;
    }

    /**
     * 获取应用文件存储路径，若SD卡存在，则在SD卡创建外存路径，反之则在内存创建存储路径
     */
    public static String getAppFilesDir() {
        String result = "";
        // Only the MEDIA_MOUNTED state selects external storage.
        if (isExternalStorageMounted()) {
            if (App.getInstance() == null) {
                Log.d("lb", "context is empty");
            }

            //获取外存文件路径，并创建目录 注：外存在应用删除时自动删除
            result = App.getInstance().getExternalFilesDir(null).getAbsolutePath();
            if (!TextUtils.isEmpty(result)) {
                File file = new File(result);
                if (!file.exists()) {
                    // mkdir creates one level only.
                    file.mkdir();
                }
            }
        } else {
            //获取内存文件存储路径
            File file = new File(App.getInstance().getFilesDir().getAbsolutePath());
            if (!file.exists()) {
                file.mkdir();
            }
            result = file.getAbsolutePath();
        }
        return result;
    }

    /**
     * Unlike createTimestampImageFile, the index keeps files made in the same millisecond apart:
     * time 1234 with index 2 gives 1234_2.jpg.
     */
    public static String createIndexedImageFile(int index) {
        String file = getAppFilesDir();
        file += "/images";
        File dir = new File(file);
        //获取时间戳
        long timeStamp = System.currentTimeMillis();
        // "<timeStamp>_<index>.jpg". An existing file is reused.
        File image = new File(file, timeStamp + "_" + index + ".jpg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!image.exists()) {
            // A creation error is printed and the path is still returned.
            try {
                image.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image.getAbsolutePath();
    }

    private static File resolveStoragePath(String filePath) {
        int index = 0;
        boolean toSDcard = false;
        File file = null;
        // Backslashes become '/', so Windows-style separators still match the prefixes below.
        filePath = filePath.replaceAll("\\\\", "/");
        // /sdcard/a.jpg keeps "/a.jpg" (index 7), and /mnt/sdcard/x/y.jpg keeps "/x/y.jpg" (index
        // 11). Both are placed under the external storage root and give null when it is not
        // mounted. Other paths are used unchanged.
        if (filePath.indexOf("/sdcard") == 0) {
            index = 7;
            toSDcard = true;
        } else if (filePath.indexOf("/mnt/sdcard") == 0) {
            index = 11;
            toSDcard = true;
        }

        if (toSDcard == true) {
            if (isExternalStorageMounted()) {
                file = new File(Environment.getExternalStorageDirectory(),
                        filePath.substring(index));
            }
        } else {
            file = new File(filePath);
        }

        return file;
    }

    /*
    * 复制file
    * @param sourceFileName
    * @param destFileName
    */
    private static boolean copyFileStreams(String sourceFileName, String destFileName) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourceFileName);
            // FileOutputStream truncates an existing destination.
            fos = new FileOutputStream(destFileName);
            // create a 1MB buffer
            byte[] buffer = new byte[1024 * 1024];
            int length;

            // read returns -1 at end of file, and each pass writes only the bytes read.
            while ((length = fis.read(buffer)) != -1) {
                // read the source file into this buffer, and write out to the
                // destination as we read it
                fos.write(buffer, 0, length);
            }
            fos.flush();
            // true comes only after every byte is written and flushed. Any open or I/O error gives
            // false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 判断外存是否可用
     */
    private static boolean isExternalStorageMounted() {
        boolean result = false;
        String state = Environment.getExternalStorageState();
        // A read-only mount counts as unavailable.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            result = true;
        }
        return result;
    }

    /**
     * 创建图像文件
     */
    private static String createTimestampImageFile() {
        String file = getAppFilesDir();
        file += "/images";
        File dir = new File(file);
        //获取时间戳
        long timeStamp = System.currentTimeMillis();
        // Two calls in the same millisecond get the same name, and the existing file is reused.
        File image = new File(file, timeStamp + ".jpg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!image.exists()) {
            try {
                image.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image.getAbsolutePath();
    }
}
