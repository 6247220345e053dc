package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.utils.AppUtils;

final class ManagerMailClickListener implements View.OnClickListener{
    private UserDataActivityForColleague colleague;
    private UserInformation information;

    ManagerMailClickListener(UserDataActivityForColleague colleague,
                             UserInformation information) {
        this.colleague = colleague;
        this.information = information;
    }

    @Override
    public final void onClick(View v) {
        // Hands AppUtils.startActivity this same activity class plus the manager's mail under intent_key_email.
        // Information is fixed at construction.
        AppUtils.startActivity(colleague, UserDataActivityForColleague.class,
                "intent_key_email", information.managerMail);
    }
}
