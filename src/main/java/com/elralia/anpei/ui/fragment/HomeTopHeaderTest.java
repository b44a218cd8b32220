/*
 * Builds a home header variant with an auto-scrolling advert banner and a two-column list of the
 * logged-in user's courses, and also caches the banner data as JSON. getTopHeader inflates the
 * layout, finds the widgets and asks the presenter for banner data and, when a user is logged in,
 * for that user's courses. HeaderReload repeats the same two requests later. The setters write to
 * widgets bound in getTopHeader, so they need that call to have run first. mUserCourses is one
 * list kept for the life of the object and refilled in place.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.taobao.weex.bridge.JSCallback;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.presenter.IHomeTopPresenter;
import com.elralia.anpei.presenter.impl.HomeTopPresenterImpl;
import com.elralia.anpei.ui.adapter.MyCourseAdapter;
import com.elralia.anpei.ui.adapter.TopCourseAdapter;
import com.elralia.anpei.utils.ACache;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IHomeTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图 + 我的课程
 */

public class HomeTopHeaderTest implements IHomeTopView {
    private Context mContext;
    private UserUtil mUserUtil;
    private ACache mCache;

    private View mView;
    private ConvenientBanner mConvenientBanner;
    private RecyclerView mMyCourseRCV;
    private MyCourseAdapter mMyCourseAdapter;
    private IHomeTopPresenter mHomeTopPresenter;
    private TextView anbaoCourseTV, myCourseTV;

    /**
     * HeaderReload hands out this same instance, so anyone holding it sees each later refill.
     */
    private List<UserCourse> mUserCourses = new ArrayList<>();

    public HomeTopHeaderTest(Context mContext) {
        this.mContext = mContext;
        mUserUtil = new UserUtil(mContext);
        mCache = ACache.get(mContext);
        mHomeTopPresenter = new HomeTopPresenterImpl(this);
    }

    public View getTopHeader() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_top_test, null);
        mConvenientBanner = (ConvenientBanner) mView.findViewById(R.id.convenientBanner);
        mMyCourseRCV = (RecyclerView) mView.findViewById(R.id.myCourseRCV);
        anbaoCourseTV = (TextView) mView.findViewById(R.id.anbaoCourse);
        myCourseTV = (TextView) mView.findViewById(R.id.myCourse);
        anbaoCourseTV.setVisibility(View.VISIBLE);
        // The banner request falls back to user id 0 when nobody is logged in. The course request
        // is skipped in that case, because it needs the user's id and token.
        mHomeTopPresenter.getTopCourse(mUserUtil.getUser() != null ? mUserUtil.getUser().getUserId() : 0);
        if(mUserUtil.getUser() != null){
            mHomeTopPresenter.getMyCourse(mUserUtil.getUser().getUserId(), 0, 10, mUserUtil.getUser().getUserToken(), "ads");
        }
        return mView;
    }

    public List<UserCourse> HeaderReload() {
        // A new UserUtil is built before the user is read, and then both requests follow the same
        // rules as getTopHeader. The returned list is the live field, not a copy, and holds
        // whatever the last setMyCourse stored.
        mUserUtil = new UserUtil(mContext);
        mHomeTopPresenter.getTopCourse(mUserUtil.getUser() == null ? 0 : mUserUtil.getUser().getUserId());
        if (mUserUtil.getUser() != null) {
            mHomeTopPresenter.getMyCourse(mUserUtil.getUser().getUserId(), 0, 10, mUserUtil.getUser().getUserToken(), "ads");
        }

        return mUserCourses;
    }

    private void setBanner(List<UserAdvert> list) {
        //顶部轮播信息 最新信息
        mConvenientBanner.setPages(new CBViewHolderCreator<TopCourseAdapter>() {
            @Override
            public TopCourseAdapter createHolder() {
                return new TopCourseAdapter();
            }
        }, list)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        //开始自动翻页
        mConvenientBanner.startTurning(5000);
    }

    @Override
    public void setTopCourse(ResponseDTO dto) {
        if (dto.getOpResult() == 0) {
            anbaoCourseTV.setVisibility(View.VISIBLE);
            List<UserAdvert> list = (List<UserAdvert>) dto.getOpResultObj();
            // Only lists of at most 10 adverts are stored under the TopCourse key. A list of 12,
            // for example, is still shown in the banner but leaves the previously cached JSON
            // untouched.
            if(list.size()<11) {
                String gsonStr = new Gson().toJson(list);
                mCache.put("TopCourse", gsonStr);
            }
            setBanner(list);

        } else {
            // A non-zero opResult only shows a toast and keeps the current banner.
            Toast.makeText(mContext, "顶部轮播获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The JSCallback overloads are empty in this class.
     */
    @Override
    public void setTopCourse(ResponseDTO dto, JSCallback mCallback, Integer count) {

    }

    @Override
    public void setMyCourse(ResponseDTO dto, JSCallback mCallback, Integer count) {

    }

    @Override
    public void setMyCourse(final HttpResult result) {
        myCourseTV.setVisibility(View.VISIBLE);
        //获取成功
        List<UserCourse> mCourses = (List<UserCourse>) result.getAjaxObject();
        // The list is cleared and refilled rather than replaced, so the reference returned by
        // HeaderReload stays valid. The later setLayoutManager call replaces the linear manager,
        // so the items end up in a two-column grid.
        mUserCourses.clear();
        mUserCourses.addAll(mCourses);
        mMyCourseAdapter = new MyCourseAdapter(mContext, mUserCourses);
        mMyCourseRCV.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCourseRCV.setAdapter(mMyCourseAdapter);
        mMyCourseRCV.setLayoutManager(new GridLayoutManager(mContext,2));
        mMyCourseAdapter.notifyDataSetChanged();

    }

    @Override
    public void setMyCourse(HttpResult result, JSCallback mCallback, Integer count) {

    }
}
