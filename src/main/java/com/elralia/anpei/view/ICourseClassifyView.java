/*
 * Receives course classification data as an HttpResult, with calls to show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public interface ICourseClassifyView {
    public abstract void setCourseClassify(HttpResult paramHttpResult);

    public abstract void showProgress();

    public abstract void hideProgress();
}
