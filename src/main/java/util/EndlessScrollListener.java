package util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the last visible row comes within VISIBLE_THRESHOLD rows of the end.
 * Page 0 is the first load; the first onLoadMore asks for page 1.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // A new, shorter list (a refresh or a new search): paging starts over. Losing only the
        // loading row means the last page came back empty, so no further page is asked for.
        if (totalItemCount < previousTotalItemCount - 1) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        // The requested page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && totalItemCount > 0 && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
            // The adapter's one loading row is not the new page.
            previousTotalItemCount = totalItemCount + 1;
        }
    }

    public void resetState(int page, boolean loading) {
        this.currentPage = page;
        this.previousTotalItemCount = 0;
        this.loading = loading;
    }
}
