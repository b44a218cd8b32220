/*
 * Home-screen course list for a RecyclerView that mixes two row layouts in a repeating pattern of
 * five. getItemViewType picks the layout from the position, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder repeats the same position test to cast the holder and fill it
 * from the Course at that position. Both row types load the cover with Picasso and open
 * CourseDetailActivity on tap, with the course attached. The course list is held by reference, so
 * setCourses and clearCourses act on the caller's list.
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.ui.activity.CourseDetailActivity;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Course> mCourses;

    public HomeAdapter(Context context, List<Course> courses) {
        mContext = context;
        mCourses = courses;
    }

    /**
     * Swaps the list without notifying the RecyclerView; the caller must refresh it before the new
     * courses appear.
     */
    public void setCourses(List<Course> courses) {
        mCourses = courses;
    }

    public void clearCourses() {
        // Empties the shared list in place, which also empties the list the caller passed in, then
        // redraws the now empty view.
        mCourses.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the course row. Any other value gets the second layout, and getItemViewType
        // only ever returns 1 in that case.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_course, parent, false);
            return new CourseViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mycourse, parent, false);
            return new MyCourseViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This test must match getItemViewType exactly; otherwise the cast below receives a holder
        // of the other class and throws ClassCastException.
        if (position % 5 < 2) {
            CourseViewHolder courseHolder = (CourseViewHolder) holder;
            courseHolder.courseNameTV.setText(mCourses.get(position).getCourseName());
            courseHolder.courseContent.setText(mCourses.get(position).getCourseIntroduce());
            courseHolder.personNumTV.setText("在学人数：" + String.valueOf(mCourses.get(position).getLearnCount()));
            courseHolder.courseEvaluateTV.setText("评分：");
            // Here the rank drives the rating bar, while the second row type shows the same rank
            // as text.
            courseHolder.ratingBar.setRating(mCourses.get(position).getCommentRank());

            // An empty cover path becomes null because Picasso refuses an empty string.
            // default_error is shown while loading, after a failed load and when there is no
            // cover.
            Picasso.with(mContext).load(TextUtils.isEmpty(mCourses.get(position).getCourseCoverImage()) ? null : mCourses.get(position).getCourseCoverImage())
                    .error(R.mipmap.default_error)
                    .placeholder(R.mipmap.default_error)
                    .into(courseHolder.coursePictureIV);
            // The click handler uses the position captured at bind time and sends that Course as a
            // Serializable extra under the key "courseDetail".
            courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("courseDetail", mCourses.get(position));
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else {
            final MyCourseViewHolder myCourseViewHolder = (MyCourseViewHolder) holder;
            myCourseViewHolder.courseNameTV.setText(mCourses.get(position).getCourseName());
            myCourseViewHolder.courseContentTV.setText(mCourses.get(position).getCourseIntroduce());
            // In this layout the learner count goes into courseStateTV and the rating text into
            // courseDateTV.
            myCourseViewHolder.courseStateTV.setText("在学人数：" + String.valueOf(mCourses.get(position).getLearnCount()));
            myCourseViewHolder.courseDateTV.setText("评分：" + String.valueOf(mCourses.get(position).getCommentRank()));

            Picasso.with(mContext).load(TextUtils.isEmpty(mCourses.get(position).getCourseCoverImage()) ? null : mCourses.get(position).getCourseCoverImage())
                    .error(R.mipmap.default_error)
                    .placeholder(R.mipmap.default_error)
                    .into(myCourseViewHolder.coursePicture);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("courseDetail", mCourses.get(position));
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCourses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions repeat in blocks of five: remainders 0 and 1 give type 0, and remainders 2 to
        // 4 give type 1. Example: position 6 leaves 1, so it is a course row; position 8 leaves 3,
        // so it uses the second layout; position 10 starts a new block with type 0.
        if (position % 5 < 2) {
            return 0;
        } else {
            return 1;
        }
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coursePicture)
        ImageView coursePictureIV;
        @BindView(R.id.courseName)
        TextView courseNameTV;
        @BindView(R.id.courseContent)
        TextView courseContent;
        @BindView(R.id.personNum)
        TextView personNumTV;
        @BindView(R.id.courseEvaluate)
        TextView courseEvaluateTV;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courseName)
        TextView courseNameTV;
        @BindView(R.id.courseContent)
        TextView courseContentTV;
        @BindView(R.id.courseState)
        TextView courseStateTV;
        @BindView(R.id.courseDate)
        TextView courseDateTV;
        @BindView(R.id.coursePicture)
        ImageView coursePicture;

        public MyCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
