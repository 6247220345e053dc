/*
 * Long-press handler that copies the phone number shown on the colleague screen to the clipboard
 * and confirms with a toast.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.utils.ToastUtils;

final class PhoneLongClickListener implements View.OnLongClickListener {
    private UserDataActivityForColleague colleague;

    PhoneLongClickListener(UserDataActivityForColleague colleague) {
        this.colleague = colleague;
    }

    @Override
    public final boolean onLongClick(View v) {
        colleague.clipboardManager.setText(colleague.tvPhoneNo.getText());
        ToastUtils.showToast(colleague, "已复制到粘贴板");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
