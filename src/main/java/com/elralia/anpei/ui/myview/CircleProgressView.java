/*
 * Draws a text label over the ring of its parent class. onDraw lets CircleProcessView paint first
 * and then writes mTxtHint2 on top, so the label is never hidden by the ring. A change of text
 * only needs a redraw.
 */
package com.elralia.anpei.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * CircleProcessView's progress ring with a second hint, e.g. "7/9课程", written in its centre.
 */
public class CircleProgressView extends CircleProcessView {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mTxtHint2 = "";

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
        // invalidate schedules onDraw, so the new text shows on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is drawn in the top-left square of the view, so the text is centred there.
        int size = Math.min(getWidth(), getHeight());
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text size scales with the square, e.g. a 300-pixel view gets 50-pixel text.
        mTextPaint.setTextSize(size / 6f);
        // Moves the baseline by half of ascent plus descent, so the glyphs are centred vertically
        // instead of sitting above the centre.
        float y = size / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mTxtHint2, size / 2f, y, mTextPaint);
    }
}
