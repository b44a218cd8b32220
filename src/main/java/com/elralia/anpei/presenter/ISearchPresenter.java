/*
 * Declares one void course search by name with int start and limit.
 */
package com.elralia.anpei.presenter;

public interface ISearchPresenter {
    void searchCourse(String courseName, int start, int limit);
}
