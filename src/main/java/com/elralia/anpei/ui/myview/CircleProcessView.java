/*
 * Draws a circular progress ring. onDraw fits a square into the view and draws a thin arc for the
 * remaining share and a thick, round-capped arc for the finished share, both starting at the top.
 * Each draw reads mProgress and mMaxProgress, so setProgress and setProgressNotInUiThread change
 * the picture by asking for a redraw. setMaxProgress asks for nothing, so a new maximum shows only
 * at the next redraw. After drawing, setColor recomputes two colour fields from the progress.
 */
package com.elralia.anpei.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProcessView extends View {
    private static final String TAG = "CircleProgressBar";
    private final Context mContext;
    private final int mCircleLineStrokeWidth = 15; // 画圆所在的矩形区域的线条宽度
    private final int mCircleLineStrokeWidth2 = 5;
    private final int mTxtStrokeWidth = 2;
    private final RectF mRectF;
    private final Paint mPaint;
    private final Paint mPaint2;
    private int mMaxProgress = 100; // 最大进度
    private int mProgress = 30; // 当前进度
    private String mTxtHint1 = "已学"; // 提示1
    private int mTextHint2Color = 0xffffffff;
    private int progressColor = 0xffffffff;

    public CircleProcessView(Context context) {
        super(context);
        this.mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint2 = new Paint();
    }

    public CircleProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint2 = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 整个View的大小 参数
        int defaultWidth = getWidth();
        int defaultHeight = getHeight();

        // A view that is not square uses its shorter side for both sizes, so the circle stays
        // round and sits at the top-left corner: a 200 by 300 view draws in a 200 by 200 square.
        if (defaultWidth != defaultHeight) {
            int min = Math.min(defaultWidth, defaultHeight);
            defaultWidth = min;
            defaultHeight = min;
        }
        // 画圆所在的距形区域
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(245, 89, 57));
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);//空心

        mPaint.setStrokeCap(Paint.Cap.ROUND); // 有弧度的转角
        // The rectangle is inset by half the stroke width (15 / 2 = 7 in integer math) so the
        // thick stroke stays inside the view: in a 200 square it runs from 7,7 to 193,193.
        mRectF.left = mCircleLineStrokeWidth / 2;
        mRectF.top = mCircleLineStrokeWidth / 2;
        mRectF.right = defaultWidth - mCircleLineStrokeWidth / 2;
        mRectF.bottom = defaultHeight - mCircleLineStrokeWidth / 2;

        //画剩余进度的线段
        mPaint2.setAntiAlias(true); //还是平滑算法
        mPaint2.setColor(Color.rgb(233, 233, 233)); //设置颜色
        mPaint2.setStrokeWidth(mCircleLineStrokeWidth2); // 设置画笔的宽度
        mPaint2.setStyle(Paint.Style.STROKE);//空心
        // This later call replaces the rgb colour set above, so the remaining arc is drawn in
        // opaque white.
        mPaint2.setColor(0xffffffff);

        // Angle -90 is twelve o'clock. This arc sweeps clockwise by the unfinished share and the
        // next one sweeps counterclockwise by the finished share, so together they close the
        // circle: progress 30 of 100 gives sweeps of 252 and -108 degrees. The float cast keeps
        // the division from truncating to 0.
        canvas.drawArc(mRectF, -90, (1 - (float) mProgress / mMaxProgress) * 360, false, mPaint2);
        //第一个参数RectF就是弧线所在的整个矩形区域，第二个参数是圆弧的起始角度，第三个是圆弧划过的角度，最后一个参数指定是否连接到圆心.
        canvas.drawArc(mRectF, -90, -((float) mProgress / mMaxProgress) * 360, false, mPaint);


        setColor();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int mMaxProgress) {
        this.mMaxProgress = mMaxProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate(); // 刷新Canvas。
    }

    public void setProgressNotInUiThread(int progress) {
        this.mProgress = progress;
        this.postInvalidate(); // 在非UI线程中刷新Canvas。
    }

    public String getmTxtHint1() {
        return mTxtHint1;
    }

    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }

    private void setColor() {

        // Progress from 0 to 60 inclusive picks the two fixed rgb colours; every other value,
        // negatives included, sets both fields to opaque white.
        if (mProgress >= 0 && mProgress <= 60) {
            mTextHint2Color = Color.rgb(229, 126, 0);
            progressColor = Color.rgb(249, 37, 59);
        } else {
            mTextHint2Color = 0xffffffff;
            progressColor = 0xffffffff;
        }

    }
}
