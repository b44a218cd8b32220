/*
 * Loads the good, recommended, top and hot course lists for a course-browsing view through one
 * course model, which gets this presenter as its listener. Each getter only forwards its paging or
 * user arguments. Replies are sorted by request code, and they come in two shapes: HttpResult for
 * codes 2, 3 and 4, and ResponseDTO for code 1.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IAllCourseTestPresenter;
import com.elralia.anpei.view.IAllCourseTestView;

public class AllCourseTestPresenterImpl implements IAllCourseTestPresenter,ICourseModel.ICourseListener {

    private IAllCourseTestView mAllCourseView;
    private ICourseModel mCourseModel;

    public AllCourseTestPresenterImpl(IAllCourseTestView allCourseView) {
        this.mAllCourseView = allCourseView;
        mCourseModel = new CourseModelImpl(this);
    }


    @Override
    public void getGoodCourse(int currentPage, int pageSize) {
        mCourseModel.getGoodCourse(currentPage, pageSize);
    }

    @Override
    public void getRecommendCourse(int userId, int currentPage, int pageSize) {
        mCourseModel.getRecommendCourse(userId, currentPage, pageSize);
    }

    @Override
    public void getTopCourse(Integer userId) {
        mCourseModel.getTopCourse(userId);
    }

    @Override
    public void getHotCourse(int currentPage, int pageSize) {
        mCourseModel.getHotCourse(currentPage, pageSize);
    }

    @Override
    public void onSuccess(HttpResult result, int requestCode) {
        // With a null view the reply is dropped. Otherwise hideProgress runs after every
        // HttpResult reply, including one whose code is not 2, 3 or 4.
        if (mAllCourseView != null){
            if(requestCode == 2){
                mAllCourseView.setRecommendCourses(result);
            }else if(requestCode == 3){
                mAllCourseView.setHotCourses(result);
            }else if(requestCode == 4){
                mAllCourseView.setGoodCourses(result);
            }

            mAllCourseView.hideProgress();
        }
    }

    @Override
    public void onSuccess(ResponseDTO dto, int requestCode) {
        // Top courses come back as a ResponseDTO rather than an HttpResult, so they are handled in
        // this overload under code 1. Any other code is ignored.
        if(requestCode == 1){
            mAllCourseView.setTopCourses(dto);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFailure(String message) {

    }
}
