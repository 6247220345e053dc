/*
 * Opens the target of the home operation banner when tapped, using the response captured when the
 * banner was shown.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.JumpToBean;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

final class OperateBannerClickListener implements View.OnClickListener{
    private HomeOperateSubscriber parentSubscriber;
    private HttpResult result;
    OperateBannerClickListener(HomeOperateSubscriber parentSubscriber,HttpResult result) {
        this.parentSubscriber = parentSubscriber;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        // The response data is cast to JumpToBean, so it must be one or the cast throws.
        JumpHelper.getInstance().jump(parentSubscriber.homeFragment.getActivity(), (JumpToBean) result.data);
    }
}
