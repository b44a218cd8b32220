/*
 * Lists one domain's courses in a single vertical RecyclerView. Its header holds a category grid
 * and three filter buttons (all, free, paid), and pages are fetched through FreePayPresenterImpl.
 * init creates the load helper and the presenter, wraps the course adapter so it can take a header
 * and a footer, and builds the header with ClassifyTopView, which reads the intent extras and
 * sends the first request. It then adds a scroll listener that asks for the next page. The
 * presenter answers through setFreePayRCV, which appends to mCourses, and through hideProgress,
 * which resets the footer. Shared state ties the requests together: nowPosition selects the
 * category, the is*Course flags choose the mode argument (0, 1 or 2), mCourses.size() gives the
 * offset, and loadSize marks the end.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.CourseSort;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.presenter.IFreePayPresenter;
import com.elralia.anpei.presenter.impl.FreePayPresenterImpl;
import com.elralia.anpei.ui.adapter.CourseClassifyAdapterTest;
import com.elralia.anpei.ui.adapter.FreeOrPayAdapter;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewUtils;
import com.elralia.anpei.view.IFreePayView;

import java.util.ArrayList;
import java.util.List;

public class CourseClassifyActivityTest extends AppCompatActivity implements View.OnClickListener, IFreePayView{

    /**
     * Set in init and released in onDestroy.
     */
    private Unbinder mBind;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * These come from the header layout and are not bound by ButterKnife; they stay null until
     * ClassifyTopView assigns them.
     */
    private TextView mAllCourseTV, mFreeCourseTV, mPayCourseTV;
    private GridView mSortGV;

    //所有课程
    private AllCourse mAllCourse;
    //选择的课程分类Id
    private int courseSortId;

    private List<CourseSort> mCourseSorts;


    /**
     * Created with this activity as its view, so responses return through setFreePayRCV and
     * hideProgress.
     */
    public IFreePayPresenter mFreePayPresenter;

    /**
     * Collects every page loaded for the current category and filter; it is cleared before each
     * first-page request, and its size is the offset for the next page.
     */
    private List<Course> mCourses = new ArrayList<>();

    private CourseClassifyAdapterTest mClassifyAdapterTest;

    private RecyclerViewLoadUtil mLoadUtil;

    //免费，付费满屏的Adpater
    private FreeOrPayAdapter mFreePayAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;

    //上一次加载的数据条数
    private int loadSize = -1;
    //长度
    private int length = 10;

    /**
     * Index into mCourseSorts of the highlighted category; ClassifyTopView sets it from the extras
     * and a grid tap updates it, and both the scroll listener and the filter buttons read it.
     */
    private int nowPosition = 0;

    /**
     * textViewState keeps exactly one of these three flags true; all maps to mode 0, free to 1 and
     * pay to 2 in getCourseBySortId.
     */
    public boolean isAllCourse = true;
    public boolean isFreeCourse = false;
    public boolean isPayCourse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to exist before ButterKnife.bind can find the recyclerView.
        setContentView(R.layout.activity_classify_test);
        init();
    }

    private void init() {
        mBind = ButterKnife.bind(this);
        // Manages the footer states (loading, end, normal) for this list, using a page length of
        // 10.
        mLoadUtil = new RecyclerViewLoadUtil(this, mRecyclerView, length);
        // Must be created before ClassifyTopView runs at the header setup below, because building
        // the header sends the first request.
        mFreePayPresenter = new FreePayPresenterImpl(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Above KITKAT (API 19), the support library back arrow is used; otherwise btn_back is
        // used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("课程分类");
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        //设置课程列表的RecyclerView

        mFreePayAdapter = new FreeOrPayAdapter(this, mCourses);
        // The wrapper lets a header view and a loading footer sit around the course rows.
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mFreePayAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
        // ClassifyTopView assigns the three filter TextViews, so it must run before their click
        // listeners are set at the end of init.
        RecyclerViewUtils.setHeaderView(mRecyclerView, ClassifyTopView());
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // 正在加载时不重复请求
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // loadSize is the size of the last reply. The initial -1 still allows loading, and
                // a short page such as 4 of 10 also allows one more request; only an empty reply
                // marks the end.
                if (loadSize == 0) {
                    // 已经全部加载完毕
                    mLoadUtil.setEnd();
                } else {
                    // The offset is the number of courses already shown; after two full pages, for
                    // example, it asks for 10 more starting at 20, in the current filter mode.
                    mLoadUtil.setLoading();
                    if(isAllCourse){
                        mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(nowPosition).getCourseSortId(), mCourses.size(), length, 0);
                    }else if(isFreeCourse){
                        mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(nowPosition).getCourseSortId(), mCourses.size(), length, 1);
                    }else if (isPayCourse){
                        mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(nowPosition).getCourseSortId(), mCourses.size(), length, 2);
                    }

                }
            }
        });
        // The activity handles all three buttons in onClick, switching on the view id.
        mAllCourseTV.setOnClickListener(this);
        mFreeCourseTV.setOnClickListener(this);
        mPayCourseTV.setOnClickListener(this);

    }

    public View ClassifyTopView() {
        // Inflated without a parent because RecyclerViewUtils attaches it as the list header.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_courseclassify_top, null);
        mAllCourseTV = (TextView)view.findViewById(R.id.allCourse);
        mFreeCourseTV = (TextView)view.findViewById(R.id.freeCourse);
        mPayCourseTV = (TextView)view.findViewById(R.id.payCourse);
        mSortGV = (GridView)view.findViewById(R.id.gridView);

        //获取传递过来的课程领域和选择的课程分类Id，记下该分类的位置
        Bundle extras = getIntent().getExtras();
        mAllCourse = (AllCourse) extras.get("courseDomain");
        courseSortId = (int)extras.get("courseSortId");
        mCourseSorts = mAllCourse.getCourseSorts();
        // Finds the position of the category id that was passed in; if the id appears twice the
        // last match wins, and if it is not found nowPosition stays 0.
        for (int i = 0 ; i< mCourseSorts.size(); i++){
            if(mCourseSorts.get(i).getCourseSortId() ==courseSortId){
                nowPosition = i;
            }
        }
        // The adapter receives the starting position so the passed-in category is highlighted.
        mClassifyAdapterTest = new CourseClassifyAdapterTest(this, mCourseSorts, nowPosition);
        mSortGV.setAdapter(mClassifyAdapterTest);
        mSortGV.setOnItemClickListener((parent, view1, position, id) -> {
            mClassifyAdapterTest.setSelection(position);
            mClassifyAdapterTest.notifyDataSetChanged();
            // The list is cleared before the request, so the reply appended in setFreePayRCV
            // replaces the old category's courses and the next offset restarts at 0.
            mCourses.clear();
            if(isAllCourse){
                mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(position).getCourseSortId(), 0, length, 0);
            }else if(isFreeCourse){
                mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(position).getCourseSortId(), 0, length, 1);
            }else if (isPayCourse){
                mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(position).getCourseSortId(), 0, length, 2);
            }
            // Stored after the request so the scroll listener and the filter buttons use the
            // tapped category from now on.
            nowPosition = position;
            System.out.println("点击的位置---->" + nowPosition);
        });
        //初始默认显示全部课程
        textViewState(true, false, false);
        // The first load uses the passed-in courseSortId directly, offset 0 and mode 0, matching
        // the "all" button selected just before.
        mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), courseSortId, 0, length, 0);
        return view;
    }

    /**
     * Sets each flag from its argument. A selected button gets white text on green; an unselected
     * one gets gray text on the gray rectangle background.
     */
    private void textViewState(boolean allCourse, boolean freeCourse, boolean payCourse){
        if(allCourse){
            isAllCourse = true;
            mAllCourseTV.setTextColor(getResources().getColor(R.color.white));
            mAllCourseTV.setBackgroundResource(R.color.green);
        }else if(!allCourse){
            isAllCourse = false;
            mAllCourseTV.setTextColor(getResources().getColor(R.color.gray));
            mAllCourseTV.setBackgroundResource(R.mipmap.rectangle_button_gray);
        }
        if(freeCourse){
            isFreeCourse = true;
            mFreeCourseTV.setTextColor(getResources().getColor(R.color.white));
            mFreeCourseTV.setBackgroundResource(R.color.green);
        }else if(!freeCourse){
            isFreeCourse = false;
            mFreeCourseTV.setTextColor(getResources().getColor(R.color.gray));
            mFreeCourseTV.setBackgroundResource(R.mipmap.rectangle_button_gray);
        }
        if(payCourse){
            isPayCourse = true;
            mPayCourseTV.setTextColor(getResources().getColor(R.color.white));
            mPayCourseTV.setBackgroundResource(R.color.green);
        }else if(!payCourse){
            isPayCourse = false;
            mPayCourseTV.setTextColor(getResources().getColor(R.color.gray));
            mPayCourseTV.setBackgroundResource(R.mipmap.rectangle_button_gray);
        }
    }

    @Override
    public void setFreePayRCV(HttpResult result) {
        // The reply's ajaxObject is cast to a list of courses; its size is kept in loadSize for
        // the scroll listener's end check before the page is appended.
        List<Course> courses = (List<Course>)result.getAjaxObject();
        System.out.println("免费付费课程获取成功了吗");
        loadSize = courses.size();
        mCourses.addAll(courses);
        // The adapter is handed the accumulated list and then refreshed, so it shows every page
        // loaded so far.
        mFreePayAdapter.setCourseList(mCourses);
        mFreePayAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Returning the footer to normal ends the Loading state that blocks onLoadNextPage, so the
        // next scroll can ask for another page.
        mLoadUtil.setNormal();
    }

    @Override
    public void onClick(View v) {
        // Each button clears the list, requests the first page of the current category with its
        // own mode, and then updates the flags so later scroll loads keep that mode.
        switch (v.getId()){
            case R.id.allCourse:
                mCourses.clear();
                mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(nowPosition).getCourseSortId(), 0, length, 0);
                System.out.println("点击的位置---->" + nowPosition);
                textViewState(true, false, false);
                break;
            case R.id.freeCourse:
                mCourses.clear();
                mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(nowPosition).getCourseSortId(), 0, length, 1);
                System.out.println("点击的位置---->" + nowPosition);
                textViewState(false, true, false);
                break;
            case R.id.payCourse:
                mCourses.clear();
                mFreePayPresenter.getCourseBySortId(mAllCourse.getDomainId(), mCourseSorts.get(nowPosition).getCourseSortId(), 0, length, 2);
                System.out.println("点击的位置---->" + nowPosition);
                textViewState(false, false, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound recyclerView field when the activity goes away.
        mBind.unbind();
    }
}
