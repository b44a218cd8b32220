/*
 * Reuses ExamStartedFragment's paged list for the ended tab: it asks for list type 1 and sends
 * taps to the result screen instead of the exam terms. Its factory puts only examType in the
 * arguments, so the parent falls back to the stored user's token and has no label.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.elralia.anpei.bean.ExamListBean;
import com.elralia.anpei.ui.activity.ExamResultsActivity;

/**
 * 已结束: the user's ended exams or practice papers. A tap shows the result; it is started for a
 * result, so that a successful retake (result code 1) brings ExamActivity back to the open list.
 */
public class ExamEndFragment extends ExamStartedFragment {

    public static ExamEndFragment instance(int examType) {
        ExamEndFragment fragment = new ExamEndFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("examType", examType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int listType() {
        return 1;
    }

    @Override
    protected void onExamClick(ExamListBean exam) {
        Intent intent = new Intent(getActivity(), ExamResultsActivity.class);
        intent.putExtra("examId", exam.getExamId());
        intent.putExtra("examType", mExamType);
        // Started from the activity, not the fragment, so the result for request code 1 reaches
        // the activity's onActivityResult.
        getActivity().startActivityForResult(intent, 1);
    }
}
