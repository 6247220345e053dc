/*
 * Opens the nickname editing screen from the user data screen, passing the current nickname as an
 * intent extra.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.ui.activity.ModifyNickNameActivity;
import com.didichuxing.internalapp.utils.AppUtils;

final class NickNameClickListener implements View.OnClickListener{
    private UserDataFragment userDataFragment;
    private UserInformation userInformation;
    NickNameClickListener(UserDataFragment userDataFragment, UserInformation userInformation) {
        this.userDataFragment = userDataFragment;
        this.userInformation = userInformation;
    }

    @Override
    public final void onClick(View v) {
        // The nickname is the one captured when this listener was built, not read again at click
        // time.
        AppUtils.startActivity(userDataFragment.getContext(), ModifyNickNameActivity.class, "intent_key_modify_nick_name", userInformation.nickName);
    }
}
