/*
 * Links the type info list's swipe layout to the activity's refresh routine, holding only the
 * activity reference.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. Each swipe triggers the activity's refreshTypeInfo.
 */
final class TypeInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private TypeInfoListActivity activity;

    TypeInfoRefreshListener(TypeInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.refreshTypeInfo();
    }
}
