/*
 * onTouchEvent returns false without passing the event to SeekBar, so a finger never moves the
 * thumb. Progress changes only through code such as setProgress.
 */
package com.elralia.anpei.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar that only shows progress: touches are ignored, so the user can't drag it.
 */
public class NoScrollSeekBar extends SeekBar {

    public NoScrollSeekBar(Context context) {
        super(context);
    }

    public NoScrollSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
