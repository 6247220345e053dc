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
    @Bind({2131624186})
    View layoutDingDing;
    @Bind({2131624187})
    View layoutContact;
    @Bind({2131624188})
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

    @OnClick({2131624187})
    protected void goContact() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("application/octet-stream");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.email_feedback)});
        startActivity(intent);
    }

    @OnClick({2131624186})
    protected void goDingDing(View view) {
        AppUtils.startActivity(getContext(), WebActivity.class, "intent_key_news_title", "钉钉客服群", "key_url", "http://portal.example/static/internalapp/page/dingding.html");
    }

    @OnClick({2131624188})
    protected void goFeedBack() {
        AppUtils.startActivity(getContext(), SoftInputOpenedActivity.class, "title", "意见反馈", "fragment", FeedbackFragment.class.getName());
    }
}
