/*
 * Shows a list of courses in a RecyclerView, one row per Course with its cover image, name and
 * price. The adapter keeps the caller's list itself rather than a copy, so getCourses and clear
 * act on the same list the rows are drawn from. Neither clear nor any other method here notifies
 * the RecyclerView, so callers must do that after changing the list.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

public class CourseAdapter  extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private Context mContext;

    private List<Course> mCourses;

    public CourseAdapter(Context context, List<Course> mCourses) {
        this.mContext = context;
        this.mCourses = mCourses;
    }

    public List<Course> getCourses() {
        return  mCourses;
    }

    public void clear() {
        mCourses.clear();
    }

    @Override
    public CourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView stays in charge of adding it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_course, parent,false);
        return new CourseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseAdapter.ViewHolder holder, final int position) {
        holder.mCourseContent.setText(mCourses.get(position).getCourseName());
        // The price is shown as the plain String.valueOf of the getter's value, with no currency
        // formatting.
        holder.mCoursePrice.setText(String.valueOf(mCourses.get(position).getCoursePrice()));
        // A fixed suffix is appended to the cover image address before Picasso loads it into the
        // picture view.
        Picasso.with(mContext).load(mCourses.get(position).getCourseCoverImage()+"@!web200200").into(holder.mCoursePicture);

    }

    @Override
    public int getItemCount() {
        return mCourses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coursePicture)
        ImageView mCoursePicture;
        @BindView(R.id.courseContent)
        TextView mCourseContent;
        @BindView(R.id.coursePrice)
        TextView mCoursePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @BindView fields through
            // CourseAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
