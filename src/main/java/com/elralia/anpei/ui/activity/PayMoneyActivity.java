/*
 * Hosts a payment page in a BridgeWebView for one course. init reads the "courseId" extra and sets
 * up the toolbar. initWebView then creates the web view, wires progress and cache callbacks, and
 * loads the order page with the encoded course id and the user id. Messages the page sends without
 * a registered handler are only logged. onDestroy clears the web view's children and releases the
 * ButterKnife binding.
 */
package com.elralia.anpei.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.utils.Base64Util;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.jsbridge.BridgeWebView;

/**
 * 购买界面
 */

public class PayMoneyActivity extends AppCompatActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webview_layout)
    FrameLayout mWebViewLayout;

    private Unbinder mBind;
    private UserUtil mUserUtil;

    /**
     * Defaults to 0 when the intent carries no courseId extra.
     */
    private int mCourseId;
    private BridgeWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymoney);

        init();

    }

    private void init() {
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        Intent intent = getIntent();
        mCourseId = intent.getIntExtra("courseId", 0);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("支付");
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbar.setNavigationOnClickListener(v -> finish());

        initWebView();

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Built with the application context rather than the activity, and added to mWebViewLayout
        // in code instead of being declared in the layout.
        mWebView = new BridgeWebView(this.getApplicationContext());
        mWebViewLayout.addView(mWebView);
        //取消越界回弹效果
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebSettings settings = mWebView.getSettings();
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        mWebView.setDefaultHandler((data, function) -> Log.d("payMoney", "h5回调的值"+data));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The null check covers callbacks that arrive after unbind has cleared the bound
                // field. At 100 the bar is hidden for good, since nothing here shows it again.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the requested space each time the app cache fills: a request for 1
                // MB raises the quota to 2 MB.
                quotaUpdater.updateQuota(spaceNeeded*2);
            }
        });
        // With no stored user nothing is loaded and the page stays blank. The course id goes
        // through Base64Util.getDes, while the user id is appended as it is.
        if(mUserUtil.getUser()!=null){
            String url = "http://www.payment-portal.example/PayH5/UploadOrder.html?courseId=" + Base64Util.getDes(String.valueOf
                    (mCourseId))+
                    "&userId="+mUserUtil.getUser().getUserId();
            mWebView.loadUrl(url);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.removeAllViews();
        mBind.unbind();
    }
}
