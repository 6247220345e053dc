/*
 * Handles the jump target resolved for an entrance string. It unwraps the JumpBean from the
 * HttpResult and, by its type, opens a web page at once, first fetches a ticketed URL, or does
 * nothing. The three int flags count as on when nonzero and are passed on to
 * JumpHelper.buildBundle or WebJumpListener.
 */
package com.didichuxing.internalapp.ui.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.JumpBean;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.didichuxing.ldapsdk.UrlLoader;

import java.net.URLEncoder;

import rx.Subscriber;

final class JumpToSubscriber extends Subscriber {
    private Context context;
    private JumpHelper jumpHelper;
    private String title;

    JumpToSubscriber(JumpHelper jumpHelper, Context context, String title) {
        this.jumpHelper = jumpHelper;
        this.context = context;
        this.title = title;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // A failed request only shows a network-error toast; no screen opens and nothing is
        // retried.
        ToastUtils.showToast(App.getInstance(), "网络异常");
    }

    @Override
    public final void onNext(Object obj) {
        JumpBean jumpBean = (JumpBean) ((HttpResult) obj).data;
        boolean isIntra = jumpBean.getIsintra() != 0;
        boolean isAllowShare = jumpBean.getShareType() != 0;
        boolean isShowWatermark = jumpBean.getWatermark() != 0;
        // Types other than 1, 2 and 4 are ignored silently.
        switch (jumpBean.getType()) {
            case 1:
                String url = jumpBean.getUrl();
                StringBuilder sb = new StringBuilder(url);
                // Picks the separator for the origin marker, e.g. "a/b" becomes "a/b?_o=A" and
                // "a/b?x=1" becomes "a/b?x=1&_o=A", so the ticket parameter can always follow with
                // "&".
                sb.append(url.contains("?") ? "&_o=A" : "?_o=A");
                try {
                    // The whole "&_t=" piece is built before append. If reading the user or
                    // encoding throws, nothing is appended, the stack trace is printed, and the
                    // page still opens without a ticket.
                    sb.append("&_t=" + URLEncoder.encode(App.getCurrentUser().ticket, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 1 always passes false for sharing, whatever the bean's share type.
                AppUtils.startActivity(this.context, WebActivity.class, JumpHelper.buildBundle(sb.toString(), this.title, false, isIntra, isShowWatermark));
                return;
            case 2:
                Dialog dialog = AppUtils.createLoadingDialog(this.context);
                // The dialog is shown only for an Activity context, since it needs a window.
                // WebJumpListener uses the same check when dismissing it.
                if (this.context instanceof Activity) {
                    dialog.show();
                }
                // The URL is exchanged asynchronously for a ticketed one. The flags captured here
                // travel with the listener that opens it.
                UrlLoader.requestTicketUrl(jumpBean.getUrl(), String.valueOf(jumpBean.getAppId()), new WebJumpListener(this.jumpHelper, this.context, dialog, this.title, isAllowShare, isIntra, isShowWatermark));
                return;
            case 4:
                AppUtils.startActivity(this.context, WebActivity.class, JumpHelper.buildBundle(jumpBean.getUrl(), this.title, isAllowShare, isIntra, isShowWatermark));
                return;
            default:
                return;
        }
    }
}
