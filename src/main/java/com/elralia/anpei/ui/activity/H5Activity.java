/*
 * Opens a WebView with JavaScript on, keeps navigation inside it, and loads the address from the
 * "url" extra after passing it through RetrofitManager.url. The back button closes the screen.
 */
package com.elralia.anpei.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elralia.anpei.R;
import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.base.BaseActivity;

/**
 * Shows the web page whose address comes in the "url" extra (an advert's link).
 */
public class H5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.h5WebView);
        // JavaScript is enabled before loadUrl so that scripts on the first loaded page also run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // a web address goes to the anpei.server host where that setting is set
        webView.loadUrl(RetrofitManager.url(getIntent().getStringExtra("url")));
    }
}
