/*
 * Shows an exam's details before it starts and lets the user join it. onCreate reads the exam
 * settings from the launch extras, requests the exam detail with the session id, and wires the
 * start button to the join presenter. The reply is parsed off the main thread and kept in body; a
 * message to the handler then fills the labels and sets the exam type on the main thread. On a
 * successful join the exam screen opens with these settings, and a "close" broadcast finishes this
 * screen and any other screen listening for it.
 */
package com.elralia.anpei.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.cloudapi.client.OkHttpUtil;
import com.alibaba.cloudapi.client.constant.Constants;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.presenter.impl.JoinExamPresenter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.view.IJoinExamView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HintBeforeExamActivity extends AppCompatActivity implements IJoinExamView{

    private ImageView mBack;
    private TextView examName;
    private TextView examTypeDes;
    private TextView timeLimitDes;
    private TextView questionNumber;
    private TextView grade;

    private Button startCollection;

    /**
     * Exam type from the detail reply; it stays null until the handler has parsed it, and it is
     * passed as "type" to the exam screen.
     */
    private Integer mType;
    private boolean needRecognize;
    private int needPhoto;
    private Integer mTimeAll;
    private Long mStartTime;
    private int mExamId;

    private MyApplication mApplication;

    private JoinExamPresenter joinExamPresenter;
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint_before_exam);

        mBack = (ImageView) findViewById(R.id.back);
        examName = (TextView)findViewById(R.id.examName);
        examTypeDes = (TextView)findViewById(R.id.examTypeDes);
        timeLimitDes = (TextView)findViewById(R.id.timeLimitDes);
        questionNumber = (TextView)findViewById(R.id.questionNumber);
        grade = (TextView)findViewById(R.id.grade);
        startCollection = (Button)findViewById(R.id.startCollection);

        // Missing extras fall back to 0 or false; needPhoto and needRecognize are only passed on
        // to the exam screen.
        mExamId = getIntent().getIntExtra("examId",0);
        sessionId = getIntent().getStringExtra("session_id");
        needRecognize = getIntent().getBooleanExtra("needRecognize", false);
        needPhoto = getIntent().getIntExtra("needPhoto",0);
        mStartTime = getIntent().getLongExtra("startTime",0);
        mTimeAll = getIntent().getIntExtra("timeAll",0);

        mApplication = (MyApplication)getApplication();
        joinExamPresenter = new JoinExamPresenter(this);
        mProgressDialog = MyProgressDialog.CreateDialog(this);

        startCollection.setOnClickListener(view ->
                joinExamPresenter.jionExam(mApplication.getUserInfo().getUserId(), mExamId, mApplication.getUserInfo().getUserToken()));

        mBack.setOnClickListener(view -> finish());

        // The exam id is appended to the detail endpoint as a query parameter.
        address = address +"?examId="+mExamId;
        OkHttpUtil.sendOkHttpRequest(address,sessionId, Constants.getAppVersionCode(getApplicationContext()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on a background thread, so parsing happens here but
                // view updates are passed back to the main thread.
                responseData=response.body().string();
                // 包成数组以便按 JSONArray 解析
                responseData="["+responseData+"]";
                parseJSONWithJSONObject(responseData);
            }
        });

    }

    private void parseJSONWithJSONObject(String responseData) {
        try {
            JSONArray jsonarray = new JSONArray(responseData);
            for(int i= 0;i<jsonarray.length();i++){
                JSONObject object = jsonarray.getJSONObject(i);
                int opResult=object.getInt("opResult");
                String opResultDes=object.getString("opResultDes");
                // Success needs both opResult 0 and the exact success description; anything else
                // shows a failure toast through runOnUiThread. On success the payload object is
                // wrapped as a one-element array in body, and the handler is told through message
                // what 1.
                if(opResult==0&&"请求成功!".equals(opResultDes)){
                    body=object.getString("opResultObj");
                    body="["+body+"]";
                    // The message is sent from a new thread, but the handler was created with the
                    // activity on the main thread, so handleMessage runs there.
                    new Thread(() -> {
                        Message msg=new Message();
                        msg.what=1;
                        handler.sendMessage(msg);
                    }).start();
                }else {
                    runOnUiThread(() -> Toast.makeText(HintBeforeExamActivity.this,"请求失败",Toast.LENGTH_SHORT).show());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void joinExamSuccess() {
        mProgressDialog.show();
        // The start time is taken at the moment of joining, replacing the one read from the launch
        // extras.
        mStartTime = System.currentTimeMillis();
        Intent intent = new Intent(HintBeforeExamActivity.this,QuestionActivity.class);
        intent.putExtra("examId",mExamId);
        intent.putExtra("startTime",mStartTime);
        intent.putExtra("timeAll",mTimeAll);
        intent.putExtra("type",mType);
        intent.putExtra("needRecognize", needRecognize);
        intent.putExtra("needPhoto", needPhoto);
        startActivity(intent);
        // Every registered "close" receiver finishes its screen on this broadcast, including this
        // screen's own receiver; finish is also called directly.
        sendBroadcast(new Intent("close"));
        finish();
    }

    @Override
    public void joinExamFailed(String msg) {

    }

    private String address="https://api.exam-service.example/app/user_exam/detail";
    private String responseData;
    private String body;
    private String sessionId;
    /**
     * Runs on the main thread, where the views can be set, and reads body, which the parser fills
     * before it sends what 1. The loop walks the one-element array, so the labels and mType come
     * from the single detail object.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1){
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        examName.setText(jsonObject.getString("examName"));
                        examTypeDes.setText(jsonObject.getString("examTypeDes"));
                        timeLimitDes.setText(jsonObject.getString("timeLimitDes"));
                        questionNumber.setText(jsonObject.getInt("questionNumber") + "题");
                        grade.setText(jsonObject.getString("passScoreDes"));
                        mType = jsonObject.getInt("examType");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mProgressDialog.dismiss();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close");
        registerReceiver(receiver, intentFilter);
    }
    /**
     * Finishes the screen on any "close" broadcast, such as the one sent after a successful join.
     */
    private BroadcastReceiver receiver = new  BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        mProgressDialog.dismiss();
    }
}
