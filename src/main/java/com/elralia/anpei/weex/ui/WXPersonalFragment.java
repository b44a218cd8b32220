/*
 * Shows the personal tab. While signed out it shows a login form with phone, password and SMS-code
 * controls; once signed in it shows a Weex-rendered personal page. Login requests come from the
 * button, a LoginBean RxBus event or loginChecked and go to the user presenter, which answers
 * through the IUserView callbacks such as loginSuccess, onFailed and checkVerifyCodeBack.
 * loginSuccess copies the result into MyApplication, UserUtil and preferences, posts a
 * LoginStatusBean and then renders or reattaches the Weex view; the logout dialog reverses these
 * steps. init, called from onCreateView, must run before any callback, because it creates the Weex
 * instance, binds the views, creates the presenter and registers the RxBus handlers that onDestroy
 * releases.
 */
package com.elralia.anpei.weex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.CheckBean;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.bean.rxListenerClass.LoginBean;
import com.elralia.anpei.bean.rxListenerClass.LoginOutFN;
import com.elralia.anpei.bean.rxListenerClass.LoginStatusBean;
import com.elralia.anpei.presenter.IUserPresenter;
import com.elralia.anpei.presenter.impl.UserPresenterImpl;
import com.elralia.anpei.ui.activity.ForgetActivity;
import com.elralia.anpei.ui.activity.ModifyInfoActivity;
import com.elralia.anpei.ui.activity.RegisterActivity;
import com.elralia.anpei.ui.activity.StudyedCourseActivity;
import com.elralia.anpei.ui.activity.StudyingCourseActivity;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.DeviceUtils;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IUserView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 我的fragment
 */
public class WXPersonalFragment extends LazyFragment implements View.OnClickListener,
        IUserView , IWXRenderListener {

    @BindView(R.id.toRegister)
    TextView mToRegisterTV;

    @BindView(R.id.forgetPwd)
    TextView mForgetPwdTV;

    @BindView(R.id.loginBtn)
    Button mLoginBtn;

    @BindView(R.id.userPhone)
    EditText mUserPhoneET;

    @BindView(R.id.userPwd)
    EditText mUserPwdET;

    /**
     * Hidden by loginSuccess and shown again when logout is confirmed, so it holds the signed-out
     * form.
     */
    @BindView(R.id.noLoginLL)
    LinearLayout mNoLoginLayout;

    @BindView(R.id.codeBtn)
    Button mCodeBtn;

    @BindView(R.id.codeNum)
    EditText codeNumET;

    private UserUtil mUserUtil;
    private Context mContext;
    private IUserPresenter mUserPresenter;
    private MyProgressDialog myProgressDialog;
    private Unbinder mBind;
    /**
     * Phone and password last read from the form; checkVerifyCodeBack reuses these values, so a
     * login attempt must have set them before that callback arrives.
     */
    private String userPhone;
    private String userPass;

    /**
     * Lets showProgress open the dialog only the first time it is called.
     */
    private boolean isFirstLoad = true;

    /**
     * Renders the signed-in page; created in init, sent global events on login and on every start,
     * and destroyed in onDestroy.
     */
    private WXSDKInstance mWXSDKInstance;
    /**
     * Container (R.id.lv_view) that the rendered Weex root is added to.
     */
    private LinearLayout viewGroup;
    /**
     * Root of the rendered Weex page, kept after onViewCreated so later logins reattach it instead
     * of rendering again.
     */
    private View weexPersonalView = null;

    private MyApplication mApplication;

    /**
     * Subscriptions made through this bus are recorded against this fragment, so onDestroy can
     * cancel them all in one call.
     */
    private RxBus rxBus = RxBus.getIntanceBus(); 

    private View mView;


    /**
     * Set once mView is inflated; lazyLoad returns early until then and until the page is visible.
     */
    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.weex_fragment_person, container, false);
        isPrepared = true;
        // init must follow inflation because it looks up lv_view and binds the annotated fields
        // inside mView.
        init();
        lazyLoad();
        return mView;
    }

    /**
     * 注册RxBus
     *
     * @param eventType
     * @param action
     * @param <T>
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {

        // Errors that reach the subscription are only logged under the "Jzy" tag.
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e("Jzy", throwable.toString());
            }
        });
        // Recording the disposable against this fragment is what lets rxBus.unSubscribe(this) in
        // onDestroy cancel it.
        rxBus.addSubscription(this, disposable);
    }

    /**
     * 登录
     */
    public void loginChecked() {
        // Unlike the login button, this path sends the request without checking for empty fields
        // and without saving the credentials to preferences.
        userPhone = mUserPhoneET.getText().toString();
        userPass = mUserPwdET.getText().toString();

        // Every login call also sends the app's version code.
        mUserPresenter.login4App(userPhone, userPass, DeviceUtils.getAppVersionCode(getActivity()));
        myProgressDialog.show();


    }

    private void init() {

        // The application object holds the shared login state, so it must be read before it is
        // used below and before loginSuccess runs.
        mApplication = (MyApplication) getActivity().getApplication();
        viewGroup = (LinearLayout) mView.findViewById(R.id.lv_view);
        // The Weex instance and its render listener must exist before loginSuccess can call
        // initWeex.
        mWXSDKInstance = new WXSDKInstance(getContext());
        mWXSDKInstance.registerRenderListener(this);

        // Binding has to come before the listeners are set, because the bound fields stay null
        // until this call.
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        mApplication.setWxPersonalFragment(this);
        mUserUtil = new UserUtil(mContext);
        mUserPresenter = new UserPresenterImpl(this);
        myProgressDialog = MyProgressDialog.CreateDialog(mContext);
        mToRegisterTV.setOnClickListener(this);
        mForgetPwdTV.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        // 获取验证码
        mCodeBtn.setOnClickListener(this);
        // Restores the signed-in screen when a session already exists; because the flag is already
        // true, loginSuccess skips its first-login setup.
        if (MyApplication.getIsLogined()) {
            loginSuccess(mApplication.getUserInfo());
        }
        initRxBus();

    }

    private void initRxBus() {
        // Re-reads the singleton so that the field and the new subscriptions refer to the same
        // bus.
        rxBus = RxBus.getIntanceBus();
        registerRxBus(LoginOutFN.class, new Consumer<LoginOutFN>() {
            @Override
            public void accept(@NonNull LoginOutFN loginFN) throws Exception {
                showOutDialog();//退出
            }
        });
        // A LoginBean event repeats the login button's steps. If the phone or password is empty, a
        // toast is shown and nothing is sent; otherwise the credentials are saved to preferences
        // and then the request is sent.
        registerRxBus(LoginBean.class, new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception{
                userPhone = mUserPhoneET.getText().toString();
                userPass = mUserPwdET.getText().toString();

                if (TextUtils.isEmpty(userPhone)) {
                    Toast.makeText(mApplication, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userPass)) {
                    Toast.makeText(mApplication, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    PrefUtils.setString(getActivity(), "username", userPhone);
                    PrefUtils.setString(getActivity(), "password", userPass);
                    myProgressDialog.show();
                    mUserPresenter.login4App(userPhone, userPass, DeviceUtils.getAppVersionCode(getActivity()));
                }

            }
        });
    }


    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * 上传deviceId返回处理
     */
    @Override
    public void setDeviceIdBack(HttpResult info) {

        // Calling equals on the literal sends a null ajaxInfo to the failure branch instead of
        // throwing.
        if ("Success".equals(info.getAjaxInfo())) {
            System.out.println("上传推送成功");
        } else {
            System.out.println("上传推送失败");
        }


    }

    /**
     * 登录失败
     *
     * @param info
     */
    @Override
    public void onFailed(String info) {
        // A failed login also erases the username and password that were stored before the
        // request.
        myProgressDialog.dismiss();
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
        PrefUtils.setString(getActivity(), "username", null);
        PrefUtils.setString(getActivity(), "password", null);
    }

    @Override
    public void showProgress() {
        // Only the first call shows the dialog; later calls do nothing, although hideProgress
        // still dismisses it.
        if (isFirstLoad) {
            myProgressDialog.show();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.showToast(mContext, "无网络连接");
    }

    /**
     * 完善信息接口
     */
    @Override
    public void compelteInformation(UserInfo userInfo) {
        // Accounts that need more details are sent to WXCompleteInfoActivity, after the device id
        // is saved and the user info is stored in the application.
        PrefUtils.setString(getActivity(), "deviceId", MyApplication.getDeviceUuid());
        myProgressDialog.dismiss();
        mApplication.setUserInfo(userInfo);
        startActivity(new Intent(getActivity(), WXCompleteInfoActivity.class));

    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(UserInfo userInfo) {

        myProgressDialog.dismiss();
        // First-time setup runs only when no session was active. It reads the start and end video
        // URLs and the upload space from the first smallVideoData entry, so that list must hold at
        // least one item, and it saves the device id.
        if (!MyApplication.getIsLogined()) {

            mApplication.setVideoStartUrl(userInfo.getSmallVideoData().get(0).getHeadVideosUrl());

            mApplication.setRecordUploadSpace(userInfo.getSmallVideoData().get(0).getRecordUploadSpace());

            mApplication.setEndImageUrl(userInfo.getSmallVideoData().get(0).getFootVideosUrl());

            PrefUtils.setString(getActivity(), "deviceId", MyApplication.getDeviceUuid());
        }

        // Everything from here on runs on every call, including the restore call from init.
        MyApplication.setIsLogined(true);
        mNoLoginLayout.setVisibility(View.GONE);
        mApplication.setUserType(userInfo.getUserType());
        mApplication.setUserInfo(userInfo);
        // A User built from selected UserInfo fields, including the token, is handed to UserUtil.
        User student = new User();
        student.setUserId(userInfo.getUserId());
        student.setUserName(userInfo.getUserName());
        student.setUserPhone(userInfo.getUserPhone());
        student.setUserHeadImage(userInfo.getUserHeadImage());
        student.setIsType(userInfo.getIsType());
        student.setTrainType(userInfo.getTrainType());
        student.setCompanyId(userInfo.getCompanyId());
        student.setCompanyName(userInfo.getCompanyName());
        student.setUserSex(userInfo.getUserSex());
        student.setUserAge(userInfo.getUserAge());
        student.setUserToken(userInfo.getUserToken());
        mUserUtil.setUser(student);
        // Listeners receive LoginStatusBean(true) before the Weex page is shown.
        rxBus.post(new LoginStatusBean(true));

        // 加载weex个人页面

        initWeex();


    }

    /**
     * 校验验证码回调
     */
    @Override
    public void checkVerifyCodeBack(Integer code, String msg) {
        // A code of 0 means the SMS code was accepted: the phone and password captured by the last
        // login attempt are saved and sent. Any other code shows the server message and closes the
        // dialog.
        if (code == 0) {  //校验成功
            PrefUtils.setString(getActivity(), "username", userPhone);
            PrefUtils.setString(getActivity(), "password", userPass);
            mUserPresenter.login4App(userPhone, userPass, DeviceUtils.getAppVersionCode(getActivity()));
        } else {
            Toast.makeText(mApplication, msg, Toast.LENGTH_SHORT).show();
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void setUserInfo(HttpResult info) {

    }

    @Override
    public void showCheck(ResponseDTO<CheckBean> info) {

    }

    @Override
    public void setUserCell(HttpResult info) {

    }

    //退出
    public void showOutDialog() {
        // Logout happens only on confirm. It clears UserUtil, shows the login form again, resets
        // the flag and the user info, erases the saved username, password and device id, and posts
        // LoginStatusBean(false).
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认退出？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", (dialog, which) -> {

            mUserUtil.clearUser();
            mNoLoginLayout.setVisibility(View.VISIBLE);
            MyApplication.setIsLogined(false);
            mApplication.setUserInfo(null);
            PrefUtils.setString(getActivity(), "username", null);
            PrefUtils.setString(getActivity(), "password", null);
            PrefUtils.setString(getActivity(), "deviceId", null);
            rxBus.post(new LoginStatusBean(false));
            dialog.dismiss();
        });
        // Cancel closes the dialog and leaves all state as it was.
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * 倒计时
     */
    private CountDownTimer countTimer = new CountDownTimer(60000, 1000) {

        // Called once per second for 60 seconds. The seconds left use integer division, so 45999
        // ms displays 45秒后重发, and the button stays disabled and grey meanwhile.
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer can outlive the fragment's activity, so any tick after detachment skips
            // the view updates.
            if (getActivity() == null) {
                return;
            }
            mCodeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
            mCodeBtn.setEnabled(false);
            mCodeBtn.setBackgroundResource(R.color.gray_bg);
        }

        @Override
        public void onFinish() {
            if (getActivity() == null) {
                return;
            }
            // When the 60 seconds end, the button is enabled again and gets back its green
            // background and its original label.
            mCodeBtn.setEnabled(true);
            mCodeBtn.setBackgroundResource(R.color.green);
            mCodeBtn.setText("获取验证码");
        }
    };

    @Override
    public void onClick(View v) {
        // Read up front for the codeBtn branch, which validates this text rather than the
        // userPhone field.
        String zhPhone = mUserPhoneET.getText().toString();
        switch (v.getId()) {
            case R.id.toRegister: //注册
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;

            case R.id.forgetPwd:  //忘记密码
                startActivity(new Intent(mContext, ForgetActivity.class));
                break;

            case R.id.loginBtn:  //登录
                userPhone = mUserPhoneET.getText().toString();
                userPass = mUserPwdET.getText().toString();

                // The phone is checked before the password, so when both are empty only the phone
                // toast appears.
                if (TextUtils.isEmpty(userPhone)) {
                    Toast.makeText(mApplication, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userPass)) {
                    Toast.makeText(mApplication, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Credentials are saved before the request is sent; onFailed erases them if
                    // the login fails.
                    PrefUtils.setString(getActivity(), "username", userPhone);
                    PrefUtils.setString(getActivity(), "password", userPass);
                    myProgressDialog.show();
                    mUserPresenter.login4App(userPhone, userPass, DeviceUtils.getAppVersionCode(getActivity()));
                }
                break;

            case R.id.codeBtn: // 获取验证码
                // The SMS request and the 60-second countdown start only for a number that
                // isMobileNum accepts.
                if (isMobileNum(zhPhone)) {
                    mUserPresenter.sendSms(zhPhone, 2);
                    countTimer.start();
                } else {
                    ToastUtil.showToast(mContext, "请输入正确的手机号码");
                }
                break;

            // Opens the same confirmation dialog that a LoginOutFN event opens.
            case R.id.outLogin:  //退出登录
                showOutDialog();
                break;

            case R.id.userPhoto:  //点击头像
                startActivity(new Intent(mContext, ModifyInfoActivity.class));

                break;
            case R.id.userName: //点击姓名
                startActivity(new Intent(mContext, ModifyInfoActivity.class));
                break;
            case R.id.courseStudying: //正在学习的课程
                startActivity(new Intent(mContext, StudyingCourseActivity.class));
                break;

            case R.id.courseStudyed: //已学习的课程
                startActivity(new Intent(mContext, StudyedCourseActivity.class));
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views first, then the RxBus subscriptions made in initRxBus, then the
        // Weex instance.
        mBind.unbind();
        rxBus.unSubscribe(this);
        mWXSDKInstance.onActivityDestroy();

    }

    /**
     * 电话号码验证
     *
     * @param mobile
     * @return
     */
    public boolean isMobileNum(String mobile) {
        // Null or empty input is rejected before the pattern is tried.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // matches requires the whole string to fit: 11 digits, a 1 and then 3–9. So 13812345678
        // passes, while 12812345678 and any 10-digit number fail.
        String str = "[1][3-9]\\d{9}";// 手机
        return mobile.matches(str);
    }




    private void initWeex(){
        // A page that was already rendered is moved into viewGroup. removeAllViews on its current
        // parent detaches it, along with any siblings there. The PersonalPageLoginEvent then tells
        // the page that the user is signed in.
        if (weexPersonalView != null) {
            ((ViewGroup) weexPersonalView.getParent()).removeAllViews();
            viewGroup.addView(weexPersonalView);
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", "login");
            mWXSDKInstance.fireGlobalEventCallback("PersonalPageLoginEvent", params);
        } else {
            // Runs only while no root is cached: the page renders asynchronously, and
            // onViewCreated adds its root to viewGroup when it is ready.
            mWXSDKInstance.renderByUrl("mypage", "https://weex.app.example/dist/views/mypage.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        }

    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Caching the root lets later logins take the reattach branch of initWeex.
        weexPersonalView = view;
        viewGroup.addView(weexPersonalView);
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
    public void onStart() {
        super.onStart();
        // Each start always sends the page the status login; the null check covers the case where
        // the instance does not exist yet.
        if (mWXSDKInstance != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", "login");
            mWXSDKInstance.fireGlobalEventCallback("PersonalPageLoginEvent", params);
        }
    }
}
