/*
 * Only the context constructor exists, so callers cannot choose the orientation or reverse the
 * layout.
 */
package com.elralia.anpei.ui.myview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for the course lists.
 */
public class CustomLinearManager extends LinearLayoutManager {

    public CustomLinearManager(Context context) {
        super(context);
    }
}
