/*
 * Small replacement for ConvenientBanner 2.0's ConvenientBanner, written from the app's callers:
 * a ViewPager with one page per data item, each made by a holder from the creator, a row of
 * indicator dots over its bottom edge, and automatic turning to the next page (back to the
 * first after the last) every autoTurningTime ms.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * Touching the banner does not pause turning in this stub, unlike ConvenientBanner, which stops
 * turning on touch and restarts on release; there is also no stopTurning here, and a hand swipe
 * stops at the first and last page, where the library's looping pager wraps around.
 */
public class ConvenientBanner<T> extends LinearLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private CBViewHolderCreator mHolderCreator;
    private List<T> mDatas;
    private int[] mPageIndicatorId;
    private long mAutoTurningTime;
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (mTurning && count > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                postDelayed(this, mAutoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        mViewPager = new ViewPager(context);
        frame.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        frame.addView(mIndicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas;
        mViewPager.setAdapter(new PageAdapter());
        if (mPageIndicatorId != null) {
            setPageIndicator(mPageIndicatorId);
        }
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mPageIndicatorId = page_indicatorId;
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 10);
            mIndicatorLayout.addView(dot);
        }
        updateIndicators(mViewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        removeCallbacks(mTurnTask);
        mAutoTurningTime = autoTurningTime;
        mTurning = true;
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    private void updateIndicators(int current) {
        if (mPageIndicatorId == null) {
            return;
        }
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            ((ImageView) mIndicatorLayout.getChildAt(i)).setImageResource(i == current ? mPageIndicatorId[1] : mPageIndicatorId[0]);
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
