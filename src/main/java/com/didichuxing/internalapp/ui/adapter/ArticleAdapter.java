/*
 * Feeds a list of articles to a load-more RecyclerView adapter and inflates one row layout per
 * article, filling in its title and subtitle. The superclass handles non-data rows; this class
 * supplies the data count, the data holder and the binding. Each bound row's view carries its
 * article as its tag, and ArticleClickListener reads that tag on a tap.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.MyArticle;

import java.util.LinkedList;
import java.util.List;

public final class ArticleAdapter extends LoadMoreRecyclerAdapter {
    /**
     * Owned here. setArticles and addArticles copy the caller's elements in rather than keeping
     * the caller's list.
     */
    private List<MyArticle> articles = new LinkedList<>();
    final Fragment fragment;

    public ArticleAdapter(Fragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public final int getDataCount() {
        return articles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent) {
        return new ArticleViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_maintab, parent, false));
    }

    public final void setArticles(List<MyArticle> articles) {
        this.articles.clear();
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    public final void addArticles(List<MyArticle> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        super.onBindViewHolder(itemHolder, position);

        if (getItemViewType(position) != 0) { //非数据
            return;
        }
        ArticleViewHolder holder = (ArticleViewHolder) itemHolder;
        // Position indexes articles directly, so data rows must sit at positions 0 through
        // getDataCount() - 1.
        MyArticle article = articles.get(position);
        holder.itemView.setTag(article);

        holder.title.setText(article.title);
        holder.subtitle.setText(article.time + "  " + article.from);
        holder.image.setVisibility(View.GONE);
    }
}
