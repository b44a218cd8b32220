/*
 * Small replacement for GalleryPick's GalleryConfig, written from the app's callers: the app only
 * declares a field of this type, so the class is empty.
 */
package com.yancy.gallerypick.config;

public class GalleryConfig {
}
