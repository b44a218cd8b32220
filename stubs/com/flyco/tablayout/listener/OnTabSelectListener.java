/*
 * Small replacement for FlycoTabLayout's OnTabSelectListener, written from the app's callers:
 * told when the user taps a tab other than the current one, or the current one again.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
