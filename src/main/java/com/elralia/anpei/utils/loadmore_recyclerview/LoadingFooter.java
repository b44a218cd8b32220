/*
 * Draws the status row shown under a paged list: a single inflated layout whose first child is
 * shown or hidden as a whole. setState records the state and adjusts the spinner and text.
 * getState reports the last state set.
 */
package com.elralia.anpei.utils.loadmore_recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elralia.anpei.R;

/**
 * The row under a paged list: empty (no height) when Normal, a spinner with 加载中 while Loading,
 * and 没有更多了 at TheEnd.
 */
public class LoadingFooter extends FrameLayout {
    private State mState = State.Normal;
    private final View mContent;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public enum State {
        Normal, TheEnd, Loading
    }

    public LoadingFooter(Context context) {
        super(context);
        inflate(context, R.layout.loading_footer, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The inflated layout's root. Making it GONE collapses the footer to no height in the
        // Normal state.
        mContent = getChildAt(0);
        mProgressBar = (ProgressBar) findViewById(R.id.loading_footer_progress);
        mTextView = (TextView) findViewById(R.id.loading_footer_text);
        // The footer starts in Normal, so a new footer takes no space until another state is set.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mContent.setVisibility(VISIBLE);
                // The spinner is made visible again here because TheEnd may have hidden it
                // earlier.
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setText("加载中...");
                break;
            case TheEnd:
                mContent.setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTextView.setText("没有更多了");
                break;
            // Normal only hides the content and leaves the text and spinner as they were; the next
            // Loading or TheEnd sets both again.
            default:
                mContent.setVisibility(GONE);
                break;
        }
    }
}
