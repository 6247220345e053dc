/*
 * Shows a web page in a WebView and exposes this activity to the page's JavaScript as "android".
 * Through it the page can close the screen, toggle the toolbar, open other pages, store a token
 * and ask for images. Album and camera requests are posted to the UI thread; their activity
 * results chain a pick or a capture into a crop. The resulting files go to AppHelper upload
 * methods together with the shared handler, and any non-OK result tells the page the picker was
 * cancelled. Picker options from parseImagePickerOptions set uploadType, maxCount and multiSelect,
 * and an optional watermark with the current user's details covers the whole content view.
 */
package com.didichuxing.internalapp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppHelper;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;
import com.didichuxing.internalapp.utils.MediaFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class HomeAppWebActivity extends BaseActivity implements PermissionListener {
    /**
     * These request codes tell apart the camera permission request and the capture, pick and crop
     * activity results that onSucceed and onActivityResult handle.
     */
    private final static int REQUEST_CAMERA = 90;
    final static int REQUEST_CAPTURE = 101;
    final static int REQUEST_PICK = 102;
    private final static int REQUEST_CROP = 104;
    List<String> assetFiles = new ArrayList<String>();
    Uri pickedImageUri;
    /**
     * Holds the file paths for the current upload batch; it is cleared before each new batch is
     * built.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Upload type sent with each upload. parseImagePickerOptions replaces it with "empty" when the
     * page's options omit "type".
     */
    String uploadType = "avatar";
    boolean multiSelect = false;
    int maxCount = 9;
    boolean cropAfterPick = true;
    String url = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new MessageHandler(this);
    String newsTitle;
    /**
     * Holds the key from native_open_camera, because the permission callback that leads to the
     * capture does not carry it.
     */
    String pendingCameraParam;
    Context hostContext;
    @Bind(R.id.wv_webview)
    WebView wv_webview;
    /**
     * Gallery URI that the crop activity writes into; startCrop sets it and the REQUEST_CROP
     * branch reads it back.
     */
    private Uri cameraOutputUri;
    private boolean showTopBar;
    private boolean showWatermark;
    private boolean watermarkApplied;
    private String watermarkText = "";

    /**
     * Creates a new gallery entry for the output, then launches the system crop action on uri with
     * a 1:1 box and 500x500 JPEG output. The output is written to cameraOutputUri instead of being
     * returned as a bitmap. The result arrives in onActivityResult as REQUEST_CROP.
     */
    private void startCrop(Uri uri, int outputX, int outputY, int requestCode) {
        cameraOutputUri = MediaFileUtils.insertImageToGallery(hostContext);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");//设置要裁剪的图片
        intent.putExtra("crop", "true");//设置可以裁剪
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        //设置输出图片的尺寸
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);//是否保留比例
        // 设置输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        intent.putExtra("return-data", false);// 是否将数据保留在Bitmap中返回
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 设置输出格式
        intent.putExtra("noFaceDetection", true);//取消人脸识别
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 如果启用了水印
     */
    private void applyWatermark(ViewGroup layout) {
        // Walks the inflated watermark layout recursively and sets watermarkText on every leaf
        // view, casting each one to TextView.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ViewGroup) {
                applyWatermark((ViewGroup) view);
            } else {
                TextView textView = (TextView) view;
                textView.setText(watermarkText);
            }
        }
    }

    /**
     * Compresses the images returned by the picker and uploads them.
     */
    static void handleSelectedImages(HomeAppWebActivity activity, Intent intent) {
        // Clearing first means paths from an earlier batch are never uploaded again.
        activity.selectedPaths.clear();
        // A "code" other than 100, including an absent one (read as -1), sends messages 111 and 1
        // to the handler instead of uploading. An empty path list sends only 111.
        if (intent.getIntExtra("code", -1) != 100) {
            Message.obtain(activity.handler, 111).sendToTarget();
            Message.obtain(activity.handler, 1).sendToTarget();
        } else {
            ArrayList<String> paths = intent.getStringArrayListExtra("paths");
            if (paths.size() <= 0) {
                Message.obtain(activity.handler, 111).sendToTarget();
            } else {
                int index = 0;
                for (String path : paths) {
                    if (!activity.selectedPaths.contains(path)) {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first decode reads only the image size, so the sample size can
                            // be chosen before any pixels are loaded.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            // scale down to roughly 470px wide
                            options.inSampleSize = options.outWidth > 470.0F ? (int) (options.outWidth / 470.0F) : 1;
                            // For a 1500-pixel-wide source the factor above is (int)(1500/470) =
                            // 3, giving roughly 500 pixels. Widths up to 470 keep a factor of 1.
                            options.inJustDecodeBounds = false;
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            // Files that cannot be decoded are skipped before they take an index.
                            if (bitmap == null) {
                                continue;
                            }
                            // index advances once per decoded image, so output files are numbered
                            // 0, 1, 2 and so on in decode order.
                            String compressedPath = MediaFileUtils.createIndexedImageFile(index);
                            index++;
                            FileOutputStream stream = new FileOutputStream(compressedPath);
                            // Re-encodes the image at JPEG quality 45. An IOException while
                            // writing drops only this image, and the loop goes on to the next
                            // path.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 45, stream);
                            stream.close();
                            activity.selectedPaths.add(compressedPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Uploads the whole batch in one call after the loop; if every image was skipped,
                // the list passed is empty.
                AppHelper.uploadImages(activity.selectedPaths, activity.uploadType, activity.handler);
            }
        }
    }

    /**
     * Reads the image picker options sent by the page.
     */
    static void parseImagePickerOptions(HomeAppWebActivity activity, String options) {
        // Missing keys fall back to "empty", 9 and false. On malformed JSON the fields keep their
        // previous values. If a value has the wrong type, the fields assigned before it keep their
        // new values.
        try {
            JSONObject object = new JSONObject(options);
            activity.uploadType = object.has("type") ? object.getString("type") : "empty";
            activity.maxCount = object.has("max") ? object.getInt("max") : 9;
            activity.multiSelect = object.has("multi") ? object.getBoolean("multi") : false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void cancelImagePicker() {
        // Calls the page's web_imagePickerCancel function so the page knows no image will arrive.
        wv_webview.loadUrl("javascript:web_imagePickerCancel()");
    }

    @JavascriptInterface
    public void CommonBack() {
        finish();
    }

    @JavascriptInterface
    public void CommonBack(String url) {
        finish();
        wv_webview.postDelayed(new PostEventRunnable(this), 100);

    }

    @JavascriptInterface
    public void JsHideTopBar() {
        hideToolbar();
    }

    @JavascriptInterface
    public void JsShowTopBar() {
        showToolbar();
    }

    @JavascriptInterface
    public void TopbarShow(String url) {
        // Opens the url in a separate WebActivity under "key_url" instead of navigating this page.
        AppUtils.startActivity(this, WebActivity.class, "key_url", url);
    }

    @Override
    public final void onSucceed(int requestCode) {
        switch (requestCode)
        {
            case REQUEST_CAMERA:
                wv_webview.post(new CameraCaptureRunnable(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_home_app_web;
    }

    @Override
    protected final View getLoadingTarget() {
        // The loading indicator started by showLoading in initViews is tied to the WebView.
        return wv_webview;
    }

    @Override
    protected final void initViews() {
        // startCrop and the file-path lookups in onActivityResult use hostContext.
        hostContext = this;
        assetFiles.add("ionic.bundle.min.js");
        assetFiles.add("ionic.min.css");
        assetFiles.add("ionicons.ttf");
        wv_webview.getSettings().setJavaScriptEnabled(true);//设置可以使用Javascript
        // Pages are always fetched fresh. DOM storage, the database and the app cache are kept
        // under the app's files directory.
        wv_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_webview.getSettings().setDomStorageEnabled(true);//存储空间
        wv_webview.getSettings().setDatabaseEnabled(true);// 开启 database 存储 API 权限
        String dir = this.getFilesDir().getAbsolutePath();
        wv_webview.getSettings().setDatabasePath(dir);
        wv_webview.getSettings().setAppCachePath(dir);
        wv_webview.getSettings().setAppCacheEnabled(true);
        String userAgent = wv_webview.getSettings().getUserAgentString();
        // The page sees "zhushou", App.appVersion and a space before the stock user agent string.
        String newUserAgent = "zhushou " + App.appVersion + " " + userAgent;
        wv_webview.getSettings().setUserAgentString(newUserAgent);
        wv_webview.getSettings().setLoadWithOverviewMode(true);
        wv_webview.getSettings().setUseWideViewPort(true);
        wv_webview.getSettings().setSavePassword(false);
        // Both branches expose this activity as "android". Below API 17 the three built-in bridge
        // interfaces are also removed from the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wv_webview.addJavascriptInterface(this, "android");
        } else {
            wv_webview.addJavascriptInterface(this, "android");
            wv_webview.removeJavascriptInterface("searchBoxJavaBridge_");
            wv_webview.removeJavascriptInterface("accessibilityTraversal");
            wv_webview.removeJavascriptInterface("accessibility");
        }
        wv_webview.setWebViewClient(new HomeAppWebViewClient(this));
        wv_webview.setWebChromeClient(new HomeAppChromeClient(this));

        url = this.getIntent().getStringExtra("key_url");
        newsTitle = this.getIntent().getStringExtra("intent_key_news_title");
        // When these extras are missing, the toolbar stays visible and no watermark is shown.
        showTopBar = this.getIntent().getBooleanExtra("is_show_topbar", true);
        showWatermark = this.getIntent().getBooleanExtra("intent_key_is_show_watermark", false);

        setToolbarNavigationIcon(R.drawable.ic_close);
        setNavigationClickListener(new HomeAppCloseClickListener(this));

        if (showTopBar) {
            showToolbar();
        } else {
            wv_webview.postDelayed(new HideToolbarRunnable(this), 700);
        }
        this.showLoading("");

        if (!TextUtils.isEmpty(newsTitle)) {
            this.setTitle(newsTitle);
        }
        // watermarkApplied keeps the overlay from being added to this activity twice.
        if (showWatermark == true && watermarkApplied == false) {
            ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
            View watermarkView = LayoutInflater.from(this).inflate(R.layout.layout_water_mark, null);
            if (TextUtils.isEmpty(App.getCurrentUser().email)) {
                // Without an email, the text is the user's name plus the phone number after its
                // first seven characters, so an 11-character number leaves its last four.
                this.watermarkText = App.getCurrentUser().name + " " + App.getCurrentUser().phone.substring(7);
            } else {
                this.watermarkText = App.getCurrentUser().name + " " + App.getCurrentUser().empNum;
            }
            applyWatermark((ViewGroup) watermarkView);
            // Adding the view to android.R.id.content lays the watermark over the whole screen
            // content, WebView included.
            contentView.addView(watermarkView);
            watermarkApplied = true;
        }
        // The page is loaded only after the bridge, the clients and the toolbar are set up.
        wv_webview.loadUrl(url);
    }

    @Override
    public final void onFailed() {
    }

    @JavascriptInterface
    public void native_open_album(String key) {
        LogUtil.d("native_open_album:" + key);
        // Methods marked @JavascriptInterface run on the WebView's JavaScript thread, so view work
        // such as opening the picker is posted to the UI thread through wv_webview.
        wv_webview.post(new PickImageRunnable(this, key));
    }

    @JavascriptInterface
    public void native_open_camera(String key) {
        pendingCameraParam = key;
        // Camera and storage permissions go through AndPermission. Its answer comes back through
        // onRequestPermissionsResult to onSucceed, or to onFailed, which does nothing.
        AndPermission.with(this).requestCode(REQUEST_CAMERA).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).send();
    }

    @JavascriptInterface
    public void native_open_url(String url) {
        LogUtil.d("native_open_url:" + url);
        wv_webview.post(new OpenWebPageRunnable(this, url));
    }

    @JavascriptInterface
    public void native_set_token(String token) {
        try {
            // Any failure while storing the token is logged under "js" and is not passed to the
            // page.
            AppUtils.putString("_token_", token);
        } catch (Exception e) {
            Logger.logError("js", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result for any request code cancels the picker in the page.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CAPTURE) {//获取当前选择的图片
                // In multi-select mode the captured image is uploaded as it is, without cropping.
                // This relies on pickedImageUri having been set when the capture was launched.
                if (multiSelect) {
                    cropAfterPick = false;
                    selectedPaths.clear();
                    String selectedPath = AppHelper.getFilePathFromUri(hostContext, pickedImageUri);
                    selectedPaths.add(selectedPath);
                    AppHelper.uploadImages(selectedPaths, uploadType, handler);
                } else {
                    startCrop(pickedImageUri, 500, 500, REQUEST_CROP);
                }
            } else if (requestCode == REQUEST_PICK) {
                pickedImageUri = data.getData();
                startCrop(pickedImageUri, 500, 500, REQUEST_CROP);
            } else if (requestCode == REQUEST_CROP) {
                // The cropped file is read from the gallery entry that startCrop created, then
                // uploaded as a single image.
                String path = AppHelper.getFilePathFromUri(hostContext, cameraOutputUri);
                AppHelper.uploadImage(path, uploadType, handler);
            }
        } else {
            cancelImagePicker();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled on a separate ActivityIntentThread rather than on the UI
        // thread.
        new ActivityIntentThread(this, intent).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets AndPermission call onSucceed or onFailed on this activity.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
