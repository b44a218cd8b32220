/*
 * Builds the home page header that holds an advert banner and a grid of course domains, asking a
 * HomeTopPresenterImpl for its data. The constructor sets up the cache, the user helper and the
 * presenter, which is given this object as its view. getTopHeader must run before any setter,
 * because it is the only place the banner and the RecyclerView are looked up. Only the
 * single-argument setters change anything on screen.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.taobao.weex.bridge.JSCallback;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.presenter.IHomeTopPresenter;
import com.elralia.anpei.presenter.impl.HomeTopPresenterImpl;
import com.elralia.anpei.ui.adapter.CourseDomainAdapter;
import com.elralia.anpei.ui.adapter.TopCourseAdapter;
import com.elralia.anpei.utils.ACache;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IHomeTopView;

import java.util.List;

/**
 * 首页轮播图 + 课程分类
 */

public class HomeTopHeader implements IHomeTopView {
    private Context mContext;
    private UserUtil mUserUtil;
    private ACache mCache;

    private View mView;
    private ConvenientBanner mConvenientBanner;
    private String gsonStr = null;
    private RecyclerView mDomainRCV;
    private CourseDomainAdapter mCourseDomainAdapter;
    private IHomeTopPresenter mHomeTopPresenter;

    public HomeTopHeader(Context mContext) {
        this.mContext = mContext;
        mCache = ACache.get(mContext);
        mUserUtil = new UserUtil(mContext);
        mHomeTopPresenter = new HomeTopPresenterImpl(this);
    }

    /**
     * Inflates the layout with no parent, binds the two widgets and requests banner data, sending
     * user id 0 when nobody is logged in.
     */
    public View getTopHeader() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_top, null);
        mConvenientBanner = (ConvenientBanner) mView.findViewById(R.id.convenientBanner);
        mDomainRCV = (RecyclerView) mView.findViewById(R.id.domainRCV);
        mHomeTopPresenter.getTopCourse(mUserUtil.getUser() == null ? 0 : mUserUtil.getUser().getUserId());
        return mView;
    }

    @Override
    public void setTopCourse(ResponseDTO dto) {
        // An opResult of 0 counts as success: the result object is cast to a list of adverts, each
        // page is drawn by a new TopCourseAdapter, and the two mipmap images serve as the
        // unselected and selected indicator dots. Any other code only shows a toast and leaves the
        // banner as it was.
        if (dto.getOpResult() == 0) {
            //顶部轮播信息 最新信息
            List<UserAdvert> list = (List<UserAdvert>) dto.getOpResultObj();
            mConvenientBanner.setPages(
                    new CBViewHolderCreator<TopCourseAdapter>() {
                        @Override
                        public TopCourseAdapter createHolder() {
                            return new TopCourseAdapter();
                        }
                    }, list)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});

        } else {
            Toast.makeText(mContext, "信息获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The JSCallback overloads have empty bodies in this class.
     */
    @Override
    public void setMyCourse(ResponseDTO dto, JSCallback mCallback, Integer count) {

    }

    @Override
    public void setMyCourse(HttpResult result) {
        //获取成功
        List mUserCourses = (List) result.getAjaxObject();
        // A new adapter is built on every call and the items are laid out four per row; the
        // payload is used as an unchecked raw List.
        mCourseDomainAdapter = new CourseDomainAdapter(mContext, mUserCourses);
        mDomainRCV.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDomainRCV.setAdapter(mCourseDomainAdapter);
    }

    @Override
    public void setMyCourse(HttpResult result, JSCallback mCallback, Integer count) {

    }

    @Override
    public void setTopCourse(ResponseDTO dto, JSCallback mCallback, Integer count) {

    }
}
