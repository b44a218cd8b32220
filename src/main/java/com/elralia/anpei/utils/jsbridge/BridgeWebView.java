/*
 * Runs a two-way string message channel between Java and the loaded page's script. init turns on
 * JavaScript, exposes JsInterface as AndroidBridge and injects BRIDGE_JS whenever a page finishes
 * loading; send evaluates _receive in the page. The injected script keeps its own callback map and
 * calls back into AndroidBridge.send or reply. Each side numbers only its own pending callbacks,
 * and an id travels only when a reply is wanted.
 */
package com.elralia.anpei.utils.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elralia.anpei.api.RetrofitManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a message bridge to its page. Each loaded page gets window.WebViewJavascriptBridge
 * with send(data, responseCallback) and init(handler), and a WebViewJavascriptBridgeReady event
 * on document. Messages from the page go to the default handler; its reply goes back to the
 * page's callback. send() on this side delivers to the handler the page passed to init().
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {
    // The early return keeps a second injection into the same page from wiping its handler and
    // pending callbacks; an empty id means no reply is wanted, and values are turned into strings
    // with null becoming ''.
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0,handler=null;"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){handler=h;},"
            + "send:function(data,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + "AndroidBridge.send(data==null?'':String(data),id);},"
            + "_reply:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_receive:function(data,id){if(handler){handler(data,function(r){"
            + "if(id){AndroidBridge.reply(id,r==null?'':String(r));}});}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    // Null until setDefaultHandler; page messages arriving before that are dropped.
    private BridgeHandler mDefaultHandler;
    // Java callbacks waiting for a page reply, keyed by "java_N" and removed when the reply comes
    // in.
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    // Pre-incremented, so the first id is "java_1".
    private long mSeq = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The name AndroidBridge must match the object BRIDGE_JS calls.
        addJavascriptInterface(new JsInterface(), "AndroidBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injected after every load because a new page starts with a fresh window that has
                // no bridge object.
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    /**
     * Loads the page; a web address goes to the anpei.server host where that setting is set.
     */
    @Override
    public void loadUrl(String url) {
        // startsWith("http") also matches https; other schemes are loaded unchanged.
        super.loadUrl(url.startsWith("http") ? RetrofitManager.url(url) : url);
    }

    /**
     * Handles every message the page sends.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    @Override
    public void send(String data) {
        // No callback means an empty id, so the page's handler reply is not sent back.
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        String id = "";
        if (responseCallback != null) {
            id = "java_" + (++mSeq);
            mResponseCallbacks.put(id, responseCallback);
        }
        // JSONObject.quote turns each value into a quoted string literal, so quotes or newlines in
        // data can't break out of the call.
        evaluateJavascript("WebViewJavascriptBridge._receive(" + JSONObject.quote(data) + ","
                + JSONObject.quote(id) + ")", null);
    }

    /**
     * Called by the page's script on a binder thread; the work is moved to the UI thread.
     */
    private class JsInterface {

        @JavascriptInterface
        public void send(final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    // With no handler the message is dropped and the page's callback never fires.
                    if (mDefaultHandler == null) {
                        return;
                    }
                    mDefaultHandler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            // An empty callbackId means the page sent without a callback, so the
                            // reply is discarded.
                            if (!callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId)
                                        + "," + JSONObject.quote(reply) + ")", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // remove makes each callback fire at most once; an unknown or repeated id does
                    // nothing.
                    CallBackFunction function = mResponseCallbacks.remove(callbackId);
                    if (function != null) {
                        function.onCallBack(data);
                    }
                }
            });
        }
    }
}
