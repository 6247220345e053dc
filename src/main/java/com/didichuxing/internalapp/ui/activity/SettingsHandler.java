/*
 * Applies settings-screen UI updates sent as messages. Message 1 shows the computed cache size, 2
 * ends a successful clear, 3 ends a failed one, and 4 opens the progress dialog. Unknown codes are
 * ignored.
 */
package com.didichuxing.internalapp.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.didichuxing.internalapp.utils.ToastUtils;

final class SettingsHandler extends Handler {
    private SettingsActivity activity;

    SettingsHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.tvCacheSize.setVisibility(View.VISIBLE);
                // cacheSize must be written before message 1 is sent, as SettingsCacheSizeRunnable
                // does.
                this.activity.tvCacheSize.setText(this.activity.cacheSize);
                break;
            case 2:
                this.activity.progressDialog.dismiss();
                ToastUtils.showToast(this.activity, "清除成功");
                // Resets the label directly instead of measuring the folder again.
                this.activity.tvCacheSize.setText("0B");
                break;
            case 3:
                this.activity.progressDialog.dismiss();
                ToastUtils.showToast(this.activity, "清除失败");
                break;
            case 4:
                this.activity.progressDialog.show();
                break;
            default:
                break;
        }
    }

}
