/*
 * Runs the account tab, which shows a login form or, once signed in, the user's name, avatar and a
 * list of entry cells. The login button or a passed verification code makes the presenter call
 * login4App. The presenter answers through the IUserView callbacks: loginSuccess, onFailed,
 * compelteInformation and checkVerifyCodeBack. loginSuccess stores userType and trainType, and
 * setCells reads them to choose the cells. It also saves the user in MyApplication and UserUtil,
 * then posts a LoginStatusBean on RxBus, and logout undoes these steps. init must bind the views
 * before any other method touches them, and onDestroy stops the SMS countdown before it unbinds.
 */
package com.elralia.anpei.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.CheckBean;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserCell;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.bean.rxListenerClass.LoginStatusBean;
import com.elralia.anpei.presenter.IUserPresenter;
import com.elralia.anpei.presenter.impl.UserPresenterImpl;
import com.elralia.anpei.ui.activity.CompleteInformationActivity;
import com.elralia.anpei.ui.activity.ForgetActivity;
import com.elralia.anpei.ui.activity.ModifyInfoActivity;
import com.elralia.anpei.ui.activity.RegisterActivity;
import com.elralia.anpei.ui.activity.StudyedCourseActivity;
import com.elralia.anpei.ui.activity.StudyingCourseActivity;
import com.elralia.anpei.ui.adapter.CellItemAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.CircleTransform;
import com.elralia.anpei.utils.DeviceUtils;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IUserView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the presenter's view and the single click listener for every bound control, and
 * onClick sorts the clicks by view id.
 */
public class UserFragment extends LazyFragment implements IUserView,View.OnClickListener{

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
    @BindView(R.id.noLoginLL)
    LinearLayout mNoLoginLayout;
    @BindView(R.id.loginedLL)
    LinearLayout mLoginedLayout;
    @BindView(R.id.userPhoto)
    ImageView mUserPhotoIV;
    @BindView(R.id.userName)
    TextView mUserNameTV;
    @BindView(R.id.courseStudyed)
    TextView mCourseStudyedTV;
    @BindView(R.id.courseStudying)
    TextView mCourseStudyingTV;
    @BindView(R.id.cellItem)
    RecyclerView mCellItemRCV;
    @BindView(R.id.outLogin)
    Button mOutLoginBtn;

    @BindView(R.id.codeBtn)
    Button mCodeBtn;

    @BindView(R.id.codeNum)
    EditText codeNumET;

    private View mView;
    private Context mContext;
    private Unbinder mBind;
    private IUserPresenter mUserPresenter;
    private MyProgressDialog myProgressDialog;

    private UserUtil mUserUtil;
    private MyApplication mApplication;

    /**
     * Lets showProgress open the dialog only on its first call, and later calls do nothing.
     */
    private boolean isFirstLoad = true;

    /**
     * A value of -1 matches none of the tests in setCells, so with no user only the three cells
     * shown to everyone are built. Logout sets both fields back to -1.
     */
    private Integer userType = -1;
    private Integer trainType = -1;
    private CellItemAdapter mCellAdapter;

    /**
     * Set in onCreateView, so lazyLoad can tell whether the views exist yet.
     */
    private boolean isPrepared;

    private RxBus mRxBus =RxBus.getIntanceBus();

    /**
     * Kept in fields so checkVerifyCodeBack can reuse the phone and password typed before the code
     * check.
     */
    private String userPhone;
    private String userPass;
    private String codeNum;

    private Boolean isLogin = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before init because ButterKnife.bind in init binds against this view.
        mView = inflater.inflate(R.layout.fragment_user, container,false);
        isPrepared = true;
        init();
        lazyLoad();
        return mView;
    }

    /**
     * Shows the progress dialog after starting the login request, and loginSuccess or onFailed
     * dismisses it.
     */
    public void loginChecked() {
        userPhone = mUserPhoneET.getText().toString();
        userPass = mUserPwdET.getText().toString();
        mUserPresenter.login4App(userPhone, userPass,
                DeviceUtils.getAppVersionCode(getActivity()));
        myProgressDialog.show();
    }

    private void init() {
        // Must run first, because every listener set below goes on a field that this call fills
        // in.
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        mApplication = (MyApplication) getActivity().getApplication();
        // Registers this fragment with the application object so other code can reach it through
        // MyApplication.
        mApplication.setUserFragment(this);
        mUserUtil = new UserUtil(mContext);
        mUserPresenter = new UserPresenterImpl(this);
        myProgressDialog= MyProgressDialog.CreateDialog(mContext);

        mToRegisterTV.setOnClickListener(this);
        mForgetPwdTV.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mOutLoginBtn.setOnClickListener(this);
        mUserNameTV.setOnClickListener(this);
        mUserPhotoIV.setOnClickListener(this);
        mCourseStudyingTV.setOnClickListener(this);
        mCourseStudyedTV.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
        // If the application still reports a signed-in user, this runs loginSuccess with the
        // stored UserInfo. Because the flag is already true, loginSuccess only rebuilds the cells
        // and skips the first-login setup.
        if (MyApplication.getIsLogined()){//上次已经为登陆状态
            loginSuccess(mApplication.getUserInfo());
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns early when the view is not yet created or the fragment is hidden.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Rebuilds the cell list from the current userType and trainType, and attaches a new layout
     * manager and adapter on every call.
     */
    public void setUserCell(){
        List<UserCell> list = setCells();
        mCellItemRCV.setLayoutManager(new LinearLayoutManager(mContext));
        mCellAdapter = new CellItemAdapter(mContext, list);
        mCellItemRCV.setAdapter(mCellAdapter);
    }

    @Override
    public void setUserInfo(HttpResult httpResult) {

    }

    @Override
    public void setUserCell(HttpResult httpResult) {

    }

    @Override
    public void setDeviceIdBack(HttpResult httpResult) {

        // Only the exact string "Success" counts as success, and either result is only printed.
        if ("Success".equals(httpResult.getAjaxInfo())) {//上传推送消息
            System.out.println("上传推送成功");
        } else {
            System.out.println("上传推送失败");
        }

    }

    @Override
    public void onFailed(String result) {
        myProgressDialog.dismiss();
        Log.i("jzy", "onFailed: "+result);
        Toast.makeText(mContext,result,Toast.LENGTH_SHORT).show();

        // Clears the saved credentials, so a failed login does not leave them stored.
        PrefUtils.setString(getActivity(), "username", null);
        PrefUtils.setString(getActivity(), "password", null);
    }

    @Override
    public void showProgress() {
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

        ToastUtil.showToast(this.mContext,"无网络连接");
    }

    @Override
    public void compelteInformation(UserInfo userInfo) {
        // Saves the device id and the returned user, then opens CompleteInformationActivity
        // instead of showing the profile.
        PrefUtils.setString(getActivity(), "deviceId", MyApplication.getDeviceUuid());
        myProgressDialog.dismiss();
        mApplication.setUserInfo(userInfo);
        startActivity(new Intent(getActivity(),CompleteInformationActivity.class));

    }

    @Override
    public void showCheck(ResponseDTO<CheckBean> responseDTO) {

    }

    /**
     * Orders the cells this way: training first, then practice and exam, then course and user
     * management, then certificate and about-us last. For example, userType 0 with trainType 1
     * gives all 7 cells. userType 1 with trainType 3 gives 3 cells, and so does -1/-1. The
     * about-us cell has id 5 but jump number 2, while the other optional cells use the same number
     * for both.
     */
    public List<UserCell> setCells() {
        List<UserCell> list = new ArrayList<>();
        UserCell userCell = new UserCell();
        userCell.setCellId(9);
        userCell.setCellImage("http://media.example/img/1453211876305@!web200200");
        userCell.setCellJumpNum(0);
        userCell.setCellTitle("我的培训");
        list.add(userCell);

        // Practice and exam cells appear only when userType is 0 or 1 and trainType is 1 or 2.
        if ((userType == 0 || userType == 1)
                && (trainType == 1 || trainType == 2)) {
            Log.i("jzy", "setCells: 666");
            UserCell userCell2 = new UserCell();
            userCell2.setCellId(102);
            userCell2.setCellImage("http://media.example/img/1453211876305@!web200200");
            userCell2.setCellJumpNum(102);
            userCell2.setCellTitle("我的练习");
            UserCell userCell3 = new UserCell();
            userCell3.setCellId(100);
            userCell3.setCellImage("http://media.example/img/1453211876305@!web200200");
            userCell3.setCellJumpNum(100);
            userCell3.setCellTitle("我的考试");
            list.add(userCell2);
            list.add(userCell3);
        }

        // Course and user-management cells appear only for userType 0.
        if (userType == 0) {
            UserCell courseCell = new UserCell();
            courseCell.setCellId(3);
            courseCell.setCellImage("http://media.example/img/1453211876305@!web200200");
            courseCell.setCellJumpNum(3);
            courseCell.setCellTitle("我的课程");
            UserCell managerCell = new UserCell();
            managerCell.setCellId(4);
            managerCell.setCellImage("http://media.example/img/1453211876305@!web200200");
            managerCell.setCellJumpNum(4);
            managerCell.setCellTitle("用户管理");
            list.add(courseCell);
            list.add(managerCell);
        }

        UserCell userCell2 = new UserCell();
        userCell2.setCellId(101);
        userCell2.setCellImage("http://media.example/img/1453211876305@!web200200");
        userCell2.setCellJumpNum(101);
        userCell2.setCellTitle("我的证书");
        UserCell userCell3 = new UserCell();
        userCell3.setCellId(5);
        userCell3.setCellImage("http://media.example/img/1453211876305@!web200200");
        userCell3.setCellJumpNum(2);
        userCell3.setCellTitle("关于我们");
        list.add(userCell2);
        list.add(userCell3);
        return list;
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        myProgressDialog.dismiss();

        // Both values must be stored before setCells runs below, because setCells reads these
        // fields.
        userType = userInfo.getUserType();
        trainType = userInfo.getTrainType();
        // True only on the restore path from init, where the cells are rebuilt and nothing else
        // here runs.
        if (MyApplication.getIsLogined()) {
            setUserCell();
        } else {
            // A fresh login reads the first entry of getSmallVideoData, so that list must hold at
            // least one element.
            mApplication.setVideoStartUrl(userInfo.getSmallVideoData().get(0).getHeadVideosUrl());
            mApplication.setRecordUploadSpace(userInfo.getSmallVideoData().get(0).getRecordUploadSpace());
            mApplication.setEndImageUrl(userInfo.getSmallVideoData().get(0).getFootVideosUrl());
            PrefUtils.setString(getActivity(), "deviceId", MyApplication.getDeviceUuid());
            List<UserCell> list = setCells();
            mCellItemRCV.setLayoutManager(new LinearLayoutManager(mContext));
            mCellAdapter = new CellItemAdapter(mContext, list);
            mCellItemRCV.setAdapter(mCellAdapter);
        }

        // This flag is set only after the branch above, so the check above still sees the old
        // value.
        MyApplication.setIsLogined(true);
        mNoLoginLayout.setVisibility(View.GONE);

        //用户名称
        mUserNameTV.setText(userInfo.getUserName());

        //用户头像
        if (!TextUtils.isEmpty(userInfo.getUserHeadImage())){
            // Shows the default avatar while loading and on error, and CircleTransform crops the
            // image to a circle.
            Picasso.with(mContext).load(userInfo.getUserHeadImage()).error(R.mipmap.default_touxiang).placeholder(R.mipmap.default_touxiang).transform(new CircleTransform()).into(mUserPhotoIV);
        }else {
            // Uses the bundled default image when the user has no avatar URL.
            Picasso.with(mContext).load(R.mipmap.default_touxiang).transform(new CircleTransform()).into(mUserPhotoIV);;
        }

        //apk存储应用信息
        mApplication.setUserInfo(userInfo);

        // Copies the login fields into a User for UserUtil, and onResume later reads the name and
        // avatar back from it.
        User user = new User();
        user.setUserId(userInfo.getUserId());
        user.setUserName(userInfo.getUserName());
        user.setUserPhone(userInfo.getUserPhone());
        user.setUserHeadImage(userInfo.getUserHeadImage());
        user.setIsType(userInfo.getIsType());
        user.setTrainType(userInfo.getTrainType());
        user.setCompanyId(userInfo.getCompanyId());
        user.setCompanyName(userInfo.getCompanyName());
        user.setUserSex(userInfo.getUserSex());
        user.setUserAge(userInfo.getUserAge());
        user.setUserToken(userInfo.getUserToken());
        mUserUtil.setUser(user);
        //发送消息
        mRxBus.post(new LoginStatusBean(true));
        isLogin = true;

    }

    /**
     *  验证码校验的返回
     */
    @Override
    public void checkVerifyCodeBack(Integer type, String result){
        // A type of 0 means the code was accepted. The phone and password are then saved and login
        // starts, and the progress dialog stays open until the login callback.
        if(type==0){
            PrefUtils.setString(getActivity(), "username", userPhone);
            PrefUtils.setString(getActivity(), "password", userPass);
            //验证成功， 直接登录
            mUserPresenter.login4App(userPhone, userPass,
                    DeviceUtils.getAppVersionCode(getActivity()));
        }else{//验证失败
            // Any other type shows the server's message and closes the dialog.
            Toast.makeText(mApplication,result,Toast.LENGTH_SHORT).show();
            myProgressDialog.dismiss();
        }
    }

    private void showOutDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("确认退出？");
        dialog.setTitle("提示");
        // Confirming clears UserUtil, both types, the application flag and user, and the saved
        // credentials and device id. It then shows the login form again and posts a signed-out
        // event.
        dialog.setPositiveButton("确认", (dialog1, which) -> {
            mUserUtil.clearUser();
            userType = trainType = -1;
            mNoLoginLayout.setVisibility(View.VISIBLE);
            MyApplication.setIsLogined(false);
            mApplication.setUserInfo(null);
            PrefUtils.setString(getActivity(), "username", null);
            PrefUtils.setString(getActivity(), "password", null);
            PrefUtils.setString(getActivity(), "deviceId", null);
            //发送消息
            mRxBus.post(new LoginStatusBean(false));
            dialog1.dismiss();
        });
        dialog.setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss());
        dialog.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks the phone first and the password second, and stops at the first empty one
            // with a toast. The credentials are saved before the request is sent.
            case R.id.loginBtn://登录
                userPhone = mUserPhoneET.getText().toString();
                userPass = mUserPwdET.getText().toString();
                if (TextUtils.isEmpty(userPhone)) {

                    Toast.makeText(mApplication, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userPass)) {
                    Toast.makeText(mApplication, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //保存用户到sp中

                PrefUtils.setString(getActivity(), "username", userPhone);
                PrefUtils.setString(getActivity(), "password", userPass);
                myProgressDialog.show();
                mUserPresenter.login4App(userPhone, userPass,
                        DeviceUtils.getAppVersionCode(getActivity()));
                break;
            case R.id.forgetPwd:
                startActivity(new Intent(mContext, ForgetActivity.class));
                break;
            case R.id.outLogin:
                showOutDialog();
                break;
            case R.id.toRegister://注册、
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.userName:
                startActivity(new Intent(mContext, ModifyInfoActivity.class));
                break;
            case R.id.userPhoto:
                startActivity(new Intent(mContext, ModifyInfoActivity.class));
                break;
            case R.id.courseStudying:
                startActivity(new Intent(mContext,StudyingCourseActivity.class));
                break;
            case R.id.courseStudyed:
                startActivity(new Intent(mContext,StudyedCourseActivity.class));
                break;
            case R.id.codeBtn: // 发送验证码
                String phone = mUserPhoneET.getText().toString();
                // Sends the code request with argument 2 only for a number that passes
                // isMobileNum. It starts the countdown at the same time.
                if(isMobileNum(phone)){
                    mUserPresenter.sendSms(phone,2);
                    countTimer.start();
                }else{
                    ToastUtil.showToast(this.mContext, "请输入正确的手机号码");
                }
                break;
        }
    }

    /**
     * Counts down 60 seconds, ticking once a second, and keeps the code button disabled and grey
     * while it runs. Integer division cuts down the label, so 59500 ms left shows 59.
     */
    private CountDownTimer countTimer = new CountDownTimer(60000,1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips view updates once the fragment has no activity, because the buttons may
            // already be unbound.
            if(getActivity() != null){
                mCodeBtn.setText(millisUntilFinished/1000 + "秒后重发");
                mCodeBtn.setEnabled(false);
                mCodeBtn.setBackgroundResource(R.color.gray_bg);
            }
        }

        @Override
        public void onFinish() {
            if(getActivity() != null){
                mCodeBtn.setEnabled(true);
                mCodeBtn.setBackgroundResource(R.color.green);
                mCodeBtn.setText("获取验证码");
            }
        }
    } ;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the name and avatar from UserUtil each time the tab returns, for example after
        // returning from ModifyInfoActivity.
        if (mUserUtil.getUser() != null) {
            mUserNameTV.setText(mUserUtil.getUser().getUserName());
            // The "".equals check comes first and handles null itself. The avatar is reloaded only
            // when a non-empty URL is stored, and otherwise the current image stays.
            if (!"".equals(mUserUtil.getUser().getUserHeadImage()) && mUserUtil.getUser().getUserHeadImage() != null)
                Picasso.with(mContext).load(mUserUtil.getUser().getUserHeadImage()).error(R.mipmap.default_touxiang).placeholder(R.mipmap.default_touxiang).transform(new CircleTransform()).into(mUserPhotoIV);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling before unbind stops a later tick from using mCodeBtn after unbind sets it to
        // null.
        countTimer.cancel();
        mBind.unbind();
    }

    public boolean isMobileNum(String phoneNum) {
        if(TextUtils.isEmpty(phoneNum)){
            return false;
        }else{
            // Accepts exactly 11 digits that start with 1 followed by 3, 5, 7 or 8. "15012345678"
            // matches, while "12012345678" and a 10-digit number fail.
            return phoneNum.matches("[1][3578]\\d{9}");
        }

    }
}
