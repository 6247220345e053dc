/*
 * Click handler bound to one ad grid item; tapping its image opens the news list screen for that
 * item.
 */
package com.didichuxing.internalapp.widget;

import android.view.View;

import com.didichuxing.internalapp.model.AdGridBean;
import com.didichuxing.internalapp.ui.activity.NewsListActivity;
import com.didichuxing.internalapp.utils.AppUtils;

final class AdItemClickListener implements View.OnClickListener {
    private AdGridBean bean;
    private AdLoadSubscriber loadSubscriber;

    AdItemClickListener(AdLoadSubscriber loadSubscriber, AdGridBean bean) {
        this.loadSubscriber = loadSubscriber;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // The category extra comes from getDescript and the title extra from getDescription. The
        // context is borrowed from the subscriber's ad view.
        AppUtils.startActivity(loadSubscriber.adView.getContext(), NewsListActivity.class, "intent_key_news_category", bean.getDescript(), "intent_key_news_title", bean.getDescription());
    }
}
