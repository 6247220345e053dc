/*
 * Scans QR codes with the camera and acts on the decoded text. onResume starts the first back
 * camera when camera permission is granted, otherwise it asks for it through AndPermission;
 * onPause stops the camera under the same check. handleResult rejects text that is not a URL and
 * turns a conference check-in URL into a parameter map for the check-in service. Any other URL
 * goes to handleUrl when the network is up. Replies arrive on the main thread in subscriber
 * objects that receive this activity.
 */
package com.didichuxing.internalapp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.MeetingCheckInService;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.google.zxing.Result;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimpleScannerActivity extends BaseActivity implements PermissionListener,
        ZXingScannerView.ResultHandler {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    /**
     * Created in initViews and added to content_frame; onResume, onPause and startScanning all use
     * it afterwards.
     */
    private ZXingScannerView scannerView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        ViewGroup container = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new QrScannerView(this, this);
        container.addView(scannerView);
    }

    @Override
    public final void handleResult(Result rawResult) {
        String newUrl = rawResult.getText();
        String regex = "[a-zA-Z]+://[^\\s]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(newUrl.toLowerCase());
        boolean isUrl = matcher.matches();
        if (!isUrl) {
            AppUtils.showMessageDialog(SimpleScannerActivity.this, getString(R.string.scaned_result_invlaid), new ScannerDialogClickListener(this));
        } else if (newUrl.toLowerCase().contains("conference/checkin")) {
            // Everything after the first "?" is split on "&"; with no "?", indexOf gives -1, so
            // the whole text is split. Keys and values come out lowercase because the URL was
            // lowercased.
            String[] pairs = newUrl.toLowerCase().substring(newUrl.toLowerCase().indexOf("?") + 1).split("&");
            Map<String, String> map = new HashMap<>();
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                // Pairs without a value are skipped: "id=5&room=" yields only id=5. For "a=b=c"
                // only "b" is kept, and a repeated key keeps its last value.
                if (keyValue == null || keyValue.length <= 1 || TextUtils.isEmpty(keyValue[1])) {
                    continue;
                }
                map.put(keyValue[0], keyValue[1]);
            }
            // Added last with its own casing; because scanned keys are lowercased, a scanned
            // usernumber sits beside it rather than replacing it.
            map.put("UserNumber", App.getCurrentUser().empNum);
            // The loading dialog is shown before the request and handed to SignInSubscriber along
            // with the activity.
            Dialog progressDialog = AppUtils.createLoadingDialog(this);
            progressDialog.show();
            ApiService.INSTANCE.getApiService(MeetingCheckInService.class)
                    .checkIn(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SignInSubscriber(this, progressDialog));
        } else {
            //判断网络
            if (AppUtils.isNetworkAvailable(SimpleScannerActivity.this)) {
                // The operator order differs from the check-in call, but the effect is the same:
                // the request runs on an I/O thread and the result arrives on the main thread.
                ApiService.INSTANCE.getApiService(MeetingCheckInService.class)
                        .handleUrl(newUrl)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ScannerResultSubscriber(this));

            } else {
                AppUtils.showMessageDialog(SimpleScannerActivity.this, getString(R.string.network_error), new ScannerDismissClickListener(this));
            }
        }

    }

    @Override
    public final void onSucceed(int requestCode) {
        switch (requestCode) {
            // Request code 1 is the one checkPermission uses; once the camera is granted, a fresh
            // scanner screen is opened.
            case 1:
                AppUtils.startActivity(SimpleScannerActivity.this, SimpleScannerActivity.class);
                break;
        }
    }

    @Override
    public final void onFailed() {
        ToastUtils.showToast(SimpleScannerActivity.this, getString(R.string.open_camera_permission));
    }

    //在开始或者继续对摄像头进行监听
    protected final void startScanning() {
        // Sets this activity as result handler again and continues the camera preview, so another
        // code can be read.
        scannerView.resumeCameraPreview(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped only under the same permission check that onResume uses to start
        // it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.setResultHandler(this);
            scannerView.startCamera(chooseCamera());
        } else {
            checkPermission();
        }

    }


    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(1)
                .permission(Manifest.permission.CAMERA)
                .send();

    }

    // First back-facing camera, else the last camera checked (-1 if there is none)
    private int chooseCamera() {
        // With two cameras, front at 0 and back at 1, the loop returns 1; with only a front camera
        // at 0, it returns 0.
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = -1;
        for (int j = 0; j < cameraCount; j++) {
            Camera.getCameraInfo(j, cameraInfo);
            cameraId = j;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        return cameraId;
    }

    @OnClick(R.id.ivBack)
    protected void goBack(View view) {
        finish();
    }
}
