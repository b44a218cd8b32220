/*
 * Shows the result page of a finished exercise set: it sums the scores of the exercises marked
 * correct, stamps the submission time, colours the total green or red and lists every exercise in
 * a grid. The exercise list is read from the static ExerciseResultActivity.mExercises, so it must
 * be filled before this fragment creates its view. Navigation goes back to the host through
 * ViewPagerCallBack, which onAttach takes from the context. A passing score also reports to
 * WatchVideoPresenterImpl, whose reply arrives in setWatchVideoBack and is only printed.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.presenter.IWatchVideoPresenter;
import com.elralia.anpei.presenter.impl.WatchVideoPresenterImpl;
import com.elralia.anpei.ui.activity.ExerciseResultActivity;
import com.elralia.anpei.ui.adapter.EachResultAdapter;
import com.elralia.anpei.utils.TimeUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IWatchVideoView;

import java.util.List;

public class ExerciseResultFragment extends Fragment implements View.OnClickListener, IWatchVideoView {

    @BindView(R.id.resultRL)
    RelativeLayout resultRL;
    @BindView(R.id.checkBtn)
    Button checkBtn;
    @BindView(R.id.outBtn)
    Button outBtn;
    @BindView(R.id.commitTime)
    TextView commitTimeTV;
    @BindView(R.id.score)
    TextView scoreTV;
    @BindView(R.id.resultGridView)
    GridView resultGridView;

    private List<Exercise> mExercises;
    private EachResultAdapter mEachResultAdapter;

    private Unbinder mBind;
    private View mView;
    private Context mContext;
    private UserUtil mUserUtil;
    private ViewPagerCallBack mViewPagerCallBack;

    private IWatchVideoPresenter mWatchVideoPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ViewPagerCallBack; any other context throws ClassCastException
        // here, before the view exists.
        mViewPagerCallBack = (ViewPagerCallBack) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_exerciseresult,container,false);
        init();
        return mView;
    }


    /**
     * Binding must come first, since initView writes to the bound score and grid views; click
     * listeners are set only after the page is filled.
     */
    private void init(){
        mBind=ButterKnife.bind(this,mView);
        mContext=getActivity();
        mUserUtil=new UserUtil(mContext);
        mWatchVideoPresenter=new WatchVideoPresenterImpl(this);
        mExercises = ExerciseResultActivity.mExercises;
        initView();

        checkBtn.setOnClickListener(this);
        outBtn.setOnClickListener(this);
    }

    private void initView(){

        // Only exercises whose getIsCorrect() equals 1 add their score: scores 10, 20 and 30 with
        // flags 1, 0 and 1 give 40.
        int totalScore=0;
        for (int i=0;i<mExercises.size();i++){
            if (mExercises.get(i).getIsCorrect()==1){
                totalScore+=mExercises.get(i).getExerciseScores();
            }
        }

        commitTimeTV.setText("交卷时间："+TimeUtil.getNowTime());
        scoreTV.setText(totalScore+"分");
        // The pass mark is inclusive: 60 turns green and sends the report below, while 59 turns
        // red and sends nothing.
        if (totalScore>=60){
            // The report uses the first exercise's video id, so the list must not be empty on this
            // branch.
            scoreTV.setTextColor(getResources().getColor(R.color.green));
            //发送完美通过请求
            mWatchVideoPresenter.watchVideos(mExercises.get(0).getVideosId(),mUserUtil.getUser().getUserId(),"3",null);
        }else {
            scoreTV.setTextColor(getResources().getColor(R.color.red));
        }
        //成绩分类
        mEachResultAdapter=new EachResultAdapter(mContext,mExercises,2);
        resultGridView.setAdapter(mEachResultAdapter);
        // Grid positions are shifted by one, so the first exercise opens the same pager index as
        // the check button.
        resultGridView.setOnItemClickListener((parent, view, position, id) -> {
            mViewPagerCallBack.changeItem(position+1);
        });
    }

    @Override
    public void setWatchVideoBack(HttpResult result) {
        // Calling equals on the constant sends a null ajaxInfo to the failure branch instead of
        // throwing.
        if ("Success".equals(result.getAjaxInfo())){
            System.out.println("上传视频情况成功");
        }else {
            System.out.println("上传视频情况失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.checkBtn:
                //查看错题信息.切换ViewPager
                mViewPagerCallBack.changeItem(1);
                break;
            case R.id.outBtn:
                //退出
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    public interface ViewPagerCallBack {
        void changeItem(int position);
    }
}
