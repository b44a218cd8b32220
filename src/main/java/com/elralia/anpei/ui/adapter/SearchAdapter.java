/*
 * Reuses FreeOrPayAdapter's course rows unchanged for search results, and adds only a public way
 * to swap in a new result list.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;

import com.elralia.anpei.bean.Course;

import java.util.List;

/**
 * Search results: the same course rows as FreeOrPayAdapter (cover, name, price; a tap opens the
 * course's detail screen).
 */
public class SearchAdapter extends FreeOrPayAdapter {

    public SearchAdapter(Context context, List<Course> courses) {
        super(context, courses);
    }

    /**
     * Swaps the list reference only. Rows update after the caller calls a notify method.
     */
    public void setCourses(List<Course> courses) {
        setCourseList(courses);
    }
}
