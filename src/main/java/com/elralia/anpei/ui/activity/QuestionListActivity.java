/*
 * Shows an exam's questions as a five-column grid of numbered cells, lets the user filter them
 * with two toggles, and records the tapped question on the application object before closing.
 * onCreate reads examId, type and tvBackName from the Intent and asks QuestionListPresenter for
 * the list. The presenter answers through getQuestionSuccessful or getFailed, and both dismiss the
 * progress dialog. Every refresh follows the same path: number the full list, rebuild dataFilter
 * from data using the two flags in mChecked, then hand dataFilter to the adapter. Type 1001
 * changes the toggle labels, the filter rules and the cell colours.
 */
package com.elralia.anpei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.presenter.impl.QuestionListPresenter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.view.IQuestionListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class QuestionListActivity extends AppCompatActivity implements IQuestionListView{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_checked)
    ImageView ivChecked;
    @BindView(R.id.iv_todo_checked)
    ImageView ivTodoChecked;
    @BindView(R.id.ll_checked)
    LinearLayout llcheked;
    @BindView(R.id.ll_todo_checked)
    LinearLayout LLTodoChecked;
    @BindView(R.id.tv_checked)
    TextView tvChecked;
    @BindView(R.id.tv_todo_checked)
    TextView tvTodoChecked;

    @BindView(R.id.back)
    ImageView back;

    /**
     * Full list from the presenter; it is replaced wholesale on success and never filtered in
     * place.
     */
    private List<QuestionBean> data = new ArrayList<>();
    /**
     * The list the adapter shows. One instance is cleared and refilled by filterData, so adapter
     * positions always index into it.
     */
    private List<QuestionBean> dataFilter = new ArrayList<>();

    private MyApplication mApplication;
    private QuestionListPresenter mPresenter;
    private int mExamId;
    private MyAdapter mAdapter;
    private Checked mChecked;
    private MyProgressDialog mProgressDialog;
    private String  tvBackName;

    /**
     * From the "type" extra, 0 when absent; 1001 selects the alternate labels, filters and
     * colours.
     */
    private Integer mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        ButterKnife.bind(this);
        mProgressDialog = MyProgressDialog.CreateDialog(this);
        Intent intent = getIntent();
        // Defaults to 0 when the Intent carries no examId.
        mExamId = intent.getIntExtra("examId", 0);
        mApplication = (MyApplication) getApplication();
        mPresenter = new QuestionListPresenter(this);
        mType = intent.getIntExtra("type", 0);
        // Shown before the request and dismissed only in getQuestionSuccessful, getFailed or
        // onDestroy.
        mProgressDialog.show();
        tvBackName = intent.getStringExtra("tvBackName");
        mPresenter.getExamQuestionList(mApplication.getUserInfo().getUserId(),mExamId,mApplication.getUserInfo().getUserToken());

        mRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mChecked = new Checked();

        llcheked.setOnClickListener(v->{
            // Visibility is set from the old flag before the flag flips, so after each click the
            // icon is visible exactly when the flag is true.
            ivChecked.setVisibility(mChecked.checked?View.GONE:View.VISIBLE);
            mChecked.checked = !mChecked.checked;
            // Both filters read the flags at the moment they run, so the list must be rebuilt
            // after each flip; setNewData alone would show stale results.
            filterData();
            mAdapter.setNewData(dataFilter);
        });

        LLTodoChecked.setOnClickListener(v->{
            ivTodoChecked.setVisibility(mChecked.nullCheck?View.GONE:View.VISIBLE);
            mChecked.nullCheck = !mChecked.nullCheck;
            filterData();
            mAdapter.setNewData(dataFilter);
        });

        back.setOnClickListener(v->{
            finish();
        });

        // The choice goes back through MyApplication rather than a result Intent. needRecognize is
        // false only when tvBackName equals the literal "练习" and true otherwise, including when
        // the extra is missing. The tapped question's id is then stored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("练习".equals(tvBackName)) {
                mApplication.setNeedRecognize(false);

            } else {
                mApplication.setNeedRecognize(true);
            }
            // position indexes dataFilter, the list the adapter holds, so the id matches the
            // visible cell even after filtering.
            mApplication.setQuestionId(dataFilter.get(position).getQuestionId());
            finish();
        });

        // Only relabels the toggles; the matching filter and colour rules live in filterData and
        // convert.
        if(mType == 1001){
            tvChecked.setText("正确");
            tvTodoChecked.setText("错误");
        }

    }

    @Override
    public void getQuestionSuccessful(List<QuestionBean> datas) {
        data = datas;
        // Must run before filterData. Numbers are 1-based over the full list, so a filtered grid
        // keeps the original numbers: with questions 2 and 4 hidden, the cells read 1, 3, 5.
        setPostion();//添加次序
        filterData();
        mAdapter.setNewData(dataFilter);
        mProgressDialog.dismiss();

    }

    private void setPostion(){
        for (int i = 0; i < data.size(); i++) {
            QuestionBean questionBean = data.get(i);
            questionBean.setPosition(i+1);
        }
    }

    private void filterData(){
        // Cleared first because the same list instance is refilled on every call.
        dataFilter.clear();

        if (mType == 1001) {
            // 1001: "checked" toggles correct answers, "nullCheck" toggles wrong or unanswered ones
            Observable.from(data)
                    .filter(questionBean -> {
                        // Worked case with checked true and nullCheck false: status 1 passes both
                        // filters, while a null or any other status is dropped by the second, so
                        // only correct answers remain. Both flags false leaves the grid empty.
                        if (questionBean.getResultStatus() == null) {
                            return true;
                        } else {
                            if (questionBean.getResultStatus() == 1) {
                                return mChecked.checked;
                            }
                            return true;
                        }
                    })
                    .filter(questionBean -> {
                        if (questionBean.getResultStatus() == null) {
                            return mChecked.nullCheck;
                        } else {
                            if (questionBean.getResultStatus() == 1) {
                                return true;
                            }
                            return mChecked.nullCheck;
                        }
                    })
                    .subscribe(questionBean -> dataFilter.add(questionBean));
        }else {
            // otherwise: "checked" toggles answered questions, "nullCheck" toggles unanswered ones
            Observable.from(data).filter(questionBean->{
               // Worked case with checked false and nullCheck true: null-status items pass both
               // filters and non-null ones are dropped by the second, leaving only unanswered
               // questions.
               if(questionBean.getResultStatus() == null){
                   return mChecked.nullCheck;
               }else{
                   return true;
               }
            }).filter(questionBean->{
               if(questionBean.getResultStatus() != null){
                   return mChecked.checked;
               }else{
                   return true;
               }
            }).subscribe(questionBean->dataFilter.add(questionBean));


        }

    }

    /**
     * Filter flags shared by the toggle listeners and filterData. Both start true, so the first
     * load shows every question.
     */
    class Checked{
        public boolean checked = true;
        public boolean nullCheck = true;
    }

    @Override
    public void getFailed(String requestFailedMsg) {
        Toast.makeText(this, requestFailedMsg,Toast.LENGTH_SHORT).show();
        mProgressDialog.dismiss();
    }

    class MyAdapter extends BaseQuickAdapter<QuestionBean,BaseViewHolder>{

        public MyAdapter() {
            // Starts on the initial empty data list; every later refresh swaps in dataFilter via
            // setNewData.
            super(R.layout.item_question,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionBean item) {
            // Green marks status 1 under type 1001 but any non-null status otherwise; every other
            // case is grey.
            if (mType == 1001) {
                if (item.getResultStatus() == null) {
                    helper.setBackgroundColor(R.id.tv, Color.rgb(179, 179, 179));
                } else {
                    if (item.getResultStatus() == 1) {
                        helper.setBackgroundColor(R.id.tv, Color.rgb(50, 189, 114));
                    } else {
                        helper.setBackgroundColor(R.id.tv, Color.rgb(179, 179, 179));
                    }
                }
            }else{
                if(item.getResultStatus() == null){
                    helper.setBackgroundColor(R.id.tv, Color.rgb(179, 179, 179));
                }else{
                    helper.setBackgroundColor(R.id.tv, Color.rgb(50, 189, 114));
                }
            }


            // Shows the 1-based number from setPostion, not the adapter position.
            helper.setText(R.id.tv, item.getPosition()+"");

            System.out.println(item.getPosition() + "120000");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here too, so the dialog closes with the activity even if no response arrived.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
