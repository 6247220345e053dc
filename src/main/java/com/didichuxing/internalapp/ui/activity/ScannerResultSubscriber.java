/*
 * Rx subscriber for a scanned-code lookup. A result's data is handed to JumpHelper as a
 * JumpToBean, and an error shows the common error dialog, whose button restarts scanning.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.JumpToBean;
import com.didichuxing.internalapp.ui.callback.JumpHelper;
import com.didichuxing.internalapp.utils.AppUtils;

import rx.Subscriber;

final class ScannerResultSubscriber extends Subscriber {
    /**
     * Package-visible so ScannerRetryClickListener can reach the activity through this subscriber.
     */
    final SimpleScannerActivity activity;

    ScannerResultSubscriber(SimpleScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        AppUtils.showMessageDialog(activity, activity.getString(R.string.error_common),
                new ScannerRetryClickListener(this));
    }

    @Override
    public final void onNext(Object object) {
        final HttpResult result = (HttpResult) object;
        JumpHelper.getInstance().jump(activity, (JumpToBean) result.data);
    }
}
