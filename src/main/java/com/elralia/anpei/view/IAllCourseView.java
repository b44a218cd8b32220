/*
 * Receives the full course list wrapped in an HttpResult.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public interface IAllCourseView {

    public abstract void setAllCourse(HttpResult httpResult);

}
