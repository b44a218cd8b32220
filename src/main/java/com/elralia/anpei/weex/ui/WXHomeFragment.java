/*
 * Shows the Weex home page inside a lazily loaded fragment and passes login changes on to it.
 * onCreate creates the Weex instance and subscribes to LoginStatusBean on the shared bus;
 * onCreateView inflates the layout, and lazyLoad runs init only once the view exists and the
 * fragment is visible. init binds views, loads cached courses, sets the title from the user's type
 * and training type, and either renders the remote home script or reattaches the view rendered
 * earlier, which onViewCreated stores. The presenter and view callbacks are empty, and onDestroy
 * releases the bus subscriptions, the Weex instance and the view bindings.
 */
package com.elralia.anpei.weex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.bean.rxListenerClass.LoginStatusBean;
import com.elralia.anpei.presenter.IHomePresenter;
import com.elralia.anpei.presenter.IHomeTopPresenter;
import com.elralia.anpei.presenter.impl.HomePresenterImpl;
import com.elralia.anpei.presenter.impl.HomeTopPresenterImpl;
import com.elralia.anpei.ui.activity.SearchActivity;
import com.elralia.anpei.ui.adapter.HomeAdapter;
import com.elralia.anpei.ui.fragment.HomeTopHeaderTest;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.ACache;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.view.IHomeTopView;
import com.elralia.anpei.view.IHomeView;
import com.elralia.anpei.weex.module.WXHome;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WXHomeFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, IHomeView, IHomeTopView, IWXRenderListener {
    @BindView(R.id.search)
    ImageView searchIV;
    @BindView(R.id.anbaoName)
    TextView tvAnBaoName;
    /**
     * Root view from the first render, kept so a later init reattaches it instead of rendering
     * again.
     */
    private View weexHomeView;
    private WXSDKInstance mWXSDKInstance;
    private WXHome mModule;
    private Context mContext;
    private View mView;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    private Unbinder mBind;
    private RecyclerViewLoadUtil mLoadUtil;
    private HomeAdapter mHomeAdapter;
    private boolean isMoreRefresh = true, isMoreRefreshMyStudy = true, isPrepared;
    private UserUtil mUserUtil;
    private HomeTopHeaderTest mHomeTopHeaderTest;
    private ACache mCache;
    private int loadSize = -1, start = 0, length = 6, startStudy = 0;
    private List<Course> mCourses = new ArrayList<>();
    private List<UserCourse> mUserCourses = new ArrayList<>();
    private MyApplication mApplication;
    private IHomeTopPresenter mHomeTopPresenter;
    private IHomePresenter mHomePresenter;
    private RelativeLayout viewGroup;
    /**
     * Subscriptions are registered with this fragment as the key, and onDestroy releases them all
     * with unSubscribe(this).
     */
    private RxBus mRxBus = RxBus.getIntanceBus();
    private Boolean isRefresh = false, isStudyRefresh = false;
    private MyProgressDialog myProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.weex_fragment_home, container, false);
        // Set before calling lazyLoad so that init runs right away if the fragment is already
        // visible.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment; if either flag is false, nothing is initialised in
        // this call.
        if (!isPrepared || !isVisible) {
            return;
        }
        init();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRefresh() {
    }

    /**
     * The title is the role from userType plus a training suffix from trainType, e.g. userType 1
     * and trainType 2 give "安全生产管理人员(复训)".
     */
    private void refreshTitle() {
        if (mApplication.getUserInfo() != null) {
            if (mApplication.getUserInfo().getUserType() != null) {
                String name;
                switch (mApplication.getUserInfo().getUserType()) {
                    case 0:
                        name = "企业负责人";
                        break;
                    case 1:
                        name = "安全生产管理人员";
                        break;
                    case 2:
                        name = "其他人员";
                        break;
                    default:
                        // An unknown userType gives an empty role, so only the suffix shows, e.g.
                        // "(初训)".
                        name="";
                }
                if (mApplication.getUserInfo().getTrainType() != null) {
                    // trainType values other than 1 to 3 add no suffix.
                    switch (mApplication.getUserInfo().getTrainType()) {
                        case 1:
                            name = name + "(初训)";
                            break;
                        case 2:
                            name = name + "(复训)";
                            break;
                        case 3:
                            name = name + "(其他培训)";
                            break;
                    }
                }else{
                    // A null trainType still adds "(其他培训)".
                    name = name + "(其他培训)";
                }
                tvAnBaoName.setText(name);
            } else {
                // Missing user info or a null userType falls back to "首页".
                tvAnBaoName.setText("首页");
            }
        } else {
            tvAnBaoName.setText("首页");
        }
    }

    /**
     * 初始化相关参数
     */
    private void init() {
        // ButterKnife binding must come before the search listener and refreshTitle, because both
        // use the bound views.
        mApplication = (MyApplication) getActivity().getApplication();
        mContext = getActivity();
        mBind = ButterKnife.bind(this, mView);
        mUserUtil = new UserUtil(mContext);
        mCache = ACache.get(mContext);
        mHomeTopPresenter = new HomeTopPresenterImpl(this);
        mHomePresenter = new HomePresenterImpl(this);
        myProgressDialog = MyProgressDialog.CreateDialog(mContext);
        // Courses cached as JSON under "homeCourse" are parsed into mCourses; a missing or empty
        // entry leaves the empty list.
        String saveCourse = mCache.getAsString("homeCourse");
        if (saveCourse != null && !"".equals(saveCourse)) {
            Gson gson = new Gson();
            mCourses = gson.fromJson(saveCourse, new TypeToken<List<Course>>() {
            }.getType());
            System.out.println("从缓存里取出的数据---》" + gson.toJson(mCourses));
        }
        searchIV.setOnClickListener(v -> startActivity(new Intent(mContext, SearchActivity.class)));
        refreshTitle();
        // viewGroup is set before rendering so onViewCreated has a container to add the page to.
        viewGroup = (RelativeLayout) mView.findViewById(R.id.lv_view);
        // A view from an earlier render still belongs to the old layout, so it is detached from
        // that parent before being added to the new container.
        if (weexHomeView != null) {
            ((ViewGroup) weexHomeView.getParent()).removeView(weexHomeView);
            viewGroup.addView(weexHomeView);
        } else {
            // Runs only on the first init; the view arrives asynchronously in onViewCreated.
            mWXSDKInstance.renderByUrl("mypage", "https://weex.example/dist/views/homepage.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Storing the view lets a later init reuse it without rendering again.
        weexHomeView = view;
        viewGroup.addView(weexHomeView);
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
    public void setCourse(HttpResult result) {

    }

    @Override
    public void setTopCourse(ResponseDTO topCourses) {

    }

    @Override
    public void setTopCourse(ResponseDTO topCourses, JSCallback block, Integer category) {

    }

    @Override
    public void setRecommendCourse(HttpResult courses) {

    }

    @Override
    public void setRecommendCourse(HttpResult courses, JSCallback block, Integer category) {

    }

    @Override
    public void setMyCourse(HttpResult usercourses) {

    }

    @Override
    public void setMyCourse(HttpResult usercourses, JSCallback block, Integer category) {

    }

    @Override
    public void setMyCourse(ResponseDTO topCourses, JSCallback block, Integer category) {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription that registerRxBus filed under this fragment.
        mRxBus.unSubscribe(this);
        mWXSDKInstance.onActivityDestroy();
        // views are only bound once the page has been shown
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the Weex instance exists by the time init renders.
        initRxBus();
        mWXSDKInstance = new WXSDKInstance(this.getContext());
        mWXSDKInstance.registerRenderListener(this);
    }

    private void initRxBus() {
        // Each login state change is passed to the page as the global "loginEvent" with status
        // "login" or "logout".
        registerRxBus(LoginStatusBean.class, new Consumer<LoginStatusBean>() {
            @Override
            public void accept(LoginStatusBean event) throws Exception {
                HashMap<String, Object> params = new HashMap<>();
                Log.i("jzy", "accept: logout");
                if (event.getLogin()) {
                    params.put("status", "login");
                    mWXSDKInstance.fireGlobalEventCallback("loginEvent", params);
                } else {
                    params.put("status", "logout");
                    mWXSDKInstance.fireGlobalEventCallback("loginEvent", params);
                }
            }
        });
    }

    /**
     * Errors from the stream are only logged, and the disposable is filed under this fragment so
     * that onDestroy can release it.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = mRxBus.doSubscribe(eventType, action, new
                Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e("NewsMainPresenter", throwable.toString());
                    }
                });
        mRxBus.addSubscription(this, disposable);
    }
}
