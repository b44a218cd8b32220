/*
 * Shows the user's result for one exam. onCreate shows a progress dialog and asks
 * ExamResultsPresenterImpl for the result using the user id, exam id and token, and getSuccessful
 * or getFailed dismisses that dialog. getSuccessful fills the text views, colours the pass or fail
 * message by comparing the total score with the pass score, and only then stores the bean in
 * result, which both buttons check before they act. "View paper" opens QuestionActivity in type
 * 1001. The retake button is hidden when the examType extra is 0; otherwise it asks for
 * confirmation and then calls restartTestExam4App, whose callback sets result code 1 and finishes
 * on success.
 */
package com.elralia.anpei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.ExamResultBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.presenter.IExamResultsPresenter;
import com.elralia.anpei.presenter.impl.ExamResultsPresenterImpl;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.dialog.Dialogs;
import com.elralia.anpei.view.IExamResultsView;

public class ExamResultsActivity extends AppCompatActivity implements IExamResultsView {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.buttonRe)
    Button btnReStart;
    @BindView(R.id.button)
    Button btnButton;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Stays null until getSuccessful runs, and both button handlers use it as the sign that the
     * result has loaded.
     */
    private ExamResultBean result;
    private String btnIsEnabled;
    IExamResultsPresenter mPresenter;
    int mExamId;
    private MyProgressDialog mProgressDialog;
    MyApplication mApplication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);
        ButterKnife.bind(this);
        mApplication = (MyApplication) getApplication();
        //加载dialog
        mProgressDialog = MyProgressDialog.CreateDialog(this);
        mPresenter = new ExamResultsPresenterImpl(this);
        Intent intent = getIntent();
        // The exam id is used for the result request and for the retake call, while "view paper"
        // uses the id inside the loaded result.
        mExamId = intent.getIntExtra("examId", 0);
        mProgressDialog.show();
        // 获取考试结果
        mPresenter.getResult(mApplication.getUserInfo().getUserId(), mExamId, mApplication.getUserInfo().getUserToken());
        back.setOnClickListener(v -> {
            finish();
        });
        //查看试卷
        btnButton.setOnClickListener(v -> {
            // 结果尚未加载时不处理
            if (result != null) {
                // The flag is always "enabled" when it is sent, and QuestionActivity receives it
                // together with type 1001.
                btnIsEnabled = "enabled";
                //跳转试卷
                Intent intent1 = new Intent(ExamResultsActivity.this, QuestionActivity.class);
                intent1.putExtra("type", 1001);
                intent1.putExtra("examId", result.getExamId());
                intent1.putExtra("startTime", result.getStartTime());
                intent1.putExtra("timeAll", result.getExamTimeAll());
                intent1.putExtra("btnIsEnabled", btnIsEnabled);
                startActivity(intent1);
            }
        });
        // 重考
        if (intent.getIntExtra("examType", 1) == 0) {
            // 隐藏重考按钮
            btnReStart.setVisibility(View.GONE);
        } else {
            // 显示重考按钮
            btnReStart.setVisibility(View.VISIBLE);

            // Without a loaded result, the click only shows a "busy" toast.
            btnReStart.setOnClickListener(v -> {
                // 结果尚未加载时提示繁忙
                if (result != null) {
                    // dialog提醒
                    Display defaultDisplay = ExamResultsActivity.this.getWindowManager().getDefaultDisplay();
                    // The dialog is sized to 80% of the screen width and 30% of its height; for
                    // example, a 1080x1920 display gives 864x576.
                    Dialogs dialogs = new Dialogs(ExamResultsActivity.this, R.layout.dialog_base,
                            "提醒", "是否重做一次模拟卷?", (int) (defaultDisplay.getWidth() * 0.8),
                            (int) (defaultDisplay.getHeight() * 0.3));

                    dialogs.show();
                    dialogs.setOnClickListener(new Dialogs.OnClickListener() {
                        @Override
                        public void Click() {
                            //当点击确定时调用重考接口
                            mPresenter.restartTestExam4App(mApplication.getUserInfo().getUserId(), "ads"
                                    , mApplication.getUserInfo().getUserToken(), mExamId);

                        }

                        @Override
                        public void Cancle() {


                        }
                    });
                } else {
                    ToastUtil.showToast(this, "系统繁忙");
                }
            });
        }
    }

    @Override
    public void getFailed(String msg) {
        mProgressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getSuccessful(ExamResultBean bean) {
        mProgressDialog.dismiss();
        tvExam.setText(bean.getExamName());
        tvName.setText(mApplication.getUserInfo().getUserName());
        // The start time is turned into a string before TimeUtil formats it.
        tvTime.setText(TimeUtil.times(String.valueOf(bean.getStartTime())));
        // Concatenating with an empty string turns the numeric score into text for setText.
        tvGradle.setText("" + bean.getTotalScore());
        tvResult.setText("本次考试要求达到的分数为" + bean.getExamPassScore() + "分。");
        // A score equal to the pass mark counts as a pass; for example, 60 against a pass score of
        // 60 shows the green message.
        if (bean.getTotalScore() >= bean.getExamPassScore()) {
            tvDescribe.setText("恭喜您通过本次考试！");
            tvDescribe.setTextColor(Color.rgb(50, 134, 114));
        } else {
            tvDescribe.setText("此次考试未通过，请再接再厉。下次考试时间将通过短信等方式告知您！");
            tvDescribe.setTextColor(Color.rgb(255, 0, 0));
        }
        // Stored after the views are filled, so the buttons start acting only once the result is
        // shown.
        result = bean;
    }

    @Override
    public void restartTestExam4App(ResponseDTO<String> responseDTO) {
        // opResult 0 means the retake was accepted and 6003 means this paper cannot be retaken;
        // any other code is shown as a network error.
        if (responseDTO.getOpResult() == 0) {
            // 重考成功，返回结果并关闭页面
            setResult(1);
            // The caller learns that a retake was requested from result code 1, which is set just
            // before finishing.
            finish();

        } else if (responseDTO.getOpResult() == 6003) {
            // 该试卷无法重考
            ToastUtil.showToast(this, "该试卷无法重考");
        } else {
            ToastUtil.showToast(this, "网络错误");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference here; the dialog was already dismissed in getSuccessful or
        // getFailed if a response arrived.
        mProgressDialog = null;
    }
}
