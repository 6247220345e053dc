/*
 * Back handler for the colleague screen. On Lollipop and later it uses finishAfterTransition so an
 * exit transition can play; earlier versions lack that method and use plain finish.
 */
package com.didichuxing.internalapp.ui.activity;

import android.os.Build;
import android.view.View;

final class UserDataBackListener implements View.OnClickListener {
    private UserDataActivityForColleague colleague;

    UserDataBackListener(UserDataActivityForColleague colleague) {
        this.colleague = colleague;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            colleague.finishAfterTransition();
        } else {
            colleague.finish();
        }
    }
}
