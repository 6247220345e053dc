package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.R;

/**
 * {@link RecyclerView} Adapter that supports automatic
 * loads and displays loading/loading progress to users.
 */
public abstract class LoadMoreRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final RecyclerView recyclerView;
    OnLoadMoreListener loadMoreListener;
    /**
     * Starts LOADED, so no footer row exists until the state becomes LOADING or LOADED_NO_MORE.
     */
    LoadState loadState= LoadState.LOADED;

    enum LoadState {
        LOADING, LOADED, LOADED_NO_MORE
    }

    /**
     * @param recyclerView said recyclerView bind to this adapter
     */
    public LoadMoreRecyclerAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // The RecyclerView must already have its layout manager set, and it must be a
        // LinearLayoutManager, or this cast throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();

        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
    }

    /**
     * The footer row takes the last position in both LOADING and LOADED_NO_MORE; only LOADED drops
     * it.
     */
    private boolean shouldShowFooter () {
        return (loadState == LoadState.LOADING ||
                loadState == LoadState.LOADED_NO_MORE);
    }

    private boolean isLoading () {
        return loadState == LoadState.LOADING;
    }

    /**
     * Get real data amount in this adapter.
     */
    protected abstract int getDataCount ();

    /**
     * Creates the view holder for a data item.
     * @param parent The ViewGroup into which the new View will be added
     */
    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent);

    /**
     * Returns 1 for the loading footer at the last position, 0 for data items.
     * @param position The index of data item
     */
    @Override
    public int getItemViewType (int position) {
        // With 10 data items while loading, getItemCount() is 11 and position 10 gets type 1.
        if (shouldShowFooter() && (getItemCount()-1) == position) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * @param holder The data or loading view holder
     */
    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        // Only the footer is bound here; data holders are left to the subclass.
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder)holder;
            loadMoreViewHolder.progressBar.setIndeterminate(isLoading());
            loadMoreViewHolder.progressBar.setVisibility(isLoading()?View.VISIBLE:View.GONE);
            loadMoreViewHolder.loadingText.setText(isLoading()?R.string.loading:R.string.loaded_no_more);

            // the last cell determine whether hiding or showing based on load
            loadMoreViewHolder.itemView.setVisibility(shouldShowFooter()?View.VISIBLE:View.GONE);

        }
    }

    /**
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType 1 for the loading footer, otherwise a data item
     * @return The data or loading view holder
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // Any type other than 1 goes to the subclass, so data items must not use type 1.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_indicator, parent, false);
            return new LoadMoreViewHolder(v);
        }
        return onCreateDataViewHolder(parent);
    }

    /**
     * Sets the listener used for loading more data.
     */
    public final void setLoadMoreListener (OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Marks loading as finished and hides the footer.
     */
    public final void setLoaded () {
        loadState = LoadState.LOADED;
        // A full refresh is needed because the item count drops by one when the footer goes away.
        notifyDataSetChanged();
    }

    /**
     * To call this function will make this adapter set footer visible
     * but loading progress invisible.
     */
    public final void setLoadedNoMore () {
        loadState = LoadState.LOADED_NO_MORE;
        // The footer stays, or appears, with the no-more text and no progress bar.
        notifyDataSetChanged();
    }

    /**
     * @return data and loading items amount
     */
    @Override
    public final int getItemCount() {
        return getDataCount() + (shouldShowFooter()?1:0);
    }
}
