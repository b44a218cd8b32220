/*
 * Supplies the top-of-home data: promoted courses as a UserAdvert list, the user's study courses,
 * and a training-play record. There are two routes. In the listener route, getTopCourse and
 * getMyCourse call a CourseModelImpl, and replies come back tagged with what: tag 1 on the
 * ResponseDTO callback for top courses, and tag 2 on the HttpResult callback for study courses.
 * The JSCallback overloads subscribe to CourseManager directly on an io thread, receive on the
 * main thread, and pass each result with block and type to the view. No progress indicator is
 * handled in this class.
 */
package com.elralia.anpei.presenter.impl;

import android.util.Log;

import com.taobao.weex.bridge.JSCallback;
import com.elralia.anpei.api.manager.CourseManager;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.TrainPlay;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IHomeTopPresenter;
import com.elralia.anpei.view.IHomeTopView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeTopPresenterImpl implements IHomeTopPresenter, ICourseModel.ICourseListener {

    private IHomeTopView mHomeTopView;
    private ICourseModel mCourseModel;


    public HomeTopPresenterImpl(IHomeTopView homeTopView) {
        this.mHomeTopView = homeTopView;
        this.mCourseModel = new CourseModelImpl(this);
    }

    public HomeTopPresenterImpl() {

    }

    @Override
    public void getTopCourse(Integer userId) {
        mCourseModel.getTopCourse(userId);
    }

    @Override
    public void getMyCourse(int userId, int pageIndex, int pageSize, String sessionId, String userDevice) {
        mCourseModel.getStudyCourse(userId, pageIndex, pageSize, sessionId, userDevice);
    }

    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        // Only tag 2, the study-course list, is handled here; the top-course reply arrives as a
        // ResponseDTO through the other onSuccess.
        if (mHomeTopView != null && what == 2) {
            mHomeTopView.setMyCourse(httpResult);
        }

    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {
        // Tag 1 carries the top-course reply from getTopCourse.
        if(what == 1){
            mHomeTopView.setTopCourse(responseDTO);
        }
    }


    @Override
    public void onFailure() {

    }

    @Override
    public void onFailure(String message) {}

    /**
     * The UserAdvert list goes to the view together with block and type, so the view can reply to
     * the JavaScript caller that asked.
     */
    public void getTopCourse(Integer userId, final JSCallback block, final Integer type){
        CourseManager.getTopCourse(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDTO<List<UserAdvert>>>() {
                    @Override
                    public void call(ResponseDTO<List<UserAdvert>> listResponseDTO) {
                        mHomeTopView.setTopCourse(listResponseDTO,block,type);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches one page of study courses with the same threading as getTopCourse, handing the
     * HttpResult, block and type to the view.
     */
    public void getMyCourse(int userId, int pageIndex, int pageSize, String sessionId, String userDevice,final JSCallback block,final Integer type){
        CourseManager.getStudyCourse(userId, pageIndex, pageSize, sessionId, userDevice).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResult<List<UserCourse>>>() {
                    @Override
                    public void call(HttpResult<List<UserCourse>> listHttpResult) {
                        mHomeTopView.setMyCourse(listHttpResult,block,type);


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * The TrainPlay response goes to the same setMyCourse name as the study-course list. The
     * view's overloads, chosen by argument type, decide how it is handled.
     */
    public void getTrainPlay(Integer userId, String sessionId, String userDevice,JSCallback block,Integer type){
        CourseManager.trainPlay(userId,sessionId,userDevice).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDTO<TrainPlay>>() {
                    @Override
                    public void call(ResponseDTO<TrainPlay> trainPlayResponseDTO) {
                        Log.i("jzy", "call: pre");
                        mHomeTopView.setMyCourse(trainPlayResponseDTO,block,type);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


    }

}
