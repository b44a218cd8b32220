/*
 * Shows the exam agreement screen: it reads the exam settings from the launching Intent and, when
 * the user agrees, either starts an identity check (examType 0) or joins the exam (examType 1 with
 * tvBackName "练习"). The presenters report back through the view callbacks. joinExamSuccess passes
 * the settings on to QuestionActivity and closes this screen. showCheck sends the user to
 * HintBeforeExamActivity or shows a CheckDialog, depending on the ID number type. A "close"
 * broadcast finishes the screen, and many of the view callbacks have empty bodies, so those
 * presenter results change nothing here.
 */
package com.elralia.anpei.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.CheckBean;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.presenter.impl.JoinExamPresenter;
import com.elralia.anpei.presenter.impl.UserPresenterImpl;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.dialog.CheckDialog;
import com.elralia.anpei.view.IJoinExamView;
import com.elralia.anpei.view.IUserView;

/**
 * Acts as the view for both JoinExamPresenter and UserPresenterImpl, so both presenters deliver
 * their results to this one activity.
 */
public class ExamPromiseActivity extends AppCompatActivity implements IJoinExamView, IUserView {

    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    private int mExamId;
    private Integer mTimeAll;
    private Long mStartTime;
    private int needPhoto;
    /**
     * Join requests go out through this presenter; their outcome comes back in joinExamSuccess or
     * joinExamFailed.
     */
    private JoinExamPresenter mPresenter;
    private UserPresenterImpl userPresenter;
    private MyProgressDialog mProgressDialog;
    private MyApplication mApplication;
    private boolean needRecognize;
    private String sessionId;
    private ProgressDialog dialog;
    private Integer examType;
    @BindView(R.id.back)
    ImageView mBack;
    private String tvBackName;
    private UserUtil mUserUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_promise);
        ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        btnRefuse.setOnClickListener(v -> finish());
        // A missing extra gives 0 for the exam id, time and type, so a launch without extras takes
        // the examType 0 check branch on agree.
        mExamId = getIntent().getIntExtra("examId", 0);
        mTimeAll = getIntent().getIntExtra("timeAll", 0);
        examType = getIntent().getIntExtra("examType", 0);
        tvBackName = getIntent().getStringExtra("tvBackName");

        // These recognition and photo flags are only stored here and passed unchanged to whichever
        // screen opens next.
        needRecognize = getIntent().getBooleanExtra("needRecognize", false);
        needPhoto = getIntent().getIntExtra("needPhoto", 0);

        mPresenter = new JoinExamPresenter(this);
        userPresenter = new UserPresenterImpl(this);

        mProgressDialog = MyProgressDialog.CreateDialog(this);
        mApplication = (MyApplication) getApplication();

        // 同意条款
        btnAgree.setOnClickListener(v -> {
            // examType is unboxed here, and tvBackName must equal "练习" for the second branch; for
            // example, examType 1 with any other name makes the agree button do nothing.
            if (examType == 0) {
                // The user id and token come from UserUtil, while the join branch below reads them
                // from MyApplication; the check result arrives in showCheck.
                userPresenter.check(mUserUtil.getUser().getUserId(), 1, "ads", mUserUtil.getUser().getUserToken());

            } else if ((examType == 1) && ("练习".equals(tvBackName))) {
                // Success moves on to the question screen through joinExamSuccess; failure only
                // shows the server message as a toast.
                mPresenter.jionExam(mApplication.getUserInfo().getUserId(), mExamId
                        , mApplication.getUserInfo().getUserToken());
            }

        });

        mBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Finishes on any broadcast it receives, so the filter set in onResume decides which
     * broadcasts close this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // 注册"close"广播，收到后关闭本页面
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close");
        registerReceiver(receiver, intentFilter);

        // Hides the progress dialog shown by joinExamSuccess when the user comes back to this
        // screen.
        mProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        mProgressDialog.dismiss();
    }

    @Override
    public void joinExamSuccess() {
        // The start time is taken when the server accepts the join, as milliseconds since the
        // epoch, and QuestionActivity receives it as "startTime".
        mStartTime = System.currentTimeMillis();
        mProgressDialog.show();
        Intent intent = new Intent(ExamPromiseActivity.this, QuestionActivity.class);
        // 传递考卷信息，试卷id，考试开始时间，考试总时间
        intent.putExtra("examId", mExamId);
        intent.putExtra("startTime", mStartTime);
        intent.putExtra("timeAll", mTimeAll);
        intent.putExtra("examType", examType);
        intent.putExtra("tvBackName", tvBackName);

        intent.putExtra("needRecognize", needRecognize);
        intent.putExtra("needPhoto", needPhoto);
        startActivity(intent);
        // Finishing here means Back from the question screen does not return to the agreement
        // page.
        finish();
    }

    @Override
    public void joinExamFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserInfo(HttpResult result) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void compelteInformation(UserInfo result) {

    }

    @Override
    public void loginSuccess(UserInfo result) {

    }

    @Override
    public void onFailed(String cause) {

    }

    @Override
    public void setDeviceIdBack(HttpResult result) {

    }

    @Override
    public void showCheck(ResponseDTO<CheckBean> check) {
        // 根据证件类型决定进入考前提示还是提示核查
        if (check.getOpResultObj().getIdNumberType() == 0) {
            // The session id is read from the launching Intent under "sessionId" but forwarded
            // under the key "session_id".
            sessionId = getIntent().getStringExtra("sessionId");

            Intent intent2 = new Intent(ExamPromiseActivity.this, HintBeforeExamActivity.class);
            intent2.putExtra("examId", mExamId);
            intent2.putExtra("session_id", sessionId);
            intent2.putExtra("needRecognize", needRecognize);
            intent2.putExtra("needPhoto", needPhoto);
            intent2.putExtra("startTime", mStartTime);
            intent2.putExtra("timeAll", mTimeAll);
            startActivity(intent2);
        } else {
            final CheckDialog checkDialog = new CheckDialog(this);
            checkDialog.show();
            // The check button opens CheckActivity and leaves this screen open underneath; the
            // back button does nothing.
            checkDialog.setOnClickListener(new CheckDialog.OnClickListener() {
                @Override
                public void clickCheck() {
                    // 跳转核查专栏
                    Intent intentCheck = new Intent(ExamPromiseActivity.this, CheckActivity.class);
                    startActivity(intentCheck);
                }

                @Override
                public void clickBack() {

                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            dialog.dismiss();
        }
    }

    @Override
    public void checkVerifyCodeBack(Integer code, String requestType) {

    }

    @Override
    public void setUserCell(HttpResult result) {

    }
}
