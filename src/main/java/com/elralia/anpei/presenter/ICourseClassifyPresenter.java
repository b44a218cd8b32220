package com.elralia.anpei.presenter;

public interface ICourseClassifyPresenter {
    /**
     * Takes a domainId, like ICourseChoosePresenter.getCourseSort.
     */
    void getCourseSort(int domainId);
}
