/*
 * Hosts a Weex page inside the R.id.linear layout and tells it whether the user is signed in each
 * time the fragment becomes visible. onCreate creates the Weex instance and the prestrain
 * presenter and starts its download, all before any view exists. onCreateView then inflates the
 * layout and runs init and lazyLoad. init hides the tv_title, img and view children, then either
 * renders the remote page or reattaches the cached root; onViewCreated stores that root and adds
 * it once rendering produces it.
 */
package com.elralia.anpei.weex.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.presenter.IWeexPrestrainPresenter;
import com.elralia.anpei.presenter.impl.WeexPrestrainPresenterImpl;
import com.elralia.anpei.view.WeexPrestrainView;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class WXYHMainFragment extends LazyFragment implements IWXRenderListener, WeexPrestrainView {
    @BindView(R.id.linear)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view)
    View view;
    /**
     * Root of the rendered Weex page, cached so that init can reattach it instead of rendering
     * again.
     */
    private View weexView;
    private IWeexPrestrainPresenter presenter;
    private static final String TAG = "WXYHMainFragment";
    private WXSDKInstance mWXSDKInstance;
    private View mView;
    /**
     * Set once mView is inflated; lazyLoad does nothing before that.
     */
    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.weex_activity_safecheck, container, false);
        isPrepared = true;
        init();
        // 懒加载
        lazyLoad();
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance must exist before onCreateView, because init renders through it.
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(this);
        presenter = new WeexPrestrainPresenterImpl(getActivity());
        presenter.downloadFile();
    }

    @Override
    public void write(ResponseBody responseBody) {

    }

    protected void init() {

        ButterKnife.bind(this, mView);
        tvTitle.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        // removeAllViews on the current parent detaches the cached root, along with any siblings,
        // so it can be added to relativeLayout again.
        if (weexView != null) {
            ((ViewGroup) weexView.getParent()).removeAllViews();
            relativeLayout.addView(weexView);
        } else {

            // Without a cached root the page renders asynchronously, and onViewCreated adds it to
            // the layout when it is ready.
            mWXSDKInstance.renderByUrl("mypage", "https://203.0.113.10:8080/views/securityAdmin.js", null, null, WXRenderStrategy.APPEND_ASYNC);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Weex instance is destroyed together with the fragment.
        mWXSDKInstance.onActivityDestroy();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        weexView = view;
        relativeLayout.addView(weexView);

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    @Override
    protected void lazyLoad() {
        // Continues only when the view is inflated and the inherited isVisible flag is set.
        if (!isPrepared || !isVisible) {
            return;
        }

        if (isVisible) {
            // init runs again on every visible load. The page then receives a loginEvent whose
            // status is login when a session exists and is left empty otherwise.
            init();
            Log.d("lazyLoad", "lazyLoad: ");
            // 获取参数
            HashMap<String, Object> params = new HashMap<>();
            String status = "";
            if (MyApplication.getIsLogined()) {
                status = "login";
            }
            params.put("status", status);
            // 触发 weex 页面上全局事件
            mWXSDKInstance.fireGlobalEventCallback("loginEvent", params);


        }
    }
}
