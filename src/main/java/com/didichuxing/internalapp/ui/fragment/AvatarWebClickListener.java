/*
 * On a click, asks UrlLoader for a ticket URL for the avatar page; the callback, given this
 * listener, opens the result in a web screen.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.ldapsdk.UrlLoader;

final class AvatarWebClickListener implements View.OnClickListener{
    final PersonalCenterFragment personalCenterFragment;
    AvatarWebClickListener(PersonalCenterFragment personalCenterFragment) {
        this.personalCenterFragment = personalCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        UrlLoader.requestTicketUrl("https://apphome.example/new/index.html#/tab/avatar", "YOUR_APP_ID", new AvatarWebCallback(this));
    }
}
