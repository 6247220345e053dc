/*
 * Reacts to the outcome of a share action. It shows a toast on cancel and on success, and none on
 * error. When finishAfterShare is set, any of the three outcomes finishes the activity and then
 * drops the reference, so a later callback cannot finish it again.
 */
package com.didichuxing.internalapp.ui.callback;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.didichuxing.internalapp.utils.ToastUtils;

import java.util.HashMap;

public final class ShareResultListener implements PlatformActionListener {
    private Activity activity;
    private boolean finishAfterShare;

    public ShareResultListener(Activity activity, boolean finishAfterShare) {
        this.activity = activity;
        this.finishAfterShare = finishAfterShare;
    }

    /**
     * Lets the owner drop the activity reference, so a callback arriving afterwards will not
     * finish it.
     */
    public final void clearActivity() {
        activity = null;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        // The cancel toast appears only when a platform is given; finishing does not depend on it.
        if (platform != null) {
            ToastUtils.showToast(activity, "取消分享");
        }
        if (finishAfterShare && activity != null) {
            activity.finish();
            activity = null;
        }
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtils.showToast(activity, "分享成功");
        if (finishAfterShare && activity != null) {
            activity.finish();
            activity = null;
        }
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        if (finishAfterShare && activity != null) {
            activity.finish();
            activity = null;
        }
    }
}
