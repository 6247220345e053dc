/*
 * Static helpers for an Android app: a popup builder, image uploads, file size and cleanup tools,
 * string checks, and a small store for a device record. saveDeviceInfo writes the record as JSON
 * with the keys apdid, deviceInfoHash, token and timestamp in two places. One copy goes into the
 * vkeyid_profiles_v3 preferences through AppUtils.putStrings. The other goes through
 * saveSystemConfig, which keeps it in a system property and in a file under external storage. The
 * load methods read one or both copies back. The static synchronized methods share the class lock,
 * so a save and a load never run at the same time.
 */
package com.didichuxing.internalapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.ldapsdk.UrlLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
    private String name;
    private String value;

    public AppHelper(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 建立pop
     */
    public static PopupWindow createPopupWindow(Context context, String
            description, boolean showTriangle) {
        // The layout is inflated with no parent, so its root layout params are not applied, and
        // the window is sized to wrap its content.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.popup_window_portrait, null);
        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_popupwindow_close);
        View columView = view.findViewById(R.id.ll_coloum_view);
        TextView descTextView = (TextView) view.findViewById(R.id.tv_pop_content);
        descTextView.setText(description);
        // 实例化一个PopupWindow对象
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        // 设置一个触摸关闭窗口事件
        closeButton.setOnClickListener(new DismissClickListener(popupWindow));
        // 设置可触摸
        popupWindow.setTouchable(true);
        // 设置触摸拦截
        popupWindow.setTouchInterceptor(new NoopTouchListener());

        // With the triangle background the content gets 12 px of top padding and none at the
        // bottom; without it, top padding is 0 and 20 px is added below. setPadding takes raw
        // pixels, not dp.
        if (showTriangle) {
            columView.setBackground(context.getResources().getDrawable(R.drawable.pop_coloum_with_triangle));
            columView.setPadding(40, 12, 40, 0);
        } else {
            columView.setBackground(context.getResources().getDrawable(R.drawable.pop_coloum));
            columView.setPadding(40, 0, 40, 20);
        }
        // 重新给popupwindow着上背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_dialog_bg));
        // The window is only built here; the caller must anchor and show it.
        return popupWindow;
    }

    /**
     * Reads only the system-config copy, through readWxCasxx. A missing, blank or non-JSON value
     * gives null, and a parse exception is passed to a_2.a. Keys missing from the JSON become
     * empty strings through optString.
     */
    public static synchronized com.alipay.b.a.d loadWxDeviceInfo() {
        com.alipay.b.a.d data = null;
        String stored = readWxCasxx();
        if (!isBlank(stored)) {
            try {
                JSONObject json = new JSONObject(stored);
                data = new com.alipay.b.a.d(json.optString("apdid"),
                        json.optString("deviceInfoHash"), json.optString("token"),
                        json.optString("timestamp"));
            } catch (Exception e) {
                com.alipay.security.mobile.module.a.a_2.a(e);
            }
        }
        return data;
    }

    /**
     * 从sp中获取设备相关信息
     */
    public static synchronized com.alipay.b.a.d loadDeviceInfo(Context context) {
        // Prefers the preferences copy and falls back to the system-config copy only when the
        // first is null or blank. The fallback value is not written back to preferences.
        com.alipay.b.a.d data = null;
        String stored = getDeviceIdFromPrefs(context);
        if (isBlank(stored)) {
            stored = readWxCasxx();
        }
        if (!isBlank(stored)) {
            try {
                JSONObject json = new JSONObject(stored);
                data = new com.alipay.b.a.d(json.optString("apdid"),
                        json.optString("deviceInfoHash"), json.optString("token"),
                        json.optString("timestamp"));
            } catch (Exception e) {
                com.alipay.security.mobile.module.a.a_2.a(e);
            }
        }
        return data;
    }

    /**
     * 通过uri获取文件的路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A null uri gives null.
        if (uri == null) return null;
        String scheme = uri.getScheme();
        String filePath = null;

        if (scheme == null) filePath = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns
                    .DATA}, null, null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }

                // The cursor is closed whenever one was returned, including when it had no rows.
                cursor.close();
            }
        }

        return filePath;
    }

    public static String getValueOrDefault(Map<String, String> map, String
            key, String defaultValue) {
        // The map's value is returned only when the map is non-null and holds a non-null value for
        // key. A null map, a missing key or a null value gives defaultValue.
        String value = null;
        if (map != null) {
            value = map.get(key);
            if (value != null) {
                defaultValue = value;
            }
        }
        return defaultValue;
    }

    /**
     * 保存设备相关信息到sp中
     */
    public static synchronized void saveDeviceInfo(Context context, com.alipay.b.a.d deviceInfo) {
        try {
            JSONObject json = new JSONObject();
            // The same JSON text feeds both copies, so the load methods read the same four fields
            // from either one.
            json.put("apdid", deviceInfo.a());
            json.put("deviceInfoHash", deviceInfo.b());
            json.put("token", deviceInfo.c());
            json.put("timestamp", deviceInfo.d());
            String prefsValue = json.toString();
            // The text passes through b.a with the b.a() value as its first argument before it is
            // stored. getDeviceIdFromPrefs reads it back through b.b with that same first
            // argument.
            prefsValue = com.alipay.security.mobile.module.a.a.b.a(com.alipay.security.mobile.module.a.a.b.a(), prefsValue);
            // A blank result skips the preferences write but not the system-config write below.
            if (!isBlank(prefsValue)) {
                Map<String, String> values = new HashMap<String, String>();
                values.put("deviceid", prefsValue);
                AppUtils.putStrings(context, "vkeyid_profiles_v3", values);
            }
            // configValue starts again from the plain JSON, because prefsValue was reassigned
            // above, so it is transformed on its own.
            String configValue = json.toString();
            if (!isBlank(configValue)) {
                try {
                    configValue = com.alipay.security.mobile.module.a.a.b.a(com.alipay.security.mobile.module.a.a.b.a(),
                            configValue);
                    json = new JSONObject();
                    // It is wrapped as {"wxcasxx": value} under key wxcasxx_v3, the shape
                    // readWxCasxx parses. Failures here are swallowed and leave the preferences
                    // write in place.
                    json.put("wxcasxx", configValue);
                    saveSystemConfig("wxcasxx_v3", json.toString());
                } catch (Exception ignored) {
                }
            }
        } catch (JSONException e) {
            // A JSONException while building the object stops both writes.
            com.alipay.security.mobile.module.a.a_2.a(e);
        }
    }

    public static void watchTextChanges(EditText editText) {
        // Each call adds another watcher, so calling this twice on one field attaches two.
        editText.addTextChangedListener(new DecimalInputWatcher
                (editText));
    }

    /**
     * 上传图片
     */
    public static void uploadImage(String imgPath, final String type, final Handler handler) {
        String url = ApiService.WIRELESS_MAIN_HOME_DOMAIN + "App/UploadImages";
        // The token is read from AppUtils under _token_, with the empty string as default.
        String tk = AppUtils.getString("_token_", "");
        Map<String, String> params = new HashMap<>();
        params.put("tk", tk);
        params.put("type", type);

        try {
            // The file is sent as part "data" with the fixed file name data.jpg, whatever the real
            // file is called. ImageUploadCallback gets the handler and the original path. Any
            // exception while building or starting the request is only printed.
            File f1 = new File(imgPath);
            ((PostFormBuilder) OkHttpUtils.post().addFile("data", "data.jpg", f1).url(url))
                    .params
                            (params).build().execute(new 
          ImageUploadCallback (handler, imgPath));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 批量上传图片
     */
    public static void uploadImages(ArrayList<String> imgpaths, String type,
                                    final Handler handler) {
        String url = ApiService.WIRELESS_MAIN_HOME_DOMAIN + "/App/UploadImages";
        String tk = AppUtils.getString("_token_", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Parts are numbered by position: two paths give data0/data0.jpg and data1/data1.jpg. A
        // path that fails in addFile is skipped and the loop goes on, so the numbers can have
        // gaps.
        for (int i = 0; i < imgpaths.size(); i++) {
            try {
                postFormBuilder.addFile("data" + i, "data" + i + ".jpg", new
                        File(imgpaths.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // type and tk go in as form fields, and the request is sent even if every file failed to
        // attach.
        postFormBuilder.addParams("type", type).addParams("tk", tk)
                .url(url)
                .build().execute(new HandlerUploadCallback(handler));
    }

    /**
     * 遍历删除
     */
    public static boolean deleteRecursively(File dir) {
        // Only contents are removed, and hidden entries (names starting with ".") are kept.
        // Directories, including dir, stay. The result is always true.
        if (dir.isDirectory()) {
            // The filter is applied again at each level, so hidden entries inside subdirectories
            // are also left.
            String[] names = dir.list(new NonHiddenNameFilter());
            for (int i = 0; i < names.length; i++) {
                // Subdirectories are recursed into but not deleted themselves. A failed file
                // delete is ignored.
                if (new File(dir, names[i]).isDirectory())
                    deleteRecursively(new File(dir, names[i]));
                else
                    new File(dir, names[i]).delete();
            }
        }
        return true;
    }

    /**
     * 字符串判空
     *
     * @return true 空 false 非空
     */
    public static boolean isBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank: "  \t" gives true, while " a
        // " gives false at the first non-whitespace char.
        if (str == null) return true;
        int strLen = str.length();
        if (strLen == 0) return true;
        for (int i = 0; i < strLen; i++)
            if (!Character.isWhitespace(str.charAt(i))) return false;
        return true;
    }

    /**
     * 两个字符串判断是否相等
     *
     * @param first 字符串1
     * @param second 字符串2
     */
    public static boolean isEqualNullSafe(String first, String
            second) {
        // Two nulls give true and one null gives false; otherwise String.equals decides.
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * 获取单个文件大小
     */
    private static long getSingleFileSize(File file) throws Exception {
        long size = 0;
        // Size comes from available() on a fresh stream. A missing file is created empty and
        // reported as 0.
        if (file.exists()) {
            FileInputStream in = new FileInputStream(file);
            size = in.available();
            in.close();
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
            return size;
        }
        return size;
    }

    /**
     * 从sp中获取相关设备信息
     */
    public static synchronized com.alipay.b.a.d loadDeviceInfoFromPrefs(Context context) {
        // Reads only the preferences copy, with no fallback to the system-config copy.
        com.alipay.b.a.d data = null;
        String stored = getDeviceIdFromPrefs(context);
        if (!isBlank(stored)) {
            try {
                JSONObject json = new JSONObject(stored);
                data = new com.alipay.b.a.d(json.optString("apdid"),
                        json.optString("deviceInfoHash"), json.optString("token"),
                        json.optString("timestamp"));
            } catch (Exception e) {
                com.alipay.security.mobile.module.a.a_2.a(e);
            }
        }
        return data;
    }

    /**
     * 读取wxcasxx
     */
    private static String readWxCasxx() {
        // Any failure gives null: no stored config, invalid JSON, a missing wxcasxx field or an
        // exception from b.b.
        String config = getSystemConfig("wxcasxx_v3");
        String result = null;
        try {
            JSONObject json = new JSONObject(config);
            String stored = json.getString("wxcasxx");
            result = com.alipay.security.mobile.module.a.a.b.b(com.alipay.security.mobile.module.a.a.b.a(), stored);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * SHA1加密
     */
    public static String sha1Hex(String text) {
        String hex = null;
        try {
            // Blank input or any digest error gives null. Each of the 20 digest bytes becomes two
            // lowercase hex digits, so a result has 40 characters, and a byte of -1 formats as
            // "ff".
            if (!isBlank(text)) {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.update(text.getBytes("UTF-8"));
                byte[] bytes = digest.digest();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bytes.length; ++i) {
                    String hexByte = String.format("%02x", Byte.valueOf(bytes[i]));
                    builder.append(hexByte);
                }
                hex = builder.toString();
            }
        } catch (Exception localException) {
        }
        return hex;
    }

    /**
     * 读取文件内容
     *
     * @param dir 文件目录
     * @param fileName 文件名
     * @return 文件内容
     */
    public static String readFileAsString(String dir, String
            fileName) {
        // A missing file or a read error gives null. The file is read with FileReader's default
        // charset.
        char[] buffer = null;
        int length = 0;
        FileReader reader = null;
        try {
            File file = new File(dir, fileName);
            if (!file.exists()) {
                return null;
            }
            // The buffer is sized from the byte length of the file; only the chars read are kept.
            buffer = new char[(int) file.length()];
            reader = new FileReader(file);
            length = Math.max(reader.read(buffer), 0);
        } catch (IOException e) {
            e.getMessage();
            buffer = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer == null ? null : new String(buffer, 0, length);
    }

    /**
     * 文件夹大小的计算
     */
    private static long getDirectorySize(File dir) throws Exception {
        long size = 0L;
        // Hidden entries are skipped at every level, so they add nothing to the total.
        File[] files = dir.listFiles(new NonHiddenFileFilter());
        // The loop ends only through the return when i reaches files.length. files is null when
        // dir cannot be listed; the exception that follows makes formatFileSize report 0.
        for (int i = 0; ; ++i) {
            if (i >= files.length) {
                return size;
            }
            if (files[i].isDirectory()) {
                size += getDirectorySize(files[i]);
                continue;
            }
            size += getSingleFileSize(files[i]);
        }
    }

    /**
     * 压缩成gzip
     */
    public static String compressToBase64(String source) {
        // Any failure, such as a null source, returns the empty string.
        String encoded = "";
        try {

            //准备长度位的byte数组，一个int占用4个byte，因此为4
            byte[] lengthPrefix = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(source.length()).array();

            // The output is a 4-byte little-endian prefix holding source.length(), the char count,
            // followed by the gzip bytes. For a 3-char source the prefix is 03 00 00 00. The
            // capacity given here is only an initial size.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(source.length());
            GZIPOutputStream gos = new GZIPOutputStream(bos);

            gos.write(source.getBytes("UTF-8"));
            // gos must be closed before bos is read, so that the gzip trailer is written out.
            gos.close();
            bos.close();

            byte[] data = new byte[bos.toByteArray().length + 4];
            System.arraycopy(lengthPrefix, 0, data, 0, 4);
            System.arraycopy(bos.toByteArray(), 0, data, 4, bos.toByteArray().length);

            // URL_SAFE uses '-' and '_' in place of '+' and '/'. No other flag is passed, so
            // padding and line wrapping keep the Base64 defaults.
            encoded = Base64.encodeToString(data, Base64.URL_SAFE);

        } catch (Exception e) {
        }
        return encoded;
    }

    /**
     * 构建安全相关参数
     */
    public static synchronized Map<String, String> buildSecurityParams(Context context) {
        // A new map is built on each call with four fixed keys: the package name, the version name
        // from getVersionName (0.0.0 on failure) and two constant strings.
        Map<String, String> map = new HashMap();
        map.put("AA1", context.getPackageName());
        map.put("AA2", getVersionName(context));
        map.put("AA3", "security-sdk-token");
        map.put("AA4", "3.0.2.20150525");
        return map;
    }

    /**
     * 保存设置信息到系统属性及外部存储中
     */
    public static void saveSystemConfig(String key, String
            value) {
        // The property lives only as long as the process. It is skipped when AppUtils.isBlank
        // returns true for the value.
        try {
            if (!AppUtils.isBlank(value)) {
                System.setProperty(key, value);
            }
        } catch (Throwable ignored) {
        }

        // The file goes under the external storage root: key wxcasxx_v3 lands at
        // .SystemConfig/wxcasxx_v3.
        if (UrlLoader.isExternalStorageWritable()) {
            String path = ".SystemConfig" + File.separator + key;
            try {
                if (UrlLoader.isExternalStorageWritable()) {
                    File file = new File(Environment.getExternalStorageDirectory(), path);
                    // Parent directories are created only when the file is absent.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    }
                    String absolutePath = file.getAbsolutePath();
                    FileWriter writer = null;
                    try {
                        // false opens the file in overwrite mode, so each save replaces the
                        // earlier value. Write and close errors are ignored.
                        writer = new FileWriter(new File(absolutePath), false);
                        writer.write(value);
                    } catch (Exception ignored) {
                    } finally {
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取并返回RandomId
     */
    public static String getOrCreateRandomId(Context context) {
        // Reads key random from the alipay_vkey_random store, with an empty default.
        String randomId = AppUtils.getString(context, "alipay_vkey_random", "random", "");
        if (isBlank(randomId)) {
            // A new id is made from a random UUID only when the stored one is blank. If
            // AppUtils.sha1 returns null, nothing is stored and null is returned.
            randomId = AppUtils.sha1(UUID.randomUUID().toString());
            if (randomId != null) {
                SharedPreferences prefs = context.getSharedPreferences("alipay_vkey_random", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    // clear() drops every other entry in that preferences file before the new id
                    // is saved. commit writes synchronously.
                    editor.clear();
                    editor.putString("random", randomId);
                    editor.commit();
                }
            }
        }
        return randomId;
    }

    /**
     * 获取本地设置值
     */
    public static String getSystemConfig(String key) {
        String value = "";
        try {
            // The in-process property is checked first. A blank one falls back to
            // .SystemConfig/<key> read through UrlLoader.readExternalFile, so in a new process the
            // file copy answers.
            value = System.getProperty(key);
        } catch (Throwable ignored) {
        }
        if (AppUtils.isBlank(value)) {
            String path = ".SystemConfig" + File.separator + key;
            return UrlLoader.readExternalFile(path);
        }
        return value;
    }

    /**
     * 通过sp获取设备ID
     */
    private static String getDeviceIdFromPrefs(Context context) {
        // A blank stored value gives null. Otherwise the text goes through b.b with the same first
        // argument that saveDeviceInfo passes to b.a.
        String stored = AppUtils.getString(context, "vkeyid_profiles_v3", "deviceid", "");
        if (isBlank(stored)) {
            return null;
        }
        return com.alipay.security.mobile.module.a.a.b.b(com.alipay.security.mobile.module.a.a.b.a(), stored);
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(String fileName) {
        long l = 0;

        File file = new File(fileName);
        {
            try {
                // Directories are summed through getDirectorySize and anything else through
                // getSingleFileSize. Any exception gives 0, shown as "0B".
                if (file.isDirectory()) {
                    l = getDirectorySize(file);
                } else {
                    l = getSingleFileSize(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("获取文件大小", "获取失败!");
                l = 0;
            }
            String size = "";
            // Units step by 1024: 512 gives "512.00B", and 1536 gives 1536 / 1024.0 = 1.5, shown
            // as "1.50KB".
            DecimalFormat localDecimalFormat = new DecimalFormat("#.00");
            if (l != 0) {
                if (l < 1024) {
                    size = localDecimalFormat.format((double) l) + "B";
                } else if (l < 1048576) {
                    size = localDecimalFormat.format(l / 1024.0) + "KB";
                } else if (l < 1073741824) {
                    size = localDecimalFormat.format(l / 1048576.0) + "MB";
                } else {
                    size = localDecimalFormat.format(l / 1073741824.0) + "GB";
                }
            } else {
                // Zero is written as "0B" instead of going through the formatter.
                size = "0B";
            }
            return size;
        }
    }

    /**
     * 获取app版本号
     */
    private static String getVersionName(Context paramContext) {
        // Falls back to 0.0.0 when the package lookup throws. A package with no versionName
        // returns null.
        String str = "0.0.0";
        try {
            PackageInfo packageInfo = paramContext.getPackageManager().getPackageInfo
                    (paramContext.getPackageName(), PackageManager.GET_INSTRUMENTATION);
            str = packageInfo.versionName;
        } catch (Exception localException) {
        }
        return str;
    }

    public static void executeInBackground(String path) {
        // Each call builds a new SaveImageTask for the path and starts it with no arguments.
        new SaveImageTask(path).execute();
    }
}
