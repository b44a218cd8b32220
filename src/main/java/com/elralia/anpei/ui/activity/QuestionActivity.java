/*
 * Runs one exam question screen: it loads a question through the presenter, shows its options in a
 * RecyclerView with a title header and an optional analysis footer, and counts down the exam time.
 * Presenter results come back through the IQuestionDetailView callbacks, where getSucessful stores
 * the question and sets up the buttons, title and options. Next, previous and the list icon all go
 * through commitAnswer, which sends changed selections first and moves on from commitSuccessful,
 * or moves at once through drumpToNext when nothing changed. The items list and the answerChanged
 * flag are shared by the click handler, commitAnswer and the adapter.
 */
package com.elralia.anpei.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.bean.QuestionDetailBean;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.presenter.IQuestionPresenter;
import com.elralia.anpei.presenter.impl.QuestionPresenterImpl;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IQuestionDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;


public class QuestionActivity extends AppCompatActivity implements IQuestionDetailView{
    private static final String TAG = "RegisterAndRecognize";

    private UserUtil mUserUtil;
    private User mUser;
    private MyApplication mApplication;

    private boolean needRecognize;
    private int needPhoto;

    private View mHeadView;
    private View mFooterView;
    private IQuestionPresenter mPresenter;
    private Integer mExamId;
    /**
     * Sort index of the shown question, taken in getSucessful and sent with nextOfSort and
     * preOfSort to step away from it.
     */
    private int mPosition;
    private TextView tvTitle;
    private TextView tvFooter;
    private MyAdapter mAdapter;

    private Long mStartTime;
    private Integer mTimeAll;
    /**
     * Exam type from the intent; 1001 turns off the countdown, hides next on the last question
     * instead of offering submit, and is passed on to the question list.
     */
    private Integer mType;
    private String tvBackName;
    private String btnIsEnabled;
    private Subscription mSubscribe;
    private boolean faceRecognition = false;

    @BindView(R.id.img_question_list) ImageView imgQuestionList;

    @BindView(R.id.recyclerView)RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)Button btnNext;
    @BindView(R.id.btn_previous)Button btnPrevious;
    @BindView(R.id.tv_question_sort)TextView tvQuestionSort;

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.tv_time)TextView tvTime;

    /**
     * Current question; most handlers read it, so they depend on getSucessful having run at least
     * once.
     */
    QuestionDetailBean mQuestionDetailBean;
    /**
     * Option list shared by the adapter, the click listener and commitAnswer; setAnswer replaces
     * it with each loaded question's items.
     */
    List<QuestionDetailBean.ItemsBean> items = new ArrayList<>();
    /**
     * True unless the question type is 2; while true, a click clears every other option so only
     * one stays selected.
     */
    private Boolean isOnlyCheck=true;
    /**
     * Set by an option click and cleared in commitSuccessful; it decides whether commitAnswer
     * sends the answers before moving.
     */
    private Boolean answerChanged=false;
    private MyProgressDialog mProgressDialog;
    private AlertDialog mDialog;

    /**
     * Draws one option row: the badge shows a letter, a tick or a cross on a white, green or red
     * background, chosen from the graded value getIsAnswer and the local selection
     * getSelectStatus.
     */
    class MyAdapter extends BaseQuickAdapter<QuestionDetailBean.ItemsBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_question_text,items);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QuestionDetailBean.ItemsBean item) {
            // Not graded yet: a selected option turns green and an unselected one stays white, and
            // both keep their letter.
            if(item.getIsAnswer()==null){
                if(item.getSelectStatus()==null) {
                    helper.setText(R.id.tv_option,setABC(helper.getLayoutPosition()));
                    helper.setBackgroundRes(R.id.tv_option, R.drawable.shap_answer_bg_white);
                }else {
                    helper.setText(R.id.tv_option,setABC(helper.getLayoutPosition()));
                    helper.setBackgroundRes(R.id.tv_option, R.drawable.shap_answer_bg_green);
                }
            }else {
                // Graded: value 1 is drawn green, with a tick when it was selected; value 0 shows
                // a red cross only when selected; any other value falls back to white with the
                // letter.
                if(item.getIsAnswer()==1){
                    if(item.getSelectStatus()==null) {
                        helper.setText(R.id.tv_option,setABC(helper.getLayoutPosition()));
                        helper.setBackgroundRes(R.id.tv_option, R.drawable.shap_answer_bg_green);
                    }else {
                        helper.setText(R.id.tv_option,"√");
                        helper.setBackgroundRes(R.id.tv_option, R.drawable.shap_answer_bg_green);
                    }
                }else if(item.getIsAnswer()==0){
                    if(item.getSelectStatus()==null) {
                        helper.setText(R.id.tv_option,setABC(helper.getLayoutPosition()));
                        helper.setBackgroundRes(R.id.tv_option, R.drawable.shap_answer_bg_white);
                    }else {
                        helper.setText(R.id.tv_option,"×");
                        helper.setBackgroundRes(R.id.tv_option, R.drawable.shap_answer_bg_red);
                    }
                }else{
                    helper.setText(R.id.tv_option,setABC(helper.getLayoutPosition()));
                    helper.setBackgroundRes(R.id.tv_option, R.drawable.shap_answer_bg_white);
                }
            }
            helper.setText(R.id.tv_answer, item.getAnswerContent());
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        //注意这一句代码，设置屏幕一直处于开启状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //判断是否是18级以上手机，
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //隐藏虚拟按键
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().setAttributes(params);
        }
        //锁定屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // Binding must come before any use of the bound fields, such as tvTime in setTime below.
        ButterKnife.bind(this);

        mProgressDialog = MyProgressDialog.CreateDialog(this);
        Intent intent = getIntent();
        mApplication=((MyApplication) getApplication());
        // Missing extras fall back to 0, false or null; startTime and timeAll feed the countdown
        // in setTime.
        mExamId = intent.getIntExtra("examId", 0);
        mStartTime=intent.getLongExtra("startTime",0);
        mTimeAll=intent.getIntExtra("timeAll",0);
        mType=intent.getIntExtra("type",0);
        tvBackName=intent.getStringExtra("tvBackName");
        needRecognize=intent.getBooleanExtra("needRecognize",false);
        needPhoto =intent.getIntExtra("needPhoto",0);
        btnIsEnabled=intent.getStringExtra("btnIsEnabled");

        mUserUtil = new UserUtil(this);
        mUser = mUserUtil.getUser();
        mPresenter=new QuestionPresenterImpl(this);
        // Header and footer inflate the same layout separately so each has its own tv_title;
        // setTitle fills both.
        mHeadView = View.inflate(this, R.layout.head_quetion_rv, null);
        tvTitle=(TextView)mHeadView.findViewById(R.id.tv_title);

        mFooterView=View.inflate(this, R.layout.head_quetion_rv, null);
        tvFooter=(TextView)mFooterView.findViewById(R.id.tv_title);

        // Called after the extras are read because it uses mStartTime, mTimeAll and mType.
        setTime();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyAdapter();

        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getExamQuestionList(mApplication.getUserInfo().getUserId(),mExamId,mApplication.getUserInfo().getUserToken());
        // The progress dialog stays up until a callback such as getSucessful or getFailed
        // dismisses it.
        mProgressDialog.show();

        // Only the exact string "enabled" turns faceRecognition on; null or any other value leaves
        // it off.
        if("enabled".equals(btnIsEnabled)){
            faceRecognition = true;
        }else{
            faceRecognition = false;
        }

        back.setOnClickListener(v -> finish());
        btnNext.setOnClickListener(v -> {
            mProgressDialog.show();
            commitAnswer(0);
        });
        btnPrevious.setOnClickListener(v -> {
            mProgressDialog.show();
            commitAnswer(1);
        });
        // Unlike next and previous, the list icon does not show the progress dialog.
        imgQuestionList.setOnClickListener(v -> commitAnswer(3));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps onNext and onCompleted from touching views or opening a
        // dialog after the screen is gone.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
            mSubscribe = null;
        }

        if(mDialog != null){
            mDialog = null;
        }

        if(mProgressDialog != null){
            // Dismissing here keeps the progress dialog from outliving the activity window.
            mProgressDialog.dismiss();
        }
    }

    private static final int MAX_DETECT_NUM = 10;

    private void commitAnswer(Integer action) {
        //有修改
        if(answerChanged){
            // Joins the ids of selected options with commas; selected ids 11 and 13 give "11,13".
            // With nothing selected the string stays empty and is still sent.
            String answerIds="";
            boolean first=true;
            for(int i=0;i<items.size();i++){
                if(items.get(i).getSelectStatus()!=null){
                    if(items.get(i).getSelectStatus()!=null&&first){
                        answerIds=String.valueOf(items.get(i).getAnswerId());
                        first=false;
                    }else {
                        if(items.get(i).getSelectStatus()!=null&&!first){
                            answerIds+=","+items.get(i).getAnswerId();
                        }
                    }
                }
            }
            // The action code rides along with the commit and comes back through commitSuccessful.
            // It is 0 for next, 1 for previous and 3 for the question list.
            // The flag is reset when the commit succeeds, so a failed one is sent again.
            mPresenter.commitAnswer(mApplication.getUserInfo().getUserId(),mExamId,mQuestionDetailBean.getQuestionId(),answerIds,mApplication.getUserInfo().getUserToken(),action);
        }else{
            // Unchanged answers skip the commit and move at once.
            drumpToNext(action);
        }
    }

    @Override
    public void getFailed(String msg) {
        // A failure only shows the message and hides the progress dialog, so the screen stays on
        // the current question.
        Toast.makeText(mApplication,msg,Toast.LENGTH_SHORT).show();
        mProgressDialog.dismiss();
    }

    @Override
    public void getSucessful(QuestionDetailBean questionDetailBean) {
        mProgressDialog.dismiss();
        mPosition=questionDetailBean.getQuestionSort();
        mQuestionDetailBean=questionDetailBean;

        // getIsLast 0 hides previous, 2 turns next into a submit button (hidden for type 1001),
        // and any other value shows both buttons with the next label.
        if(mQuestionDetailBean.getIsLast()==0){
            btnPrevious.setVisibility(View.INVISIBLE);
            btnNext.setText("下一题");
            btnNext.setVisibility(View.VISIBLE);
        }else if(mQuestionDetailBean.getIsLast()==2){
            btnPrevious.setVisibility(View.VISIBLE);
            if(mType==1001) {
                btnNext.setVisibility(View.INVISIBLE);
            }else {
                btnNext.setText("提交");
                btnNext.setVisibility(View.VISIBLE);
            }
        }else {
            btnPrevious.setVisibility(View.VISIBLE);
            btnNext.setText("下一题");
            btnNext.setVisibility(View.VISIBLE);
        }
        tvQuestionSort.setText(questionDetailBean.getQuestionNumber());
        // Question type 2 allows several selections; every other type keeps one.
        if(questionDetailBean.getQuestionType()==2){
            isOnlyCheck=false;
        }else {
            isOnlyCheck=true;
        }
        setTitle(questionDetailBean.getQuestionType(),questionDetailBean.getQuestionContent());
        tvQuestionSort.setText(questionDetailBean.getQuestionNumber());
        setAnswer(questionDetailBean.getItems());
    }

    @Override
    public void commitSuccessful(Integer which) {
        // Clearing the flag first means the next move without edits skips the commit.
        answerChanged=false;
        drumpToNext(which);
    }

    @Override
    public void showDialogNum(Integer num) {
        mProgressDialog.dismiss();
        showAlertDialog(num);
    }

    @Override
    public void finishExam() {
        Toast.makeText(this,"考试结束",Toast.LENGTH_SHORT).show();
        Intent intentExam=new Intent(this,ExamResultsActivity.class);
        intentExam.putExtra("examId", mExamId);
        startActivity(intentExam);
        finish();
    }

    @Override
    public void getNextQuestionSuccessful(List<QuestionBean> questionBeans) {
        // The returned list is not used; an empty sort string is passed to nextOfSort.
        mPresenter.nextOfSort(mApplication.getUserInfo().getUserId(), mExamId, "", mApplication.getUserInfo().getUserToken());
    }

    @Override
    public void examFinished() {
        Toast.makeText(this,"考试结束",Toast.LENGTH_SHORT).show();
        Intent intentExam=new Intent(this,ExamResultsActivity.class);
        intentExam.putExtra("examId", mExamId);
        startActivity(intentExam);
        finish();
    }

    /**
     * Acts on the action code: 0 steps forward or, on the question with getIsLast 2, asks for the
     * number of unanswered questions; 1 steps back; any other code opens the question list.
     * Forward and back send mPosition, and getSucessful shows the loaded question.
     */
    private void drumpToNext(Integer which){
        if(which==0){
            if(mQuestionDetailBean.getIsLast()==2){
                mProgressDialog.show();
                mPresenter.remainQuestionNoAnswer(mApplication.getUserInfo().getUserId(),mExamId,mApplication.getUserInfo().getUserToken());
            }else {
                btnPrevious.setVisibility(View.VISIBLE);
                mProgressDialog.show();
                mPresenter.nextOfSort(mApplication.getUserInfo().getUserId(), mExamId, String.valueOf(mPosition), mApplication.getUserInfo().getUserToken());
                if(mQuestionDetailBean.getIsLast()==2){
                    if(mType==1001) {
                        btnNext.setVisibility(View.INVISIBLE);
                    }else {
                        btnNext.setText("提交");
                        btnNext.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else if(which==1){
            // Leaving the question with getIsLast 2 restores the next label before the previous
            // question loads.
            if(mQuestionDetailBean.getIsLast()==2){
                btnNext.setText("下一题");
                btnNext.setVisibility(View.VISIBLE);
            }
            mProgressDialog.show();
            mPresenter.preOfSort(mApplication.getUserInfo().getUserId(), mExamId, String.valueOf(mPosition), mApplication.getUserInfo().getUserToken());
            // These button changes follow the question being left; getSucessful sets them again
            // for the loaded one.
            if(mQuestionDetailBean.getIsLast()==0){
                btnPrevious.setVisibility(View.INVISIBLE);
            }

        }else{
            // Passes the exam id and back label, and the type only when it is 1001; other types
            // get no type extra.
            Intent intentList = new Intent(this,new QuestionListActivity().getClass());
            intentList.putExtra("examId",mExamId);
            intentList.putExtra("tvBackName",tvBackName);
            if(mType==1001) {
                intentList.putExtra("type",1001);
            }
            startActivity(intentList);
        }
    }

    /**
     * Prefixes the question text with its type label and colours the first three characters red,
     * so for types 0 to 2 the three-character label turns red. Unknown types get four spaces, so
     * the red span covers only spaces. The header is set each time, and the analysis footer is
     * added only when getQuestionStatus is 1 and removed otherwise.
     */
    public void setTitle(Integer type, String title){
        switch (type){
            case 0:
                title = "判断题 "+title;
                break;
            case 1:
                title = "单选题 "+title;
                break;
            case 2:
                title = "多选题 "+title;
                break;
            default:
                title = "    "+title;
                break;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(builder);
        mAdapter.setHeaderView(mHeadView);
        if(mQuestionDetailBean.getQuestionStatus()==1){
            // The three-character label before the analysis is coloured red in the same way.
            SpannableStringBuilder hbuilder = new SpannableStringBuilder("解析:   "+mQuestionDetailBean.getQuestionAnalysis());
            ForegroundColorSpan hredSpan = new ForegroundColorSpan(Color.RED);
            hbuilder.setSpan(hredSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFooter.setText(hbuilder);
            mAdapter.setFooterView(mFooterView);
        }else {
            mAdapter.removeAllFooterView();
        }
    }

    public void setAnswer(final List<QuestionDetailBean.ItemsBean> answerItems){
        // Keeps items pointing at the new list so that commitAnswer reads the same objects the
        // click listener changes.
        items=answerItems;
        mAdapter.setNewData(answerItems);
        mRecyclerView.setAdapter(mAdapter);
        // Clicks on graded options (getIsAnswer not null) are ignored. Any other click toggles
        // getSelectStatus between 2 and null, after clearing all other options for single choice,
        // and marks the answers as changed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(answerItems.get(position).getIsAnswer()==null){
                //单选
                if(isOnlyCheck){
                    for(int i=0;i<answerItems.size();i++){
                        if(i!=position){
                            answerItems.get(i).setSelectStatus(null);
                        }
                    }
                }
                if(answerItems.get(position).getSelectStatus()==null){
                    answerItems.get(position).setSelectStatus(2);
                }else {
                    answerItems.get(position).setSelectStatus(null);
                }
                answerChanged=true;
                mAdapter.setNewData(answerItems);
                items=answerItems;
            }
        });
    }



    /**
     * Remaining seconds are the start offset plus the exam length: with a start 10 minutes ago and
     * timeAll 60, time2 is -600000 ms, giving -600 + 3600 = 3000 seconds, shown as 0:50:00.
     */
    public void setTime(){
        Long time2=mStartTime-System.currentTimeMillis();
        Log.d("time2=",""+time2);
        int seconds=(int)(time2/1000+mTimeAll*60);
        Log.d("seconds=",""+seconds);
        tvTime.setText((seconds / 3600) + ":" + String.format("%02d",(seconds / 60) % 60)  + ":" + String.format("%02d",(seconds % 60)));
        if(seconds>0&&mType!=1001){
            // take(seconds) stops after that many one-second ticks, so onCompleted fires when time
            // runs out and opens a dialog whose confirm button calls examFinished.
            mSubscribe = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).take(seconds).subscribe(new rx.Observer<Long>() {
                @Override
                public void onCompleted() {
                    mDialog = new AlertDialog.Builder(QuestionActivity.this)
                            .setTitle("安宝考试")
                            .setMessage("考试时间到，试卷自动提交")
                            .setPositiveButton("确定", (dialog, which) ->
                                    examFinished())
                            .show();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Long aLong) {
                    // Each tick recomputes the value from the clock instead of counting down, so
                    // the display follows real time.
                    Long time2=mStartTime-System.currentTimeMillis();
                    int nseconds=(int)(time2/1000+mTimeAll*60);
                    tvTime.setText((nseconds / 3600) + ":" + String.format("%02d",(nseconds / 60) % 60)  + ":" + String.format("%02d",(nseconds % 60)));
                }
            });
        }else {
            // No countdown runs when time is already up or the type is 1001; the time view shows
            // the submitted text and both buttons are enabled.
            tvTime.setText("已经提交");
            btnNext.setEnabled(true);
            btnPrevious.setEnabled(true);
        }
    }

    /**
     * A count of 0 and any other count choose different messages; confirming calls the presenter's
     * finishExam, and cancelling only closes the dialog.
     */
    private void showAlertDialog(Integer num){
        String message;
        if(num==0){
            message="您已经完成所有题目的答题，提交试卷后将无法更改";
        }else {
            message="您还有"+num+"题未答，提交试卷后将无法更改";
        }
        mDialog = new AlertDialog.Builder(this)
                .setTitle("安宝考试提交提醒")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> mPresenter.finishExam(mApplication.getUserInfo().getUserId(), mExamId, mApplication.getUserInfo().getUserToken()))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onResume() {
        // A question id stored in MyApplication is loaded once and then cleared, so a later
        // resume does not load it again.
        if(mApplication.getQuestionId()!=null){
            mProgressDialog.show();
            mPresenter.getQuestionDetails(mApplication.getUserInfo().getUserId(),
                    mExamId,
                    mApplication.getQuestionId(),
                    mApplication.getUserInfo().getUserToken());
        }
        mApplication.setQuestionId(null);
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Refreshes needRecognize from the application each time the activity comes back from
        // being stopped.
        needRecognize=mApplication.getNeedRecognize();
        super.onRestart();
    }

    /**
     * Maps layout positions 1 to 6 to A to F; the header set in setTitle takes position 0, so the
     * first option is at 1. Positions outside 1 to 6 return null.
     */
    private String setABC(int position){
        switch (position){
            case 1:
                return "A";
            case 2:
                return "B";
            case 3:
                return "C";
            case 4:
                return "D";
            case 5:
                return "E";
            case 6:
                return "F";
        }
        return null;
    }
}
