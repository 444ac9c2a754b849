package util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the last visible row comes within VISIBLE_THRESHOLD rows of the end.
 * Page 0 is the first load; the first onLoadMore asks for page 1. Counts alone can't tell a new
 * list from a page, so the screen calls resetState when it starts a new list and when it shows one.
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

        // The requested page has arrived. Losing only the loading row means it came back empty,
        // so no further page is asked for.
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

    /**
     * page is the last page the list holds. While loading, a new list is on its way and the rows
     * shown now are not it: no page is asked for until the list is shown and this is called again.
     */
    public void resetState(int page, boolean loading) {
        this.currentPage = page;
        this.previousTotalItemCount = loading ? Integer.MAX_VALUE : 0;
        this.loading = loading;
    }
}
