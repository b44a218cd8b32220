/*
 * Builds one page of the exercise result pager from the arguments its factory packs: the title,
 * the position out of the total, the question text and type icon, the option list, and the right
 * and chosen answers. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView, so they are only valid between those two calls.
 */
package com.elralia.anpei.ui.fragment;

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
import com.elralia.anpei.ui.adapter.ExerciseResultAdapter;

import java.util.List;

/**
 * 题目解析: one answered exercise of the result pager, its options coloured by ExerciseResultAdapter,
 * with the right answer and the user's answer as option letters.
 */
public class ExerciseAnalyzeFragment extends Fragment {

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
    @BindView(R.id.rightAnswer)
    TextView rightAnswerTV;
    @BindView(R.id.yourAnswer)
    TextView yourAnswerTV;

    private Unbinder mBind;

    /**
     * number is 1-based and shown against allNumber, e.g. "3" and "/10".
     */
    public static ExerciseAnalyzeFragment getInstance(int number, int allNumber, String videoName, Exercise exercise) {
        ExerciseAnalyzeFragment fragment = new ExerciseAnalyzeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("exercise", exercise);
        bundle.putInt("number", number);
        bundle.putInt("allNumber", allNumber);
        bundle.putString("titleName", videoName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyze_page, container, false);
        mBind = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Read with get and cast back, matching the putSerializable in getInstance.
        Exercise exercise = (Exercise) bundle.get("exercise");

        videoNameTV.setText(bundle.getString("titleName"));
        exerciseNumTV.setText("/" + bundle.getInt("allNumber"));
        nowNumTV.setText(String.valueOf(bundle.getInt("number")));
        exerciseNameTV.setText(exercise.getExerciseContent());
        // Types 0, 1 and 2 choose the single-choice, multiple-choice and true-false icons; any
        // other type leaves the icon as the layout sets it.
        if (exercise.getExerciseType() == 0) {
            exerciseTypeIV.setImageResource(R.mipmap.choice_single);
        } else if (exercise.getExerciseType() == 1) {
            exerciseTypeIV.setImageResource(R.mipmap.choice_multi);
        } else if (exercise.getExerciseType() == 2) {
            exerciseTypeIV.setImageResource(R.mipmap.judgment_question_logo);
        }

        List<ExerciseSelect> selects = exercise.getSelects();
        mListView.setAdapter(new ExerciseResultAdapter(getActivity(), selects));
        // Options are lettered by position: A, B, C ...
        StringBuilder rightAnswer = new StringBuilder();
        StringBuilder yourAnswer = new StringBuilder();
        // One pass builds both answers. E.g. with four options where B and D are correct and the
        // user picked only B, the right answer is "BD" and the user's is "B".
        for (int i = 0; i < selects.size(); i++) {
            char letter = (char) ('A' + i);
            // An option counts as correct only when its flag equals 1.
            if (selects.get(i).getIsSelectCorrect() == 1) {
                rightAnswer.append(letter);
            }
            if (selects.get(i).isUserSelector()) {
                yourAnswer.append(letter);
            }
        }
        rightAnswerTV.setText("正确答案：" + rightAnswer);
        // When the user chose nothing, only the label is shown.
        yourAnswerTV.setText("你的答案：" + yourAnswer);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not keep the old view tree after it is
        // destroyed.
        mBind.unbind();
    }
}
