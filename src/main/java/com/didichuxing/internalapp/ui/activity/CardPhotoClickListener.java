/*
 * Click handler that opens PhotoPreviewActivity for the card photo of the UserInformation given at
 * construction.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.utils.AppUtils;

final class CardPhotoClickListener implements View.OnClickListener {
    private UserDataActivityForColleague colleague;
    private UserInformation information;

    CardPhotoClickListener(UserDataActivityForColleague colleague, UserInformation information) {
        this.colleague = colleague;
        this.information = information;
    }

    @Override
    public final void onClick(View view) {
        // Passes information.cardPhoto under key_url, read from that same object at click time.
        AppUtils.startActivity(colleague, PhotoPreviewActivity.class, "key_url", information.cardPhoto);
    }
}
