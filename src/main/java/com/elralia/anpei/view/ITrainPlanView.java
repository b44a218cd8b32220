/*
 * Receives a training plan, an error code, or the pay info for a user course package.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.TrainPlanBean;
import com.elralia.anpei.bean.UserCoursePackagePayBean;

public interface ITrainPlanView {

    public void loadSuccess(TrainPlanBean planBean);

    public void showError(String code);

    public void loadPayInfo(UserCoursePackagePayBean userCoursePackagePayBean);

}
