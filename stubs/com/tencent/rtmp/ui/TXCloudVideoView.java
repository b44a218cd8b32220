/*
 * Stand-in for Tencent LiteAV's TXCloudVideoView: the view a player draws into. Nothing decodes
 * video here, so it stays an empty FrameLayout and onDestroy has nothing to release.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
    }
}
