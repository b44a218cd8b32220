/*
 * Stand-in for the Weex SDK's WXSDKInstance: no JS engine runs here. render and renderByUrl
 * ignore the bundle and hand the host an empty view: onViewCreated with a plain empty
 * FrameLayout, then onRenderSuccess, posted to the main looper as the real engine answers
 * asynchronously. fireGlobalEventCallback only logs, because no page listens. onActivityDestroy
 * drops the render listener and a render not yet handed over.
 */
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {

    private static final String TAG = "WXSDKInstance";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IWXRenderListener mRenderListener;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        Log.d(TAG, "render " + pageName + " (no JS engine: empty view)");
        renderEmptyView();
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        Log.d(TAG, "renderByUrl " + pageName + " " + url + " (no JS engine: empty view)");
        renderEmptyView();
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        Log.d(TAG, "fireGlobalEventCallback " + eventName + " " + params);
    }

    /** The host is destroyed: the instance lets go of its render listener and any render not yet handed over. */
    public void onActivityDestroy() {
        mRenderListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void renderEmptyView() {
        mHandler.post(() -> {
            if (mRenderListener != null) {
                mRenderListener.onViewCreated(this, new FrameLayout(mContext));
                // The size is always 0 by 0 here, while the real engine reports the rendered
                // page's width and height.
                mRenderListener.onRenderSuccess(this, 0, 0);
            }
        });
    }
}
