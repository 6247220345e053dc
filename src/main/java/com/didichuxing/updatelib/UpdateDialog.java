/*
 * Presents an app-update prompt, downloads the new package and opens the system installer.
 * parseUpdate compares the server's version code with the installed one, then settingUpdateDialog
 * fills in the title and message and picks the forced or optional layout and button actions from
 * the update type. Tapping btn_left switches to the progress view and starts a DLManager download
 * into the directory from FileUtils. Download callbacks report progress and errors through
 * mHandler, and a finished file closes the dialog and launches the installer. The exit or cancel
 * buttons stop the download, dismiss the dialog and pass an UpdateState code to the registered
 * listener.
 */
package com.didichuxing.updatelib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.SimpleDListener;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("ALL")
public class UpdateDialog extends Dialog {

    /**
     * Message codes for mHandler: a progress message carries the percentage in arg1, and an error
     * message switches to the failure view.
     */
    private static final int UPDATE_PROGRESS = 1;
    private static final int UPDATE_ERROR = 2;
    private final String TAG = "UpdateDialog";

    /**
     * 强制升级
     */
    public static final int FORCE_UPDATE = 1;
    /**
     * 推荐升级
     */
    public static final int OPTIONAL_UPDATE = 2;
    /**
     * 自动升级
     */
    public static final int AUTO_UPDATE = 3;

    /**
     * 控件
     */
    private TextView tv_title;
    private TextView tv_message;
    ProgressBar pb_progress;
    TextView tv_percent;
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private LinearLayout ll_proper;
    private Button btn_left;
    private Button btn_right;
    private Button btn_centre;

    /**
     * Receives UpdateState codes. The button actions call it without a null check, but parseUpdate
     * shows the dialog only when one is set.
     */
    UpdateStateListener mListener;

    /**
     * 是否强制更新
     */
    private boolean mUpdateType;
    private String mDownloadUrl;

    /**
     * 下载
     */
    private String saveDir;
    /**
     * File size reported by onStart. It stays 0 until then, and alert ignores progress while it is
     * 0.
     */
    int mFileLength;

    /**
     * Bound to the looper of the thread that builds the dialog, so progress and error messages
     * from the download callbacks update the views on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    pb_progress.setProgress(msg.arg1);
                    tv_percent.setText(msg.arg1 + "%");
                    break;
                case UPDATE_ERROR:
                    showDownloadError();
                    stopDownload();
                    break;
            }
        }
    };

    boolean isCancelInstall = false;
    private int progress = 0;
    private boolean isCancelDownload = false;
    private boolean dialogIsHide = false;
    private Context mContext;

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView();
    }

    public UpdateDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    /**
     * Runs chmod -R 755 on the APK's parent directory so another app can read the file. exec
     * starts the process without waiting for it to finish.
     */
    private void grant(File file) throws IOException {
        String[] cmd = {"chmod", "-R", "755", file.getParent()};
        Runtime.getRuntime().exec(cmd);
    }

    /**
     * Inflates the layout and caches the views used by the setters below, so each constructor runs
     * it first. It also resolves the download directory once.
     */
    private void initView() {
        setContentView(R$layout.dialog_update_tips);

        saveDir = FileUtils.getDownloadDir(mContext);
        tv_title = (TextView) findViewById(R$id.dialog_update_tips_title);
        tv_message = (TextView) findViewById(R$id.dialog_update_tips_message);
        ll_proper = (LinearLayout) findViewById(R$id.dialog_update_tips_progressbarpercent);
        pb_progress = (ProgressBar) findViewById(R$id.dialog_update_tips_progressbar);
        tv_percent = (TextView) findViewById(R$id.dialog_update_tips_percent);
        btn_left = (Button) findViewById(R$id.dialog_update_tips_left);
        btn_right = (Button) findViewById(R$id.dialog_update_tips_right);
        btn_centre = (Button) findViewById(R$id.dialog_update_tips_centre);
        ll_two = (LinearLayout) findViewById(R$id.dialog_update_tips_two);
        ll_one = (LinearLayout) findViewById(R$id.dialog_update_tips_one);
    }

    /**
     * 安装最新的应用
     *
     * @param apkFile 安装包文件
     */
    final void installApk(File apkFile) throws IOException {
        // Permissions are relaxed before the file URI is handed to the installer activity.
        grant(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK is needed when mContext is not an Activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    private void setListener() {

        // 点立即更新
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the progress view and begins downloading. Each tap calls dlStart
                // again with the same URL.
                showDownloadLayout();
                isCancelInstall = false;
            }
        });

        // 判断是否强制更新
        if (mUpdateType) {
            // 点击退出
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In forced mode the right and centre buttons both report EXIT rather than
                    // CANCELED, after halting any running download.
                    stopDownload();
                    dismiss();
                    mListener.updateStateChanged(UpdateState.EXIT);
                }
            });

            btn_centre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopDownload();
                    dismiss();
                    mListener.updateStateChanged(UpdateState.EXIT);
                }
            });
        } else {

            // 取消更新
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Optional mode does the same stop and dismiss but reports CANCELED.
                    stopDownload();
                    dismiss();
                    mListener.updateStateChanged(UpdateState.CANCELED);
                }
            });

            btn_centre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopDownload();
                    dismiss();
                    mListener.updateStateChanged(UpdateState.CANCELED);
                }
            });
        }
    }

    /**
     * true selects the forced layout and EXIT actions. It is copied straight from update.type and
     * read by setValues and setListener.
     */
    private void setUpdateType(boolean type) {
        mUpdateType = type;
    }

    /**
     * Only picks the layout and button labels; the button actions are attached separately in
     * setListener.
     */
    private void setValues() {
        if (mUpdateType) {
            showForceLayout();
        } else {
            showOptionalLayout();
        }
    }

    /**
     * The type must be stored before setValues and setListener read it. The dialog is not
     * cancelable, and onKeyDown also swallows Back, so only the buttons close it. An empty version
     * name or description hides the matching view.
     */
    private void settingUpdateDialog(Update update) {
        setDownloadUrl(update.download);
        setUpdateType(update.type);
        setCancelable(false);
        setValues();
        setListener();
        if (!TextUtils.isEmpty(update.versionName)) {
            setTitle(mContext.getString(R$string.update_can_update, update.versionName));
        } else {
            setTitle("");
        }

        if (!TextUtils.isEmpty(update.desc)) {
            setMessage(CommonUtils.formatData(update.desc));
        } else {
            setMessage("");
        }
    }

    /**
     * Shown after a download error: ll_one and the progress area become visible, ll_two is hidden,
     * and the centre button reads cancel. The handler calls stopDownload right after this.
     */
    final void showDownloadError() {
        ll_two.setVisibility(View.GONE);
        ll_one.setVisibility(View.VISIBLE);
        ll_proper.setVisibility(View.VISIBLE);
        btn_centre.setText("取消");
        setMessage("下载失败，请检查⽹网络");
        setTitle("提示");
    }

    final void showDownloadLayout() {
        ll_two.setVisibility(View.GONE);
        ll_one.setVisibility(View.VISIBLE);
        ll_proper.setVisibility(View.VISIBLE);
        // The percentage text is reset to 0% before the first progress message arrives.
        tv_percent.setText("0%");
        startUpdate();
    }

    /**
     * In the forced layout both right and centre buttons are labelled as exit. showOptionalLayout
     * uses the same visibility with different labels.
     */
    private void showForceLayout() {
        ll_two.setVisibility(View.VISIBLE);
        ll_one.setVisibility(View.GONE);
        ll_proper.setVisibility(View.GONE);
        btn_left.setText("现在升级");
        btn_right.setText("退出");
        btn_centre.setText("退出");
    }

    private void showOptionalLayout() {
        ll_two.setVisibility(View.VISIBLE);
        ll_one.setVisibility(View.GONE);
        ll_proper.setVisibility(View.GONE);
        btn_left.setText("现在升级");
        btn_right.setText("稍后升级");
        btn_centre.setText("取消");
    }

    /**
     * Downloads into saveDir, keyed by mDownloadUrl. onError and onProgress post to mHandler
     * instead of touching views. onFinish dismisses the dialog and starts the installer, printing
     * any failure.
     */
    private void startUpdate() {
        DLManager.getInstance(mContext).dlStart(mDownloadUrl, saveDir, new SimpleDListener() {
            @Override
            public void onError(int status, String error) {

                mHandler.sendEmptyMessage(UPDATE_ERROR);

            }

            @Override
            public void onFinish(File apkFile) {

                dismiss();
                try {
                    installApk(apkFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int progress) {

                alert(progress);
            }

            @Override
            public void onStart(String fileName, String realUrl, int fileSize) {

                super.onStart(fileName, realUrl, fileSize);
                // alert needs this value to turn progress into a percentage.
                mFileLength = fileSize;
            }
        });

    }

    /**
     * Does nothing when no URL was set. Otherwise it stops the DLManager task registered under
     * that URL.
     */
    final void stopDownload() {
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            DLManager.getInstance(mContext);
            DLManager.dlStop(mDownloadUrl);
        }
    }

    /**
     * Turns progress into a whole percentage, truncating. For example, progress 512 with
     * mFileLength 2048 gives 0.25, so arg1 is 25 and the view shows 25%. A new Message is posted
     * on each call.
     */
    public void alert(int progress) {
        if (mFileLength > 0) {
            float fraction = (float) progress / mFileLength;
            Message msg = new Message();
            msg.what = UPDATE_PROGRESS;
            msg.arg1 = (int) (fraction * 100);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Consumes Back so the dialog cannot be closed with it; other keys go to Dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dialogIsHide = true;
    }

    /**
     * The server's versionCode must be strictly greater than the installed one: 12 against 11
     * prompts, but 11 against 11 reports NOUPDATE, as does a null update. Without a listener the
     * dialog is configured but never shown, and no state is reported.
     */
    public void parseUpdate(Update update) {
        if (null != update) {
            if (update.versionCode > CommonUtils.getVersionCode(mContext)) {
                if (null != mListener) {
                    show();
                }
                settingUpdateDialog(update);
            } else {
                if (null != mListener) {
                    mListener.updateStateChanged(UpdateState.NOUPDATE);
                }
            }
        } else {
            if (null != mListener) {
                mListener.updateStateChanged(UpdateState.NOUPDATE);
            }
        }
    }

    /**
     * An empty message hides the message view; a non-empty one sets the text and shows the view.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
            tv_message.setVisibility(View.VISIBLE);
        } else {
            tv_message.setVisibility(View.GONE);
        }
    }

    /**
     * An empty title hides tv_title; a non-empty one sets the text without changing visibility.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }

    /**
     * Set this before parseUpdate runs, since parseUpdate shows the dialog and reports states only
     * when a listener is present.
     */
    public void setUpdateStateListener(UpdateStateListener listener) {
        mListener = listener;
    }

    /** 升级状态回调 */
    public interface UpdateStateListener {

        void updateStateChanged(int type);

    }

}
