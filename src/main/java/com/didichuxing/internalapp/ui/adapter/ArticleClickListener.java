/*
 * Opens an article when its row is tapped. The article comes from the tapped view's tag, set
 * during binding, and the holder's adapter supplies the fragment's activity.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.view.View;

import com.didichuxing.internalapp.model.MyArticle;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

final class ArticleClickListener implements View.OnClickListener {
    private ArticleViewHolder holder;

    ArticleClickListener(ArticleViewHolder holder, ArticleAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MyArticle article = (MyArticle) v.getTag();
        JumpHelper.getInstance().jump(holder.adapter.fragment.getActivity(), article);
    }
}
