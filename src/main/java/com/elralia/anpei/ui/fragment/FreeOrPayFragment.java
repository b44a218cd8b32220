/*
 * Shows a course list page whose behaviour is chosen by the title handed to getInstance. The title
 * travels in the fragment arguments and is read in onCreate. onCreateView then wires a
 * RecyclerView with a FreeOrPayAdapter wrapped in a header/footer adapter, a load-more scroll
 * listener and FreeOrPayPresenterImpl. Courses reach the adapter either from getCourseList, which
 * fills only the "全部" page with local sample data, or from setFreePayRCV, which appends the
 * presenter's result. showProgress and hideProgress bracket a request.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.presenter.IFreePayPresenter;
import com.elralia.anpei.presenter.impl.FreePayPresenterImpl;
import com.elralia.anpei.ui.adapter.FreeOrPayAdapter;
import com.elralia.anpei.ui.myview.CustomLinearManager;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.view.IFreePayView;

import java.util.ArrayList;
import java.util.List;

public class FreeOrPayFragment extends Fragment implements IFreePayView {

    @BindView(R.id.freePayRCV)
    RecyclerView mFreePayRCV;

    private Unbinder mBind;
    private View mView;
    private Context mContext;
    private RecyclerViewLoadUtil mLoadUtil;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    private FreeOrPayAdapter mFreePayAdapter;
    private MyProgressDialog myProgressDialog;
    private IFreePayPresenter mFreePayPresenter;

    private List<Course> mCourses = new ArrayList<>();

    private String mTitle;

    /**
     * Keeping the title in the arguments rather than in a field lets the framework hand it back
     * when it recreates the fragment.
     */
    public static FreeOrPayFragment getInstance(String title){
        FreeOrPayFragment f = new FreeOrPayFragment();
        Bundle args = new Bundle();
        args.putString("title",title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through getInstance; without arguments getArguments
        // returns null and this line throws.
        mTitle = getArguments().getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_freeorpay,container,false);
        init();
        return mView;
    }

    private void init(){
        mBind = ButterKnife.bind(this,mView);
        mContext = getActivity();
        mLoadUtil = new RecyclerViewLoadUtil(getActivity(),mFreePayRCV,10);
        mFreePayPresenter=new FreePayPresenterImpl(this);
        myProgressDialog=MyProgressDialog.CreateDialog(mContext);
        mFreePayAdapter = new FreeOrPayAdapter(mContext,mCourses);
        // The wrapper holds the footer whose state the scroll listener reads.
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mFreePayAdapter);
        mFreePayRCV.setLayoutManager(new CustomLinearManager(mContext));
        mFreePayRCV.setAdapter(mHeaderFooterAdapter);
        mFreePayRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {

                // Returns early while the footer already shows Loading, so repeated scroll events
                // don't re-enter.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mFreePayRCV);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // The footer switches to end only above 11 courses: with 12 it shows end, with 10
                // it shows loading. No request is issued here.
                if (mCourses.size()>11){
                    mLoadUtil.setEnd();
                }else {
                    mLoadUtil.setLoading();
                }

            }
        });
    }



    public void getCourseList(int isError, int isHot, int courseType, int sortType){
        if ("全部".equals(mTitle)){
            // Hands the adapter a fresh list of sample courses and leaves mCourses untouched; the
            // two other titles leave the adapter as it is.
            mFreePayAdapter.setCourseList(getList());
        }else if ("免费".equals(mTitle)) {
            //免费课程列表暂不加载

        }else if ("付费".equals(mTitle)){
            //付费课程列表暂不加载

        }
    }


    /**
     * Builds 10 courses with the same name and prices 0 through 9, each price equal to its loop
     * index.
     */
    private static List<Course> getList(){
      List<Course> list = new ArrayList<>();
      for (int i=0;i<10;i++){
            Course course = new Course();
            course.setCourseName("不错的课程");
            course.setCoursePrice(i);
            list.add(course);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public void setFreePayRCV(HttpResult result) {
        // The cast is unchecked: getAjaxObject must hold a list of Course, and a null list makes
        // addAll throw.
        List<Course> mList = (List<Course>) result.getAjaxObject();

        // Results accumulate: each call appends to mCourses and gives the adapter that same list
        // instance.
        mCourses.addAll(mList);
        mFreePayAdapter.setCourseList(mCourses);

        mFreePayAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
        // Resets the footer together with the dialog, so a finished request doesn't leave the
        // footer in its loading state.
        mLoadUtil.setNormal();
    }
}
