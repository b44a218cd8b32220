/*
 * Static helpers that find a list's footer through its HeaderAndFooterRecyclerViewAdapter and read
 * or change its LoadingFooter state. The first setFooterViewState may also create the footer and
 * scroll to it, while the second overload only updates a footer that already exists.
 */
package com.elralia.anpei.utils.loadmore_recyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Reads and sets the state of the LoadingFooter of a list whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. Lists with any other adapter have no footer and are left
 * alone.
 */
public class RecyclerViewStateUtils {

    /**
     * Shows the footer in state. A list holding fewer rows than one page gets no footer, since
     * all its rows are already there.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize, LoadingFooter.State state) {
        if (!(recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        // With pageSize 10 and 7 inner rows, the method returns here and no footer is created.
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        // The adapter's first footer must be a LoadingFooter, or this cast fails.
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(activity);
            // addFooterView refreshes the adapter, so the new footer takes the last position.
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        // The last position is the footer, so scrolling there puts the spinner or the end text in
        // view.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Adds no footer and applies no page-size check; on a list without a footer it does nothing.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            LoadingFooter footer = (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).getFooterView();
            if (footer != null) {
                footer.setState(state);
            }
        }
    }

    /**
     * Normal when the list has no footer.
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            LoadingFooter footer = (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).getFooterView();
            if (footer != null) {
                return footer.getState();
            }
        }
        return LoadingFooter.State.Normal;
    }
}
