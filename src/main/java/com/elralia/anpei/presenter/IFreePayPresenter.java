/*
 * Declares one void paged course query with five primitive int arguments.
 */
package com.elralia.anpei.presenter;

public interface IFreePayPresenter {
    void getCourseBySortId(int domainId, int courseSortId, int start, int length, int type);

}
