/*
 * Callback that passes a view when a list should load its next page.
 */
package com.elralia.anpei.utils.loadmore_recyclerview;

import android.view.View;

/**
 * callback
 */
public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}
