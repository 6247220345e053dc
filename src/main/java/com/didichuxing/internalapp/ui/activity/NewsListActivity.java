/*
 * Hosts a NewsListFragment for one news category. The category and the toolbar title come from
 * intent extras, and the fragment is placed into layoutList.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.fragment.NewsListFragment;

public class NewsListActivity extends BaseActivity {
    private String category;
    @Bind({R.id.layout_root})
    View layoutRoot;
    private String title;

    @Override
    final protected void initViews() {
        // With no intent, category and title stay null, and the fragment is created with a null
        // category.
        if (getIntent() != null) {
            this.category = getIntent().getStringExtra("intent_key_news_category");
            this.title = getIntent().getStringExtra("intent_key_news_title");
            setTitle(this.title);
        }
        setToolbarNavigationIcon(R.drawable.icon_close);
        setNavigationClickListener(new NewsListCloseListener(this));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace is used rather than add, so a fragment restored into layoutList after
        // recreation is swapped for a new one instead of stacked with it.
        transaction.replace(R.id.layoutList, NewsListFragment.newInstance(this.category));
        // commit only schedules the transaction, so the fragment is attached after initViews
        // returns, not during it.
        transaction.commit();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }
}
