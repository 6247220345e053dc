/*
 * Shows the settings screen: cache size, default home page, and rows leading to about, home-page
 * setup, push setup and logout. initViews sets the close icon, prepares a loading dialog and
 * starts a background thread for the cache-size work. onResume refreshes the home-page label each
 * time the screen returns. clearCache builds its confirm dialog on first use and reuses it
 * afterwards. exitApp finishes the screen, logs the user out, wipes user data and restarts the
 * app.
 */
package com.didichuxing.internalapp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.fragment.AboutFragment;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.UserManager;
import com.didichuxing.ldapsdk.UrlLoader;

public class SettingsActivity extends BaseActivity {
    @Bind(R.id.layout_clear_cache)
    View btnClearCatche;
    @Bind(R.id.tvCacheSize)
    TextView tvCacheSize;
    @Bind(R.id.rl_about)
    View btnCheckUpdate;
    @Bind(R.id.layoutExit)
    View btnExit;
    @Bind(R.id.rl_homepage_set)
    View btnHomeSet;
    @Bind(R.id.tvHomeSetting)
    TextView tvHomeSetting;
    Handler handler = new SettingsHandler(this);
    Dialog progressDialog, clearCacheDialog;
    String cacheSize;

    @OnClick(R.id.layout_clear_cache)
    protected void clearCache() {
        // The dialog is built only on the first tap and kept in clearCacheDialog, so later taps
        // show the same dialog with the same listeners.
        if (clearCacheDialog == null) {
            SettingsDismissListener onClickListener = new SettingsDismissListener(this);
            SettingsClearCacheConfirmListener onConfirmClickListener = new SettingsClearCacheConfirmListener(this);
            Dialog alphaDialog = new Dialog(this, R.style.CustomDialog);
            // Not cancelable, so the back key and outside taps leave it open.
            alphaDialog.setCancelable(false);
            Window window = alphaDialog.getWindow();
            window.setContentView(R.layout.layout_dialog);
            TextView title = (TextView) window.findViewById(R.id.dialog_title);
            TextView content = (TextView) window.findViewById(R.id.dialog_content);
            content.setText("确定要清空所有缓存吗?");
            TextView btnAlpha = (TextView) window.findViewById(R.id.dialog_left_button);
            TextView btnBeta = (TextView) window.findViewById(R.id.dialog_right_button);
            View viewDivider1 = window.findViewById(R.id.vertical_line);
            // Both dividers come from the same id, so viewDivider1 and viewDivider2 refer to one
            // view.
            View viewDivider2 = window.findViewById(R.id.vertical_line);
            View buttonBar = window.findViewById(R.id.layout_dialog_buttons);
            // With these non-empty literals the title shows the prompt text, the left button
            // cancels through SettingsDismissListener and the right button confirms through
            // SettingsClearCacheConfirmListener; the hide branches apply only to an empty text.
            if (TextUtils.isEmpty("提示")) {
                title.setVisibility(View.GONE);
            } else {
                title.setText("提示");
            }

            if (TextUtils.isEmpty("确定要清空所有缓存吗?")) {
                content.setVisibility(View.GONE);
            } else {
                content.setText("确定要清空所有缓存吗?");
            }

            boolean showAlphaText = true;

            if (TextUtils.isEmpty("取消")) {
                btnAlpha.setVisibility(View.GONE);
                viewDivider1.setVisibility(View.GONE);
                showAlphaText = false;
                btnBeta.setBackgroundResource(R.drawable.btn_bottom_shape);
            } else {
                btnAlpha.setOnClickListener(onClickListener);
                btnAlpha.setText("取消");
            }
            if (TextUtils.isEmpty("清除")) {
                btnBeta.setVisibility(View.GONE);
                viewDivider1.setVisibility(View.GONE);
                if (!showAlphaText) {
                    viewDivider2.setVisibility(View.GONE);
                    buttonBar.setVisibility(View.GONE);
                }
                btnAlpha.setBackgroundResource(R.drawable.btn_bottom_shape);
            } else {
                btnBeta.setOnClickListener(onConfirmClickListener);
                btnBeta.setText("清除");
            }

            clearCacheDialog = alphaDialog;
        }
        clearCacheDialog.show();
    }

    @OnClick(R.id.layoutExit)
    protected void exitApp() {
        // The screen is finished first, then session and user data are cleared before the restart,
        // which is asked to clear the task so no old screen stays behind.
        finish();
        UserManager.logout();
        UserManager.clearUserData();
        UrlLoader.restartApp(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @OnClick(R.id.rl_about)
    protected void goAbout() {
        // Passes the title and the AboutFragment class name as key-value pairs after the target
        // class.
        AppUtils.startActivity(this,
                CommonActivity.class,
                "title", "关于",
                "fragment", AboutFragment.class.getName());
    }

    @OnClick(R.id.rl_homepage_set)
    protected void goHomeSet() {
        AppUtils.startActivity(this, HomeSettingActivity.class);
    }

    @OnClick(R.id.toggle_push)
    protected void goPush() {
        AppUtils.startActivity(this, PushSettingActivity.class);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        setToolbarNavigationIcon(R.drawable.ic_close_white_24dp);
        setNavigationClickListener(new SettingsCloseListener(this));
        progressDialog = AppUtils.createLoadingDialog(this);
        // The cache-size work runs on its own thread so initViews returns without waiting for it.
        new Thread(new SettingsCacheSizeRunnable(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] strings = getResources().getStringArray(R.array.set_homapage);
        // The saved index, 0 if none, picks the label from the set_homapage array and must be
        // below the array's length. Reading it on every resume makes a change made on the
        // home-page screen show when the user comes back.
        int index = AppUtils.getInt("defalut_home_page_config", 0);
        tvHomeSetting.setText(strings[index]);
    }
}
