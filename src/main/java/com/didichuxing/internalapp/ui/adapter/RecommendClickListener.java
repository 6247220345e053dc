/*
 * On a row tap, passes the adapter's context, the entry's jump target and its title to
 * JumpHelper.fetchAndJump, which handles fetching and navigation.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.view.View;

import com.didichuxing.internalapp.model.RecommendListBean;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

final class RecommendClickListener implements View.OnClickListener {
    private RecommendAdapter adapter;
    private RecommendListBean recommend;

    RecommendClickListener(RecommendAdapter adapter, RecommendListBean recommend) {
        this.adapter = adapter;
        this.recommend = recommend;
    }

    @Override
    public final void onClick(View v) {
        JumpHelper.getInstance().fetchAndJump(adapter.context, 
                recommend.getJumpTo(), 
                recommend.getTitle());
    }
}
