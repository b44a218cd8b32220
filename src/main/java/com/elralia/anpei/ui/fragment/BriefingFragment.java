/*
 * Shows the introduction, the fit-person text and the institution of the course held in
 * CourseDetailActivity.mCourse. onCreateView inflates the layout and calls init, which binds the
 * views, creates the presenter and requests the detail by course id. The presenter replies through
 * setCourseDetail, which fills the three text views from the first element of the returned list.
 */
package com.elralia.anpei.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.presenter.IBriefPresenter;
import com.elralia.anpei.presenter.impl.BriefPresenterImpl;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.view.IBriefView;

import java.util.List;

/**
 * 课程简介
 */

public class BriefingFragment extends Fragment implements IBriefView {

    @BindView(R.id.courseBrief)
    TextView mCourseBriefTV;
    @BindView(R.id.fitPerson)
    TextView mFitPersonTV;
    @BindView(R.id.institution)
    TextView mInstitutionTV;

    private View mView;
    private Unbinder mBind;

    private IBriefPresenter mBriefPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_brief, container, false);

        init();

        return mView;
    }

    private void init() {

        mBind = ButterKnife.bind(this, mView);

        mBriefPresenter = new BriefPresenterImpl(this);

        // CourseDetailActivity.mCourse must be set before this fragment creates its view, because
        // its course id is read here.
        mBriefPresenter.getCourseDetail(CourseDetailActivity.mCourse.getCourseId());

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // mBind comes from init, which onCreateView always runs.
        mBind.unbind();

    }

    @Override
    public void setCourseDetail(HttpResult httpResult) {

        // The reply must be a list of Course with at least one element; only index 0 is read.
        List<Course> courseList = (List<Course>)httpResult.getAjaxObject();

        mCourseBriefTV.setText(courseList.get(0).getCourseIntroduce());
        // The fit-person view shows the course's user name, and the institution view shows its
        // company name.
        mFitPersonTV.setText(courseList.get(0).getUserName());
        mInstitutionTV.setText(courseList.get(0).getCompanyName());

    }

}
