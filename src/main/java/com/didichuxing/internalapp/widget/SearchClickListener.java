/*
 * Click handler that clears the search view's text through clearText, whichever view was clicked.
 */
package com.didichuxing.internalapp.widget;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private SearchView searchView;

    SearchClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        searchView.clearText();
    }
}
