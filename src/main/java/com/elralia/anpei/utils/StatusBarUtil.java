/*
 * Makes the status bar transparent with content drawn beneath it, optionally switching to dark
 * icons, and falls back to a translucent bar before Lollipop.
 */
package com.elralia.anpei.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Lays the content out under a transparent status bar. darkIcons asks for dark status bar
     * icons (API 23+) so they stay visible on a light page.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkIcons) {
        // Before Lollipop only translucency is possible, so darkIcons is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag has to go and bar backgrounds be drawn by the window, or the colour
        // set next is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Transparent, so the page's own top background shows behind the icons.
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // On API 21 and 22 the light-bar flag is left out even when darkIcons is true, so icons
        // stay light.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
