/*
 * Shows a summary grid of the exercise set held in the shared static ExerciseActivity.mExercises
 * and submits the recorded answers. Setup is deferred: onCreateView marks the view as ready, and
 * lazyLoad runs init only when the fragment is also visible. init binds the views, builds the
 * submission JSON and fills the grid. Tapping a cell asks the host, through ViewPagerCallBack, to
 * switch pages to that exercise. The commit button opens a confirm dialog that passes the JSON to
 * the submit presenter, and setSubmitBack opens the result screen and finishes the host.
 */
package com.elralia.anpei.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserExercise;
import com.elralia.anpei.presenter.IExerciseSubmitPresenter;
import com.elralia.anpei.presenter.impl.ExerciseSubmitPresenterImpl;
import com.elralia.anpei.ui.activity.ExerciseActivity;
import com.elralia.anpei.ui.activity.ExerciseResultActivity;
import com.elralia.anpei.ui.adapter.EachResultAdapter;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IExerciseSubmitView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseCheckFragment extends LazyFragment implements View.OnClickListener ,IExerciseSubmitView{

    @BindView(R.id.commitBtn)
    Button commitBtn;
    @BindView(R.id.checkGridView)
    GridView checkGridView;
    @BindView(R.id.videoName)
    TextView videoNameTV;

    private User mUser;

    private View mView;
    private Context mContext;
    private Unbinder mBind;
    private ExerciseActivity mActivity;
    private boolean isPrepared;
    private ViewPagerCallBack mViewPagerCallBack;
    private EachResultAdapter mEachResultAdapter;
    private UserUtil mUserUtil;
    private String exerciseJson;
    private IExerciseSubmitPresenter mSubmitPresenter;

    public interface ViewPagerCallBack {
        void changeItem(int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ViewPagerCallBack; any other host fails here with a
        // ClassCastException as soon as the fragment attaches.
        mViewPagerCallBack = (ViewPagerCallBack) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_exercisecheck, container, false);
        // The flag is set before lazyLoad is called, so a fragment that is already visible
        // initializes at once; otherwise init waits for a later lazyLoad call made while it is
        // visible.
        isPrepared = true;
        lazyLoad();
        return mView;
    }


    @Override
    protected void lazyLoad() {
        // Both the inflated view and visibility (isVisible comes from LazyFragment) are required,
        // and each call that passes this check runs init again.
        if (!isPrepared || !isVisible) {
            return;
        }
        init();
    }

    private void init() {
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        // Only an ExerciseActivity host works, because mActivity.getVideoId() is needed at submit
        // time.
        mActivity = (ExerciseActivity) mContext;
        mUserUtil = new UserUtil(mContext);
        mUser = mUserUtil.getUser();

        mSubmitPresenter = new ExerciseSubmitPresenterImpl(this);

        //习题页跳转到提交页，获取习题信息
        System.out.println("======>" + ExerciseActivity.mExercises);
        // With an empty list the title and grid stay unset and exerciseJson stays null, but the
        // commit button is still wired below.
        if (ExerciseActivity.mExercises.size() != 0) {
            //将习题信息封装成json格式，用于提交服务器记录答题结果
            exerciseJson = getExerciseJson();

            videoNameTV.setText(ExerciseActivity.mExercises.get(0).getVideoName());
            mEachResultAdapter = new EachResultAdapter(mContext, ExerciseActivity.mExercises, 1);
            checkGridView.setAdapter(mEachResultAdapter);
            checkGridView.setOnItemClickListener((parent, view, position, id) -> {
                // The grid position is handed straight to the host as the pager index, so the grid
                // order must match the pager's page order.
                mViewPagerCallBack.changeItem(position);
            });
        }
        commitBtn.setOnClickListener(this);
    }

    //将习题信息封装成json格式
    private String getExerciseJson() {
        // Emits one UserExercise per exercise, in list order. An isCorrect of 1 keeps 1 together
        // with the exercise's full score; any other value, including an unanswered question, is
        // sent as 2 with score 0.
        List<UserExercise> userExercises = new ArrayList<>();
        List<Exercise> mExercises = ExerciseActivity.mExercises;
        for(int i = 0; i < mExercises.size(); i++){

            UserExercise exercise = new UserExercise();
            //封装习题id
            exercise.setExerciseId(mExercises.get(i).getExerciseId());

            //设置习题是否正确及分数
            if(mExercises.get(i).getIsCorrect() == 1){
                exercise.setIsCorrect(1);
                exercise.setUserExerciseSort(mExercises.get(i).getExerciseScores());
            }else
            {
                exercise.setIsCorrect(2);
                exercise.setUserExerciseSort(0);
            }

            //封装所选选项
            String exerciseSelectID = "";
            // hasPicked puts a comma only before the second and later picked ids. For example,
            // options with ids 5 and 7 flagged as user-selected give "5,7", and no flagged option
            // gives "".
            boolean hasPicked = false;
            for (int j = 0; j < mExercises.get(i).getSelects().size(); j++){
                if(mExercises.get(i).getSelects().get(j).isUserSelector()){
                    if(hasPicked){
                        exerciseSelectID += ",";
                    }
                    hasPicked = true;
                    exerciseSelectID += mExercises.get(i).getSelects().get(j).getSelectId();
                }
            }
            exercise.setExerciseSelectId(exerciseSelectID);

            userExercises.add(exercise);
        }

        Gson gson = new Gson();
        // The array is wrapped in an object under the single key exerciseJson, e.g.
        // {"exerciseJson":[{...},{...}]}.
        String json = "{\"exerciseJson\":" + gson.toJson(userExercises) + "}";
        System.out.println("练习题的json---》" + json);
        return json;
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认提交习题？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", (dialog, which) -> {
            // Sends the prebuilt JSON together with the user's id and token (read once in init),
            // the fixed string "ads" and the host's video id.
            mSubmitPresenter.submitExercise(exerciseJson,mUser.getUserId()
                    ,mUser.getUserToken(),"ads",mActivity.getVideoId());
            dialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    public void setSubmitBack(HttpResult httpResult) {
        // The result's getAjaxInfo value is read but not used, so this path opens the result
        // screen whatever the response holds.
        httpResult.getAjaxInfo();

        System.out.println("提交成功");
        Intent intent = new Intent(mContext, ExerciseResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("activityId",2);
        // The cast requires the list held in ExerciseActivity.mExercises to be Serializable at
        // runtime, or putSerializable fails here.
        bundle.putSerializable("exercises", (Serializable) ExerciseActivity.mExercises);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing the host removes the answering screens, so Back from the result screen does
        // not return to them.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that was never visible, where init, and so the binding,
        // never ran.
        if (mBind != null) mBind.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.commitBtn:
                showConfirmDialog();
                break;
        }
    }
}
