/*
 * RecyclerView adapter that lists courses with a cover, a name and a price; tapping a row opens
 * CourseDetailActivity for that course. Each row is built from one layout and connected to its
 * views by ButterKnife in the ViewHolder. onBindViewHolder fills in the text, loads the cover with
 * Picasso and sets the click handler.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.ui.activity.CourseDetailActivity;

import java.util.List;

public class FreeOrPayAdapter extends RecyclerView.Adapter<FreeOrPayAdapter.ViewHolder> {
    private List<Course> mCourses;
    private Context mContext;

    public FreeOrPayAdapter(Context mContext, List<Course> mCourses) {
        this.mContext = mContext;
        this.mCourses = mCourses;
    }

    /**
     * Replaces only the list reference and does not notify the RecyclerView, so the caller has to
     * trigger a refresh before the new rows show.
     */
    public void setCourseList(List<Course> courseList) {
        this.mCourses = courseList;
    }

    @Override
    public int getItemCount() {
        return mCourses.size();
    }

    @Override
    public FreeOrPayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_freeorpay, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FreeOrPayAdapter.ViewHolder holder, final int position) {
        holder.mCourseName.setText(mCourses.get(position).getCourseName());
        // The price is shown as the String.valueOf of its value, with no currency sign or other
        // formatting.
        holder.mCoursePrice.setText(String.valueOf(mCourses.get(position).getCoursePrice()));

        // default_error serves as both placeholder and error image while the cover loads, and for
        // a course without a cover (Picasso refuses an empty path).
        Picasso.with(mContext).load(TextUtils.isEmpty(mCourses.get(position).getCourseCoverImage()) ? null : mCourses.get(position).getCourseCoverImage())
                .error(R.mipmap.default_error)
                .placeholder(R.mipmap.default_error)
                .into(holder.mCourseCover);
        // The listener uses the position captured during this bind. The whole Course is passed as
        // a Serializable extra under the key "courseDetail", so Course must be Serializable.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("courseDetail", mCourses.get(position));
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courseCover)
        ImageView mCourseCover;
        @BindView(R.id.courseName)
        TextView mCourseName;
        @BindView(R.id.coursePrice)
        TextView mCoursePrice;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
