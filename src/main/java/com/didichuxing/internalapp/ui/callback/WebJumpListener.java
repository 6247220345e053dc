/*
 * Receives the ticketed URL requested by JumpToSubscriber for type-2 jumps. It closes the loading
 * dialog and opens the URL with the share, intra and watermark flags captured when the request was
 * made.
 */
package com.didichuxing.internalapp.ui.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.ui.activity.HomeAppWebActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.ldapsdk.listener.TicketListener;

final class WebJumpListener implements TicketListener {
    private boolean shareAllowed;
    private Context context;
    private Dialog dialog;
    private boolean intra;
    private JumpHelper jumpHelper;
    private String title;
    private boolean watermark;

    WebJumpListener(JumpHelper jumpHelper, Context context, Dialog dialog, String title, boolean shareAllowed, boolean intra, boolean watermark) {
        this.jumpHelper = jumpHelper;
        this.context = context;
        this.dialog = dialog;
        this.title = title;
        this.shareAllowed = shareAllowed;
        this.intra = intra;
        this.watermark = watermark;
    }

    @Override
    public final void onTicketReceived(String result) {
        // Mirrors the show condition in JumpToSubscriber: the dialog was shown only for an
        // Activity context, so it is dismissed only then.
        if (this.context instanceof Activity) {
            this.dialog.dismiss();
        }
        // URLs containing the wireless main-home domain open in HomeAppWebActivity and all others
        // in WebActivity. Both get the same bundle from buildBundle.
        if (result.contains(ApiService.WIRELESS_MAIN_HOME_DOMAIN)) {
            AppUtils.startActivity(this.context, HomeAppWebActivity.class, JumpHelper.buildBundle(result, this.title, this.shareAllowed, this.intra, this.watermark));
        } else {
            AppUtils.startActivity(this.context, WebActivity.class, JumpHelper.buildBundle(result, this.title, this.shareAllowed, this.intra, this.watermark));
        }
    }
}
