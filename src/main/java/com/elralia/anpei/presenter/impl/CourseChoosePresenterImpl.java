/*
 * Loads three lists for a course-selection screen: course domains, the sorts inside one domain,
 * and company class sizes. Each public method subscribes a Subscriber to the matching
 * CourseChooseModelImpl observable through RxManager. All three report to the same
 * IChooseCourseView. They share one failure callback, loadedFaile, so only the message and the
 * success callback differ between them. The calls are independent of each other, and getCourseSort
 * alone takes an argument.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.CompanyClassSizeBean;
import com.elralia.anpei.bean.CourseDomainBean;
import com.elralia.anpei.bean.CouserSortBean;
import com.elralia.anpei.bean.ResultAjax;
import com.elralia.anpei.model.impl.CourseChooseModelImpl;
import com.elralia.anpei.presenter.ICourseChoosePresenter;
import com.elralia.anpei.view.IChooseCourseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CourseChoosePresenterImpl implements ICourseChoosePresenter {
    private IChooseCourseView courseView;
    /**
     * Final and built in the constructor, so every request from this presenter goes through this
     * one model instance.
     */
    private final CourseChooseModelImpl mCourseChooseModel;

    public CourseChoosePresenterImpl(IChooseCourseView courseView) {
        this.courseView = courseView;
        mCourseChooseModel = new CourseChooseModelImpl();
    }
    @Override
    public void getCourseDomain() {
        RxManager.getInstance().doSubscribe(mCourseChooseModel.getCourseDomain(), new Subscriber<ResultAjax<List<CourseDomainBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A stream error gives "网络错误" (network error), while a reply that arrives but is
                // not a success gives "服务器错误" (server error). The view can therefore tell a
                // transport failure from a server refusal.
                courseView.loadedFaile("网络错误");
            }

            @Override
            public void onNext(ResultAjax<List<CourseDomainBean>> resultAjax) {
               // Success is an exact, case-sensitive match of ajaxInfo against "Success". Any
               // other value, "success" included, takes the failure branch.
               if( resultAjax.getAjaxInfo().equals("Success")){
                    List<CourseDomainBean> cs = resultAjax.getAjaxObject();
                   courseView.loadedDomainSuccessful(cs);
               }else {
                   courseView.loadedFaile("服务器错误");
               }
            }
        });
    }
    @Override
    public void getCourseSort(int domainId) {
        Map<String,String> rp = new HashMap<>();
        // The domain id is the only request parameter and is sent as decimal text, so 7 becomes
        // "7".
        rp.put("domainId", String.valueOf(domainId));
        RxManager.getInstance().doSubscribe(mCourseChooseModel.getCouserSort(rp), new Subscriber<ResultAjax<List<CouserSortBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                courseView.loadedFaile("网络错误");
            }

            @Override
            public void onNext(ResultAjax<List<CouserSortBean>> r) {
                if( r.getAjaxInfo().equals("Success")){
                    List<CouserSortBean> sorts = r.getAjaxObject();
                    courseView.loadedSortSuccessful(sorts);
                }else {
                    courseView.loadedFaile("服务器错误");
                }
            }
        });


    }

    @Override
    public void getCompanySize() {
        RxManager.getInstance().doSubscribe(mCourseChooseModel.getCompanyClassSize(), new Subscriber<ResultAjax<List<CompanyClassSizeBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                courseView.loadedFaile("网络错误");
            }

            @Override
            public void onNext(ResultAjax<List<CompanyClassSizeBean>> ca) {
                // Same success test as the other two methods. The list in ajaxObject is handed to
                // the view as it is, so an empty list reaches the view as an empty list.
                if( ca.getAjaxInfo().equals("Success")){
                    List<CompanyClassSizeBean> sizes = ca.getAjaxObject();
                    courseView.loadedCompanySizeSuccessful(sizes);
                }else {
                    courseView.loadedFaile("服务器错误");
                }
            }
        });
    }
}
