/*
 * Receives a ticket URL and opens it in the in-app web activity with flags that mark it as not
 * intranet, disallow sharing and hide the top bar.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.os.Bundle;

import com.didichuxing.internalapp.ui.activity.HomeAppWebActivity;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.ldapsdk.listener.TicketListener;

final class AvatarWebCallback implements TicketListener{
    private AvatarWebClickListener clickSource;
    AvatarWebCallback(AvatarWebClickListener clickSource) {
        this.clickSource = clickSource;
    }

    @Override
    public final void onTicketReceived(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putBoolean("key_is_intra_web", false);
        //不允许分享
        bundle.putBoolean("intent_key_is_allow_share", false);
        bundle.putBoolean("is_show_topbar", false);
        // The activity comes from the fragment held by the click listener that created this
        // callback.
        AppUtils.startActivity(clickSource.personalCenterFragment.getActivity(), HomeAppWebActivity.class, bundle);
    }
}
