/*
 * Searches courses by keyword ten at a time and shows them in a list that loads further pages on
 * scroll. A search from the search icon or the keyboard clears mCourses, stores the keyword in
 * courseName and asks ISearchPresenter for offset 0. setSearchCourse appends each returned page
 * and refreshes SearchAdapter. Scrolling to the end asks for the next page at offset
 * mCourses.size() with the same keyword, until a page comes back empty. hideProgress returns the
 * footer to its normal state.
 */
package com.elralia.anpei.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.presenter.ISearchPresenter;
import com.elralia.anpei.presenter.impl.SearchPresenterImpl;
import com.elralia.anpei.ui.adapter.SearchAdapter;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.view.ISearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener,ISearchView {

    private Unbinder mBind;

    @BindView(R.id.back)
    ImageView backIV;

    @BindView(R.id.search)
    ImageView searchIV;

    @BindView(R.id.searchET)
    EditText mSearchET;

    @BindView(R.id.recyclerView)
    RecyclerView mSearchRCV;

    @BindView(R.id.noCourse)
    TextView noCourseTV;

    private ISearchPresenter mSearchPresenter;

    private List<Course> mCourses = new ArrayList<>();

    private SearchAdapter mSearchAdapter;

    private RecyclerViewLoadUtil mLoadUtil;

    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;

    //关键字
    private String courseName;
    //返回数据的长度，判断查询到底
    private int loadSize = -1;

    //输入法
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        init();
    }

    private void init(){
        mBind = ButterKnife.bind(this);
        mLoadUtil = new RecyclerViewLoadUtil(SearchActivity.this,mSearchRCV,10);
        //输入法
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mSearchPresenter = new SearchPresenterImpl(this);

        //传值
        mSearchAdapter = new SearchAdapter(SearchActivity.this,mCourses);
        //加载更多
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mSearchAdapter);
        // The search adapter is wrapped so a loading footer can sit below the rows.
        mSearchRCV.setAdapter(mHeaderFooterAdapter);
        mSearchRCV.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        //实现滑动监听，数据加载
        mSearchRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // Skips the trigger while a page is already loading, so one scroll cannot send
                // duplicate requests.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mSearchRCV);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // Only an empty page ends paging. With results of 10, 10 and 3, a request still
                // goes out at offset 23, and only a 0-item answer there makes the next scroll show
                // the end footer. loadSize starts at -1, which never counts as the end.
                if (loadSize == 0) {
                    mLoadUtil.setEnd();
                } else {
                    //加载更多
                    mLoadUtil.setLoading();
                    // The offset is the count already shown, so pages follow on without overlap as
                    // long as mCourses holds only this keyword's results.
                    mSearchPresenter.searchCourse(courseName,mCourses.size(),10);
                }
            }
        });

        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action or a hardware Enter. Matching only ACTION_DOWN keeps
                // one key press from searching twice, and event is null for IME actions.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Cleared so the new keyword starts at offset 0 and its results are not
                    // appended to the old ones.
                    mCourses.clear();
                    System.out.println("清空之后的长度--》"+mCourses.size());
                    //收起输入法
                    inputMethodManager.hideSoftInputFromWindow(mSearchET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    courseName = mSearchET.getText().toString();
                    mSearchPresenter.searchCourse(courseName, 0, 10);
                    // Returning false leaves the event unconsumed in both branches.
                    return false;
                }
                return false;
            }
        });

        backIV.setOnClickListener(this);
        searchIV.setOnClickListener(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        //停止加载更多布局
        mLoadUtil.setNormal();
    }

    @Override
    public void setSearchCourse(HttpResult httpResult) {
        // Expects getAjaxObject to hold a List of Course; the cast is unchecked.
        List<Course> courses = (List<Course>) httpResult.getAjaxObject();
        // Kept so onLoadNextPage can tell whether the last page was empty.
        loadSize = courses.size();
        mCourses.addAll(courses);
        //数据为空
        if (mCourses.size() == 0) {
            noCourseTV.setVisibility(View.VISIBLE);
        } else {
            noCourseTV.setVisibility(View.GONE);
        }
        mSearchAdapter.setCourses(mCourses);
        mSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Same steps as the keyboard path, but the emptied list is also handed to the
                // adapter first.
                mCourses.clear();
                System.out.println("清空之后的长度--》"+mCourses.size());
                mSearchAdapter.setCourses(mCourses);
                //收起输入法
                inputMethodManager.hideSoftInputFromWindow(mSearchET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                courseName = mSearchET.getText().toString();
                mSearchPresenter.searchCourse(courseName, 0, 10);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in init.
        mBind.unbind();
    }
}
