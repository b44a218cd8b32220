/*
 * Base for pager pages that fetch their data on demand through lazyLoad.
 */
package com.elralia.anpei.base;

import android.support.v4.app.Fragment;

/**
 * A page of a ViewPager that loads its content only once it is shown. The pager's adapter reports
 * visibility through setUserVisibleHint; each time the page becomes visible lazyLoad runs again.
 * Subclasses call lazyLoad themselves at the end of onCreateView, for the page shown first.
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read back after super so that isVisible holds the value the framework stored.
        isVisible = getUserVisibleHint();
        // Runs on every report of true, not only the first, so a subclass that wants a single load
        // must track that itself.
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
