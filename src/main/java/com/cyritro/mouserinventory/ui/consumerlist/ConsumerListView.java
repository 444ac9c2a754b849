package com.cyritro.mouserinventory.ui.consumerlist;

import com.cyritro.mouserinventory.data.model.Consumer;

import base.BaseView;

import java.util.List;

/**
 * The interface Consumer list view.
 */
public interface ConsumerListView extends BaseView {

    void reloadConsumers();

    /**
     * Open add consumer view.
     */
    void openAddConsumer();

    /**
     * Receives the size of the presenter's cached list.
     */
    void resetPaging(int consumerCount);

    /**
     * Returns to the screen that opened the list.
     */
    void navigateBack();

    /**
     * Show consumers.
     *
     * @param consumers the consumers
     */
    void showConsumers(List<Consumer> consumers);

    /**
     * Called only with non-empty pages fetched at an offset above 0.
     */
    void appendConsumers(List<Consumer> consumers);

    void setLoading(boolean loading);

    void setLoadingMore(boolean loading);

    /**
     * Both arguments are string resource ids, for example R.string.error_consumer_title.
     */
    void showError(int titleRes, int bodyRes);

    void showLoadMoreError();

    void setRefreshing(boolean refreshing);
}
