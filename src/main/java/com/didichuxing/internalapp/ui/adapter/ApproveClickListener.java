/*
 * Opens the target for one approval entry. A tap passes the adapter's context and the bean bound
 * at construction to JumpHelper, which does the navigation.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.view.View;

import com.didichuxing.internalapp.model.ApproveBean;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

final class ApproveClickListener implements View.OnClickListener {
    private ApproveAdapter adapter;
    private ApproveBean bean;

    ApproveClickListener(ApproveAdapter adapter, ApproveBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        JumpHelper.getInstance().jump(adapter.context, bean);
    }
}
