/*
 * Tells a GridLayoutManager how many columns each adapter position spans, so header and footer
 * rows are wider than ordinary items, which each take one column.
 */
package com.elralia.anpei.utils.loadmore_recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Helper class to get header size to pass in to GridLayoutManager SpanSizeLookup
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private int mSpanSize = 1;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter =
                adapter.isHeader(position) || adapter.isFooter(position);
        // Example: with spanSize 3, a header at position 0 gets 3 and each plain item gets 1. The
        // adapter is asked on every call, so a change in its header or footer count takes effect
        // without building a new lookup.
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
