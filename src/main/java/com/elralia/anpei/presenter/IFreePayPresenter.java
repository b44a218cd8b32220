package com.elralia.anpei.presenter;

public interface IFreePayPresenter {
    /**
     * Five int parameters in a row, so swapping two still compiles silently.
     */
    void getCourseBySortId(int subildType, int sortId, int courseId, int userId, int companyId);

}
