/*
 * Lists course categories in a RecyclerView, one text row per CourseSort, all belonging to the one
 * AllCourse given at construction. Tapping a row opens CourseClassifyActivityTest with a Bundle
 * that holds that AllCourse and the tapped category's id. The next screen therefore receives both
 * the domain and the chosen category.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.bean.CourseSort;
import com.elralia.anpei.ui.activity.CourseClassifyActivityTest;

import java.util.List;

/**
 * 课程类型适配器
 */
public class CourseClassifyAdapter extends RecyclerView.Adapter<CourseClassifyAdapter.ViewHolder> {

    private Context mContext;
    private List<CourseSort> mCourseSorts;
    /**
     * The same AllCourse goes into every row's click extras; only the category id differs between
     * rows.
     */
    private AllCourse mAllCourse;

    public CourseClassifyAdapter(Context mContext, List<CourseSort> mCourseSorts, AllCourse mAllCourse) {
        this.mContext = mContext;
        this.mCourseSorts = mCourseSorts;
        this.mAllCourse = mAllCourse;
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the list passed in, and it is read anew on
        // each call.
        return mCourseSorts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_allcourse_classify,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mCourseSortTV.setText(mCourseSorts.get(position).getCourseSortName());

        // A new listener is set on every bind, which replaces the one left on a recycled row. It
        // captures the position passed to this call.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CourseClassifyActivityTest.class);
            Bundle bundle = new Bundle();
            // The keys "courseDomain" and "courseSortId" are what the started activity reads, so
            // renaming either one here breaks that hand-off.
            bundle.putSerializable("courseDomain", mAllCourse);
            bundle.putSerializable("courseSortId", mCourseSorts.get(position).getCourseSortId());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courseSortTV)
        TextView mCourseSortTV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
