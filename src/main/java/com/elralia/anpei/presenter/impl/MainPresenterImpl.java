/*
 * Sends a device and login log record to the server through a CourseModelImpl that reports back to
 * this presenter. addLog forwards all fields unchanged. onSuccess passes the HttpResult to the
 * view only when the reply is tagged 2 and the view is set, and the other callbacks do nothing.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IMainPresenter;
import com.elralia.anpei.view.IMainView;

public class MainPresenterImpl implements IMainPresenter, ICourseModel.ICourseListener {

    private IMainView mMainView;
    private ICourseModel mCourseModel;


    public MainPresenterImpl(IMainView mainView) {
        this.mMainView = mainView;
        this.mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void addLog(String logIp, String loginDate, int phoneModel, String systemVersion, String softVersion, String uuidString) {
        mCourseModel.addLog(logIp,loginDate,phoneModel,systemVersion,softVersion,uuidString);
    }

    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        // Tag 2 marks the log reply, since other course replies would share this listener.
        if (mMainView != null&&what == 2){
            mMainView.setLogBack(httpResult);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {

    }

    @Override
    public void onFailure(String message) {

    }
}
