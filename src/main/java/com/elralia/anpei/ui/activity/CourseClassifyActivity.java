/*
 * Shows the course categories of one course domain in a three-column grid, with a bottom tab bar
 * of three tabs that each host a FreeOrPayFragment. onCreate inflates the layout and then calls
 * init. init binds the views, sets up the toolbar and reads the domain and category id from the
 * intent extras. It then feeds the domain's categories to the grid adapter and builds the tab
 * entities and fragments together from the same title and icon arrays. The ICourseClassifyView
 * callbacks are left empty, and onDestroy releases the view binding.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.bean.CourseSort;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.TabEntity;
import com.elralia.anpei.ui.adapter.CourseClassifyAdapter;
import com.elralia.anpei.ui.fragment.FreeOrPayFragment;
import com.elralia.anpei.view.ICourseClassifyView;

import java.util.ArrayList;
import java.util.List;

public class CourseClassifyActivity extends AppCompatActivity implements ICourseClassifyView {

    /**
     * Set by ButterKnife.bind in init and released in onDestroy, so init must have run before the
     * activity is destroyed.
     */
    private Unbinder mBind;

    @BindView(R.id.specificRCV)
    RecyclerView mSpecificRCV;
    @BindView(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.courseLayout)
    FrameLayout mCourseLayout;
    //所有课程
    private AllCourse mAllCourse;
    //选择的课程分类Id
    private int courseSortId;
    //课程分类Adapter
    private CourseClassifyAdapter mClassifyAdapter;
    //底部标签切换的标题
    private String[] mTitles = {"全部", "免费","付费"};
    //底部标签切换的样式
    private int[] mSelectedIcon = {R.mipmap.homepage_logo_green, R.mipmap.allcourse_logo_green, R.mipmap.my_logo_green};
    /**
     * mTitles, mSelectedIcon and this array are read with the same index in init's loop, so all
     * three need the same length and order; tab 1, for example, pairs "免费" with the allcourse
     * icons.
     */
    private int[] mUnSelectedIcon = {R.mipmap.homepage_logo_gray, R.mipmap.allcourse_logo_gray, R.mipmap.my_logo_gray};

    /**
     * Filled in the same loop and order as mFragments, so entity i and fragment i describe the
     * same tab.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    

    private List<CourseSort> mCourseSorts = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before init, because ButterKnife.bind and findViewById
        // look the views up in it.
        setContentView(R.layout.activity_courseclassify);
        init();
    }

    private void init() {
        mBind = ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Above KITKAT (API 19), the support library back arrow is used; on older versions the
        // app's own btn_back drawable is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("课程分类");
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The toolbar's navigation icon acts as a back button and closes this screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        //获取传递过来的课程领域和选择的课程分类Id
        Bundle extras = getIntent().getExtras();
        // The intent must carry an AllCourse under "courseDomain" and an int under "courseSortId";
        // if "courseSortId" is absent, the (int) cast of a null Object throws
        // NullPointerException.
        mAllCourse = (AllCourse) extras.get("courseDomain");
        courseSortId = (int)extras.get("courseSortId");
        // The grid adapter shares this list and also receives the whole domain.
        mCourseSorts = mAllCourse.getCourseSorts();
        //设置课程分类的RecyclerView
        mClassifyAdapter = new CourseClassifyAdapter(this, mCourseSorts, mAllCourse);
        // Three columns, so seven categories, for example, fill three rows (3 + 3 + 1).
        mSpecificRCV.setLayoutManager(new GridLayoutManager(this, 3));
        mSpecificRCV.setAdapter(mClassifyAdapter);
        //底部切换按钮
        for(int i=0; i<mTitles.length; i++){
            // Each fragment is created from its tab title, so tab 0 gets "全部", tab 1 "免费" and tab
            // 2 "付费".
            mFragments.add(FreeOrPayFragment.getInstance(mTitles[i]));
            mTabEntities.add(new TabEntity(mTitles[i], mSelectedIcon[i], mUnSelectedIcon[i]));
        }
        // Passing the activity and the courseLayout container lets the tab layout place the
        // fragment at the selected tab's index into that FrameLayout.
        mTabLayout.setTabData(mTabEntities, this, R.id.courseLayout, mFragments);

    }


    /**
     * Progress display is not implemented; both callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Results delivered through this callback are ignored.
     */
    @Override
    public void setCourseClassify(HttpResult result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity's own teardown.
        mBind.unbind();
    }
}
