/*
 * Holds the progress bar and status text of a load-more row, looked up once from the inflated
 * layout.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.didichuxing.internalapp.R;

final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    final TextView loadingText;

    public LoadMoreViewHolder(View root) {
        super(root);
        progressBar = (ProgressBar) root.findViewById(R.id.loading_pb);
        loadingText = (TextView) root.findViewById(R.id.loading_tv);
    }
}
