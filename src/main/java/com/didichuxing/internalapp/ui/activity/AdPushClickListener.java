/*
 * Opens the in-app web page for the ad push setting when a view in PushSettingActivity is clicked,
 * handing the page title and address to WebActivity.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;

final class AdPushClickListener implements View.OnClickListener {
    private PushSettingActivity activity;

    AdPushClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The extras go in as key/value pairs: "intent_key_news_title" carries the localized title
        // and "key_url" carries the page address.
        AppUtils.startActivity(this.activity, WebActivity.class, "intent_key_news_title",
                this.activity.getString(R.string.title_ad_push), "key_url",
                "http://helper.example/static/internalapp/page/adpush.html");

    }

}
