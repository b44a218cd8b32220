/*
 * Backs an AdapterView of course categories, showing each CourseSort name and highlighting one
 * selected position in green while the others stay gray. The selected index starts as the
 * constructor's position argument and can be moved with setSelection. setSelection does not redraw
 * anything itself, so the caller must then ask the view to redraw, for example with
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.CourseSort;

import java.util.List;

/**
 * 课程类型适配器
 */
public class CourseClassifyAdapterTest extends BaseAdapter {

    private Context mContext;
    private List<CourseSort> mCourseSorts;

    /**
     * Index of the highlighted row. A value of -1, or any value outside 0 to getCount()-1, leaves
     * every row gray.
     */
    private int clickTemp = -1;
    private int firstPosition = 0;

    public CourseClassifyAdapterTest(Context mContext, List<CourseSort> mCourseSorts, int position) {
        this.mContext = mContext;
        this.mCourseSorts = mCourseSorts;
        this.clickTemp = position;
    }

    //改变默认选项
    public void setSelection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return mCourseSorts.size();
    }

    @Override
    public Object getItem(int i) {
        return mCourseSorts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_allcourse_classify,parent,false);
            holder = new ViewHolder();
            holder.mCourseSortTV = (TextView) convertView.findViewById(R.id.courseSortTV);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the colour and the background, so a recycled row that was highlighted
        // before is reset. For example, with clickTemp 2 only row 2 turns green.
        if (clickTemp == position) {
            holder.mCourseSortTV.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.mCourseSortTV.setBackgroundResource(R.mipmap.rectangle_button_green);
        } else {
            holder.mCourseSortTV.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.mCourseSortTV.setBackgroundResource(R.mipmap.rectangle_button_gray);
        }
        holder.mCourseSortTV.setText(mCourseSorts.get(position).getCourseSortName());
        return convertView;
    }

    public  class  ViewHolder {
        public TextView mCourseSortTV;
    }
}
