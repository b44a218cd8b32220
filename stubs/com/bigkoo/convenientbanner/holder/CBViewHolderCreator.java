/*
 * Small replacement for ConvenientBanner 2.0's CBViewHolderCreator, written from the app's
 * callers: makes one page holder for the banner.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
