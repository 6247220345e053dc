/*
 * Long-press handler that copies the email text shown on the colleague screen to the clipboard and
 * confirms with a toast.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.utils.ToastUtils;

final class EmailLongClickListener implements View.OnLongClickListener {
    private UserDataActivityForColleague colleague;

    EmailLongClickListener(UserDataActivityForColleague colleague) {
        this.colleague = colleague;
    }

    @Override
    public final boolean onLongClick(View v) {
        colleague.clipboardManager.setText(colleague.tvEmail.getText());
        ToastUtils.showToast(colleague,"已复制到粘贴板");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
