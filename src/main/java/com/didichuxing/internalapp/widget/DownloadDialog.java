/*
 * Modal dialog that drives an APK download. show asks for confirmation, with a warning when not on
 * Wi-Fi, and the confirm button starts the download. Progress or failure come back through a
 * Handler that updates the same views. The listeners and handler in this package read and write
 * its package-private views and fields directly, so those views exist only after onCreate has run.
 * Back presses and outside touches do not close it.
 */
package com.didichuxing.internalapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynolio.droid.utils.network.NetType;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.MediaFileUtils;

/**
 * DownloadDialog
 */
public final class DownloadDialog extends Dialog {

    /**
     * Package-private so DownloadHandler and StartDownloadListener can update progress and switch
     * between the layouts below.
     */
    ProgressBar progressBar;
    private TextView titleView;
    private TextView messageView;
    LinearLayout confirmLayout;
    LinearLayout progressLayout;
    LinearLayout failedLayout;
    private Button confirmButton;
    private Button cancelButton;
    Button retryButton;
    TextView percentText;

    /**
     * Used by DownloadCallback to launch the installer.
     */
    Context context;
    /**
     * Doubles as the network request's tag, so cancelling by this string stops the download.
     */
    String downloadUrl;
    /**
     * Fixed at construction. If it is empty, the confirm button changes the text but starts no
     * request.
     */
    String savePath;
    Handler handler;

    public DownloadDialog(Context context, int theme) {
        super(context, R.style.DialogTheme);
        // The handler binds to the constructing thread's looper, so download messages are handled
        // on that thread.
        this.handler = new DownloadHandler(this);
        this.context = context;
        this.savePath = MediaFileUtils.getAppFilesDir();
        setCanceledOnTouchOutside(false);
    }

    private void showConfirm(String message) {
        this.progressLayout.setVisibility(View.VISIBLE);
        this.failedLayout.setVisibility(View.GONE);
        this.confirmLayout.setVisibility(View.GONE);
        this.confirmButton.setText("确定");
        this.cancelButton.setText("取消");
        setMessage(message);
        setTitle("提示");
    }

    /**
     * An empty title hides the view instead of clearing it. A later non-empty title sets the text
     * but does not make the view visible again.
     */
    final void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Same empty-value rule as setTitle, applied to the message view.
     */
    final void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        confirmLayout = (LinearLayout) findViewById(R.id.model_button_linear);
        progressBar = (ProgressBar) findViewById(R.id.download_pb);
        confirmButton = (Button) findViewById(R.id.download_confirm_bt);
        cancelButton = (Button) findViewById(R.id.download_cancel_bt);
        retryButton = (Button) findViewById(R.id.download_cancel2_bt);
        progressLayout = (LinearLayout) findViewById(R.id.download_progress_ll);
        failedLayout = (LinearLayout) findViewById(R.id.download_cancel2_ll);
        percentText = (TextView) findViewById(R.id.download_percent_tv);
        confirmButton.setOnClickListener(new StartDownloadListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        retryButton.setOnClickListener(new CancelDownloadListener(this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back so the dialog can only be left through its buttons; other keys get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }

    @Override
    public final void show() {
        // super.show() runs onCreate the first time, so the views showConfirm uses are bound only
        // after this call.
        super.show();
        // The network type is read through the application instance, not this dialog's context.
        // Anything other than Wi-Fi gets the extra warning.
        if (AppUtils.getNetType(App.getInstance()) != NetType.TYPE_WIFI) {
            showConfirm("当前非WIFI网络，确定要下载吗？");
        } else {
            showConfirm("确定要下载吗？");
        }
    }
}
