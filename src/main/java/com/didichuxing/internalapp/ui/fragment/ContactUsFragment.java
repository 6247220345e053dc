/*
 * Contact screen with three actions: mailing the feedback address through any app that handles
 * ACTION_SEND, opening a fixed web page in WebActivity, and hosting FeedbackFragment inside
 * SoftInputOpenedActivity. It has no views to set up and no loading target.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.activity.SoftInputOpenedActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.utils.AppUtils;

public class ContactUsFragment extends BaseEventFragment {
    @Bind(R.id.layout_dingding)
    View layoutDingDing;
    @Bind(R.id.layout_contact_us)
    View layoutContact;
    @Bind(R.id.layout_feedback)
    View layoutFeedback;

    @Override
    public final void handleEvent(EventCenter eventCenter) {
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }

    @OnClick(R.id.layout_contact_us)
    protected void goContact() {
        // The generic octet-stream type lets any sending app answer. The address goes in
        // EXTRA_EMAIL as a one-element array, the form that extra expects.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_feedback)});
        startActivity(intent);
    }

    @OnClick(R.id.layout_dingding)
    protected void goDingDing(View view) {
        // Extras are passed as alternating keys and values: the title key and its title, then the
        // url key and its URL.
        AppUtils.startActivity(getContext(), WebActivity.class, "intent_key_news_title", "钉钉客服群", "key_url", "http://portal.example/static/internalapp/page/dingding.html");
    }

    @OnClick(R.id.layout_feedback)
    protected void goFeedBack() {
        // SoftInputOpenedActivity receives the title and the class name of the fragment to host,
        // under "title" and "fragment".
        AppUtils.startActivity(getContext(), SoftInputOpenedActivity.class, "title", "意见反馈", "fragment", FeedbackFragment.class.getName());
    }
}
