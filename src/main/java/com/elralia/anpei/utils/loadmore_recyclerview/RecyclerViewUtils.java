package com.elralia.anpei.utils.loadmore_recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a static helper that adds a single header view to a list wrapped in
 * HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /**
     * Puts view above the rows of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter,
     * unless the list has a header already.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
            // Repeated calls therefore keep the first header and ignore the rest.
            if (adapter.getHeaderViewsCount() == 0) {
                adapter.addHeaderView(view);
            }
        }
    }
}
