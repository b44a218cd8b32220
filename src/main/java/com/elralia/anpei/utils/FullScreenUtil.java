/*
 * Lets an activity's content extend under the status bar and colours the bar from a colour string,
 * with a translucent-bar fallback on older systems.
 */
package com.elralia.anpei.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenUtil {

    /**
     * Lays the content out under the status bar and paints the bar in color, e.g. "#8BC5F1".
     */
    public static void fullScreen(Activity activity, String color) {
        // Before Lollipop there is no status bar colour call, so the bar is only made translucent
        // and color is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Color.parseColor throws IllegalArgumentException for text it can't parse, after the
        // layout flags above are already applied.
        window.setStatusBarColor(Color.parseColor(color));
    }
}
