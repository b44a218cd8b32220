/*
 * Shows the analysis of one question passed in the launching intent, along with its number, the
 * total and its options. init reads the extras and shows a progress dialog. A task posted on
 * mHandler then reveals analyzeRL, dismisses the dialog and fills the views two seconds later, and
 * onDestroy cancels that task if it is still pending.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.ui.adapter.ExerciseResultAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;

public class ExerciseAnalyzeActivity extends AppCompatActivity {
    private ExerciseResultAdapter mExerciseResultAdapter;
    @BindView(R.id.videoName)
    TextView videoNameTV;
    @BindView(R.id.exerciseNum)
    TextView exerciseNumTV;
    @BindView(R.id.nowNum)
    TextView nowNumTV;
    @BindView(R.id.exerciseType)
    ImageView exerciseTypeIV;
    @BindView(R.id.exerciseName)
    TextView exerciseNameTV;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.analyzeRL)
    RelativeLayout analyzeRL;
    private Exercise mExercise;
    private int mExercisePosition;
    private int mExerciseNums;
    private MyProgressDialog myProgressDialog;
    /**
     * Created on the thread that builds the activity, so the delayed task runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_exerciseanalyze);
        init();
    }
    private void init(){
        ButterKnife.bind(this);
        myProgressDialog = MyProgressDialog.CreateDialog(this);
        // The dialog stays up until the delayed task below, or leaving the screen, dismisses it.
        myProgressDialog.show();
        Bundle b = getIntent().getExtras();
        mExercise = (Exercise) b.get("exercise");
        // getInt gives 0 when a key is missing, so a launcher that omits "position" or "allNum"
        // shows 0.
        mExercisePosition = b.getInt("position");
        mExerciseNums = b.getInt("allNum");
        Toolbar mToolbar= (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("题目解析");
        mToolbar.setTitleTextColor(Color.WHITE);
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        }else{
            mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The views are filled only after 2000 ms; until then analyzeRL is left as the layout has
        // it and the dialog is showing.
        mHandler.postDelayed(new Runnable(){
            public void run() {
                analyzeRL.setVisibility(View.VISIBLE);
                myProgressDialog.dismiss();
                initView();
            }
        }, 2000);
    }
    /**
     * 对界面进行赋值
     */
    private void initView(){
        // With position 3 and allNum 10, the header reads "3" next to "/10".
        exerciseNumTV.setText("/"+mExerciseNums);
        nowNumTV.setText(String.valueOf(mExercisePosition));
        exerciseNameTV.setText(mExercise.getExerciseContent());
        // Type 2 gets the judgment icon; every other value falls back to the choice icon.
        if(mExercise.getExerciseType() == 2){
            exerciseTypeIV.setImageResource(R.mipmap.judgment_question_logo);
        }else{
            exerciseTypeIV.setImageResource(R.mipmap.choice_questions_logo);
        }
        // The adapter receives the question's selects as they are.
        mExerciseResultAdapter = new ExerciseResultAdapter(this,mExercise.getSelects());
        mListView.setAdapter(mExerciseResultAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending delayed task stops it from touching the views or the dialog after
        // the activity is gone; the dialog is then dismissed in case it is still up.
        mHandler.removeCallbacksAndMessages(null);
        myProgressDialog.dismiss();
    }
}
