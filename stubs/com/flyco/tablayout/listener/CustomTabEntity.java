/*
 * Small replacement for FlycoTabLayout's CustomTabEntity, written from the app's callers: the
 * title and the two icons of one tab.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
