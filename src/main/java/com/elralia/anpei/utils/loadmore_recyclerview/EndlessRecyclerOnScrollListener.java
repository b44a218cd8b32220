/*
 * Calls onLoadNextPage once each time a list laid out by a LinearLayoutManager comes to rest with
 * its final adapter position on screen. onLoadNextPage has an empty body here, so a subclass has
 * to supply the loading. The check runs only on the idle state, so one fling gives at most one
 * call.
 */
package com.elralia.anpei.utils.loadmore_recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when the list comes to rest with its last row in view. Works with
 * LinearLayoutManager and its subclasses.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // getChildCount() > 0 skips an empty list. There findLastVisibleItemPosition gives
        // NO_POSITION (-1) and getItemCount() - 1 is also -1, so the comparison alone would count
        // it as being at the end.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    @Override
    public void onLoadNextPage(View view) {
    }
}
