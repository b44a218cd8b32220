package com.elralia.anpei.presenter;

public interface ICourseClassifyPresenter {
    /**
     * Takes a domainId, unlike ICourseChoosePresenter.getCourseSort, which takes a sortId.
     */
    void getCourseSort(int domainId);
}
