/*
 * RecyclerView adapter that shows a list of items, followed by one extra footer row while a page
 * is loading or after a load has failed. The loading and loadMoreFailed flags decide both the item
 * count and which position gets view type 1, so every flag change is followed by a notify call.
 * Subclasses create and bind the type 0 rows. The footer shows a spinner while loading and a
 * tappable retry text otherwise; a tap calls LoadMoreListener.onRetry and turns the footer back
 * into a spinner.
 */
package com.cyritro.mouserinventory.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;

import base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for type 0 rows. A footer row, when present, sits at index items.size().
     */
    private ArrayList<T> items = new ArrayList();
    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreFailed;

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * Called only for the footer position, so the cast holds for holders made by
     * createLoadingViewHolder.
     */
    public void bindLoadingViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProgressViewHolder loadingViewHolder = (ProgressViewHolder) viewHolder;
        if(loading) {
            loadingViewHolder.progressBar.setIndeterminate(true);
            loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            loadingViewHolder.loadMoreTextView.setVisibility(View.GONE);
            // A spinner row that was a retry row before is no longer tappable.
            loadingViewHolder.itemView.setOnClickListener(null);
        } else {
            // Reached when the footer is shown only because loadMoreFailed is set, which makes it
            // a retry row.
            loadingViewHolder.loadMoreTextView.setVisibility(View.VISIBLE);
            loadingViewHolder.progressBar.setVisibility(View.INVISIBLE);
            loadingViewHolder.itemView.setOnClickListener((v) -> onRetryClicked(v));
        }
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent, int viewType) {
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
    }

    public void setLoadMoreFailed(boolean loadMoreFailed) {
        this.loadMoreFailed = loadMoreFailed;
        this.notifyItemChanged(getItemCount());
    }

    public static class ProgressViewHolder extends BaseViewHolder {
        @BindView(R.id.progress_loadmore)
        public ProgressBar progressBar;
        @BindView(R.id.text_loadmore_error)
        public TextView loadMoreTextView;

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    public void replaceItems(List<T> dataSet) {
        this.items.clear();
        this.items.addAll(dataSet);
        this.notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        this.notifyItemChanged(getItemCount());
    }

    @Override
    public int getItemCount() {
        // Example: 25 items with loading true give 26 rows, and the last one is the footer.
        return loading || loadMoreFailed ? items.size() + 1 : items.size();
    }

    // While loading or after a failed load, the last position holds the loading/retry row (type 1)
    @Override
    public int getItemViewType(int index) {
        return index == getItemCount() - 1 && (loading || loadMoreFailed) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(getItemViewType(position) == 0) {
            bindItemViewHolder(viewHolder, position);
        } else {
            bindLoadingViewHolder(viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            return createItemViewHolder(parent, viewType);
        } else if(viewType == 1) {
            return createLoadingViewHolder(parent, viewType);
        } else {
            throw new IllegalStateException("Invalid type, this type ot items " + viewType + " can't be handled");
        }
    }

    /**
     * Example: 25 items with a spinner at position 25. Appending 25 removes the spinner row at 25
     * and inserts rows 25 to 49, leaving 50 rows and loading false.
     */
    public void appendItems(List<T> items) {
        int start = this.items.size();
        boolean hadExtraRow = loading || loadMoreFailed;
        this.items.addAll(items);
        this.loading = false;
        // The footer is removed only when it was present and is not kept as a retry row. The
        // parameter items shadows the field, so items.size() below counts the appended rows.
        if (hadExtraRow && !loadMoreFailed) notifyItemRemoved(start);
        // The new rows go where the old list ended, before a trailing row that stays.
        notifyItemRangeInserted(start, items.size());
    }

    public T getItem(int position) {
        if(items == null || items.get(position) == null) {
            throw new IllegalArgumentException("Item with index "+ position +" doesn't exist, dataSet is " + this.items);
        } else {
            return items.get(position);
        }
    }

    /**
     * Called from the retry row's click listener, so loadMoreListener must be set before a failed
     * load is shown.
     */
    private void onRetryClicked(View view) {
        loadMoreListener.onRetry();
        loadMoreFailed = false;
        loading = true;
        // The row stays at the end, so it is rebound as a spinner in place.
        notifyItemChanged(getItemCount() - 1);
    }

    public interface LoadMoreListener {
        void onRetry();
    }
}
