/*
 * Runs a search screen that swaps three fragments in one container: an empty state, results and a
 * more-results page. initViews adds the empty fragment and records it as current. After that,
 * event-bus codes and the back button move between fragments through showFragment, which hides the
 * current one and adds or shows the next. When the screen stops, any text left in the search bar
 * is stored as history in the empty fragment.
 */
package com.didichuxing.internalapp.ui.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.fragment.EmptyFragment;
import com.didichuxing.internalapp.ui.fragment.SearchResultFragment;
import com.didichuxing.internalapp.ui.fragment.SearhMoreFragment;
import com.didichuxing.internalapp.widget.SearchView;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.topbar)
    public SearchView searchView;
    @Bind(R.id.layoutContainer)
    View layoutContainer;
    private android.support.v4.app.Fragment emptyFragment;
    private android.support.v4.app.Fragment searchResultFragment;
    private android.support.v4.app.Fragment searchMoreFragment;
    /**
     * The fragment now visible in layoutContainer; showFragment does nothing while it is null, so
     * initViews must set it before any switch.
     */
    private android.support.v4.app.Fragment currentFragment;

    /**
     * Each fragment is added once and afterwards only hidden or shown, so its state survives
     * switches: going empty, then results, then empty adds results once and later just hides it.
     */
    private void showFragment(android.support.v4.app.Fragment fragment) {
        if (currentFragment == null || fragment == null) {
            return;
        }
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            //先判断是否被add过
            transaction.hide(currentFragment).add(R.id.layoutContainer, fragment).commit();
            //隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
            //隐藏当前的fragment，显示下一个
        }
        currentFragment = fragment;
    }

    @Override
    protected final void handleEvent(EventCenter eventCenter) {
        if (null == eventCenter)
            return;
        // Only codes 23, 24 and 26 change the screen, showing the empty, result and more fragments
        // in turn; any other code is ignored.
        switch (eventCenter.getCode()) {
            case 23:
                SearchActivity.this.showFragment(SearchActivity.this.emptyFragment);
                break;
            case 24:
                SearchActivity.this.showFragment(SearchActivity.this.searchResultFragment);
                break;
            case 26:
                SearchActivity.this.showFragment(SearchActivity.this.searchMoreFragment);
                break;
        }
    }

    @Override
    protected final boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        emptyFragment = new EmptyFragment();
        searchResultFragment = new SearchResultFragment();
        searchMoreFragment = new SearhMoreFragment();
        searchView.addTextWatcher(new SearchTextWatcher(this));
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On the first call currentFragment is still null, so nothing is hidden and the empty
        // fragment is simply added.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.add(R.id.layoutContainer, emptyFragment);
        transaction.commit();

        currentFragment = null;
        currentFragment = emptyFragment;
    }

    @Override
    public void onBackPressed() {
        // Back steps up one level: more returns to results, results clears the query and returns
        // to the empty page, and the empty page closes the activity.
        if (currentFragment == searchMoreFragment) {
            SearchActivity.this.showFragment(searchResultFragment);
        } else if (currentFragment == searchResultFragment) {
            searchView.clearText();
            SearchActivity.this.showFragment(emptyFragment);
        } else if (currentFragment == emptyFragment) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, so no menu event reaches the superclass; action_cancel closes
     * the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cancel:
                finish();
                break;
        }

        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        String searchStr = searchView.getText();
        // Runs on every stop with non-empty text; the cast holds because initViews is the only
        // place emptyFragment is assigned, always to an EmptyFragment.
        if (!TextUtils.isEmpty(searchStr) && emptyFragment != null) {
            EmptyFragment fragment = (EmptyFragment) emptyFragment;
            fragment.addHistory(searchStr);
        }
    }

}
