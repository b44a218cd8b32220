/*
 * Loads the home screen's course lists by two routes. In the listener route, getCourse and
 * getRecommendCourse show progress and call a CourseModelImpl. Its replies arrive in onSuccess
 * tagged with what: 1 for the plain course list and 2 for recommendations. The second
 * getRecommendCourse overload skips the model. It subscribes to CourseManager on an io thread,
 * receives on the Android main thread, and hands the result, together with the JSCallback and
 * type, to the view.
 */
package com.elralia.anpei.presenter.impl;

import com.taobao.weex.bridge.JSCallback;
import com.elralia.anpei.api.manager.CourseManager;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IHomePresenter;
import com.elralia.anpei.view.IHomeView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenterImpl implements IHomePresenter, ICourseModel.ICourseListener {

    private IHomeView mHomeView;
    private ICourseModel mCourseModel;

    public HomePresenterImpl(IHomeView homeView) {
        this.mHomeView = homeView;
        this.mCourseModel = new CourseModelImpl(this);
    }

    public HomePresenterImpl() {

    }

    @Override
    public void getCourse(int pageIndex, int pageSize) {
        mHomeView.showProgress();
        mCourseModel.getCourse(pageIndex, pageSize);
    }

    @Override
    public void getRecommendCourse(int userId, int pageIndex, int pageSize) {
        mHomeView.showProgress();
        mCourseModel.getRecommendCourse(userId, pageIndex, pageSize);
    }

    /**
     * what selects the target: a reply tagged 1 goes to setCourse and one tagged 2 goes to
     * setRecommendCourse, each then hiding progress. Any other tag, or a null view, is ignored.
     */
    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        if (mHomeView != null) {
            if (what == 1){
                mHomeView.setCourse(httpResult);
                mHomeView.hideProgress();
            } else if (what == 2) {
                mHomeView.setRecommendCourse(httpResult);
                mHomeView.hideProgress();
            }

        }
    }

    @Override
    public void onFailure() {
        // A failure reports the missing network first and then hides the progress shown by the
        // request methods.
        mHomeView.showNoNetWork();
        mHomeView.hideProgress();
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {

    }

    @Override
    public void onFailure(String message) {

    }


    /**
     * block and type are not used here; they travel with the result to the view so it can answer
     * the JavaScript caller that asked.
     */
    public void getRecommendCourse(int userId, int pageIndex, int pageSize,final JSCallback block, final Integer type) {

        // subscribeOn moves the network call to an io thread, and observeOn brings the result back
        // to the main thread, where the view can be updated.
        CourseManager.getRecommendCourse(userId, pageIndex, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResult<List<Course>>>() {
                    @Override
                    public void call(HttpResult<List<Course>> listResultDTO) {
                        mHomeView.setRecommendCourse(listResultDTO,block,type);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
