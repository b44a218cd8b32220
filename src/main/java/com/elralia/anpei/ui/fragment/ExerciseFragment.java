/*
 * Shows one question of the set and writes the user's answer into the shared static
 * ExerciseActivity.mExercises entry at index number minus one. getInstance packs the 1-based
 * position, total count, title and exercise into the arguments, and onCreate reads them back. init
 * binds the views, fills the header and type icon, then installs the multi-choice adapter for type
 * 1 and the single-choice adapter otherwise. Each click listener updates the shared entry's
 * correctness (1 right, 2 wrong), its answered flag and the per-option selection flags, which
 * ExerciseCheckFragment later reads to build the submission.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.bean.ExerciseSelect;
import com.elralia.anpei.ui.activity.ExerciseActivity;
import com.elralia.anpei.ui.adapter.ExerciseMultiAdapter;
import com.elralia.anpei.ui.adapter.ExerciseSingleAdapter;

import java.util.List;

public class ExerciseFragment extends Fragment {

    @BindView(R.id.videoName)
    TextView mVideoName;
    @BindView(R.id.exerciseNum)
    TextView mExerciseNum;
    @BindView(R.id.nowNum)
    TextView mNowNum;
    @BindView(R.id.exerciseName)
    TextView mExerciseName;
    @BindView(R.id.exerciseType)
    ImageView mExerciseType;
    @BindView(R.id.listView)
    ListView mListView;

    private Context mContext;
    private Exercise mExercise;
    private int mNumber;
    private View mView;
    private Unbinder mBind;
    private ExerciseSingleAdapter mSingleAdapter;
    private ExerciseMultiAdapter mMultiAdapter;
    private ExerciseSelect mSingleSelect;
    private List<ExerciseSelect> mSelects;
    private List<ExerciseSelect> mMultiSelects;

    private int mAllNumber;
    private String mTitleName;

    /**
     * Both arrays are indexed by list position and cover positions 0 to 7; only the first four
     * entries have their own letter icons, and positions 4 to 7 repeat the first one.
     */
    private int[] selectedGreen = {R.mipmap.a_green, R.mipmap.b_green, R.mipmap.c_gree, R.mipmap.d_green,
            R.mipmap.a_green, R.mipmap.a_green, R.mipmap.a_green, R.mipmap.a_green};
    private int[] inSelectedWhite = {R.mipmap.a_white, R.mipmap.b_white_, R.mipmap.c_white, R.mipmap.d_white,
            R.mipmap.a_white, R.mipmap.a_white, R.mipmap.a_white, R.mipmap.a_white};

    /**
     * number is 1-based, because the listeners write to index number minus one, and exercise must
     * be Serializable to go into the Bundle.
     */
    public static ExerciseFragment getInstance(int number, int allNumber, String titleName, Exercise exercise) {
        ExerciseFragment exerciseFragment = new ExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("exercise", exercise);
        bundle.putInt("number", number);
        bundle.putInt("allNumber", allNumber);
        bundle.putString("titleName", titleName);
        exerciseFragment.setArguments(bundle);
        return exerciseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mNumber = bundle.getInt("number");
        mExercise = (Exercise) bundle.get("exercise");

        mAllNumber = bundle.getInt("allNumber");
        mTitleName = bundle.getString("titleName");

        // Correctness is judged against this option list from the arguments, while the answer
        // flags are written to the shared static list.
        mSelects = mExercise.getSelects();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_exercise, container, false);
        init();
        return mView;

    }

    private void init() {
        mContext = getActivity();
        mBind = ButterKnife.bind(this, mView);


        mVideoName.setText(mTitleName);
        // For question 3 of 10, the two fields read "3" and "/10".
        mExerciseNum.setText("/" + mAllNumber);
        mNowNum.setText(String.valueOf(mNumber));

        mExerciseName.setText(mExercise.getExerciseContent());
        // Any type other than 0, 1 or 2 leaves the icon unset but still gets the single-choice
        // adapter.
        if (mExercise.getExerciseType() == 0) {
            //单选题
            mExerciseType.setBackgroundResource(R.mipmap.choice_single);
        } else if (mExercise.getExerciseType() == 1) {
            //多选题
            mExerciseType.setBackgroundResource(R.mipmap.choice_multi);
        } else if (mExercise.getExerciseType() == 2) {
            //判断题
            mExerciseType.setBackgroundResource(R.mipmap.judgment_question_logo);
        }

        //多选题
        if (mExercise.getExerciseType() == 1) {
            //多选单选适配器不一样 分开初始化
            initMultiple();
        } else {
            initSingle();
        }
    }

    private void initMultiple() {
        mMultiAdapter = new ExerciseMultiAdapter(mContext, mExercise.getSelects());
        mListView.setAdapter(mMultiAdapter);

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // This relies on ExerciseMultiAdapter storing a ViewHolder as the tag of each row
            // view.
            ExerciseMultiAdapter.ViewHolder viewHolder = (ExerciseMultiAdapter.ViewHolder) view.getTag();
            viewHolder.checkBox.toggle();
            // The box is toggled first so that the stored state is the new one, and
            // getSelectedItems below reads this map.
            mMultiAdapter.getIsSelected().put(position, viewHolder.checkBox.isChecked());

            if (viewHolder.checkBox.isChecked()) {
                viewHolder.selectContent.setTextColor(getResources().getColor(R.color.green));
                viewHolder.selectIV.setBackgroundResource(selectedGreen[position]);
            } else {
                viewHolder.selectContent.setTextColor(getResources().getColor(R.color.black));
                viewHolder.selectIV.setBackgroundResource(inSelectedWhite[position]);
            }
            mMultiSelects = mMultiAdapter.getSelectedItems();
            //这里判断是否正确是直接将所选选项和正确选项进行比较
            int j = 0;
            // j counts the question's correct options, and k counts those also found among the
            // checked ones. For example, with correct ids 2 and 4: checking 2 and 4 gives j=2, k=2
            // and size 2, so right; checking 2, 3 and 4 gives size 3, so wrong; checking only 2
            // gives k=1, so wrong.
            int k = 0;
            for (int i = 0; i < mSelects.size(); i++) {
                if (mSelects.get(i).getIsSelectCorrect() == 1) {
                    j++;
                    for (int index = 0; index < mMultiSelects.size(); index++) {
                        if (mMultiSelects.get(index).getIsSelectCorrect() == 1)
                            if (mMultiSelects.get(index).getSelectId() == mSelects.get(i).getSelectId()) {
                                k++;
                                break;
                            }
                    }
                }
            }

            //判断多选是否正确
            if (mMultiSelects.size() == j && k == j) {
                //当选项全正确
                ExerciseActivity.mExercises.get(mNumber - 1).setIsCorrect(1);
            } else {
                //当选择，只要有一个选错就是错的
                ExerciseActivity.mExercises.get(mNumber - 1).setIsCorrect(2);
            }
            //判断是否回答
            if (mMultiSelects.size() == 0) {
                // Unchecking every option marks the question unanswered, though the correctness
                // value set just above stays as computed.
                ExerciseActivity.mExercises.get(mNumber - 1).setIsDid(false);
            } else {
                ExerciseActivity.mExercises.get(mNumber - 1).setIsDid(true);
            }

            //多选判断题目的选项是否被选中
            for(int i = 0; i < ExerciseActivity.mExercises.get(mNumber - 1).getSelects().size(); i++){
                // j is reused as the loop index, and it reaches mMultiSelects.size() only when no
                // checked option has this option's id. In that case the option's flag is cleared;
                // on a match the flag is set.
                for (j = 0; j < mMultiSelects.size(); j++){
                    if(ExerciseActivity.mExercises.get(mNumber - 1).getSelects().get(i).getSelectId() == mMultiSelects.get(j).getSelectId()){
                        ExerciseActivity.mExercises.get(mNumber - 1).getSelects().get(i).setUserSelector(true);
                        break;
                    }
                }
                if(j == mMultiSelects.size()){
                    ExerciseActivity.mExercises.get(mNumber - 1).getSelects().get(i).setUserSelector(false);
                }
            }
        });
    }

    private void initSingle() {
        mSingleAdapter = new ExerciseSingleAdapter(mContext, mExercise.getSelects());
        mListView.setAdapter(mSingleAdapter);

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter draws the highlight from its selection, so the redraw is needed for the
            // tap to show.
            mSingleAdapter.setSelection(position);
            mSingleAdapter.notifyDataSetChanged();
            mSingleSelect = mExercise.getSelects().get(position);
            //判断是否正确
            if (mSingleSelect.getIsSelectCorrect() == 1) {
                //答对了
                ExerciseActivity.mExercises.get(mNumber - 1).setIsCorrect(1);
            } else {
                //答错了
                ExerciseActivity.mExercises.get(mNumber - 1).setIsCorrect(2);
            }
            //判断是否回答
            ExerciseActivity.mExercises.get(mNumber - 1).setIsDid(true);


            //单选题选中哪个选项记录在习题实体中
            for(int i = 0; i < ExerciseActivity.mExercises.get(mNumber - 1).getSelects().size(); i++){
                // Every flag is cleared and then only the tapped option is set, so exactly one
                // option ends up flagged. position indexes the shared entry's options, so they
                // must be in the same order as the adapter's.
                ExerciseActivity.mExercises.get(mNumber - 1).getSelects().get(i).setUserSelector(false);
            }
            ExerciseActivity.mExercises.get(mNumber - 1).getSelects().get(position).setUserSelector(true);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // There is no null check; this relies on onCreateView, and so the binding, having run
        // before onDestroy.
        mBind.unbind();
    }
}
