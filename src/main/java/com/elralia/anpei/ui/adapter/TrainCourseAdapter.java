/*
 * Lists the user's training courses, each with a cover image, name, start time, cutoff date and
 * price behind fixed Chinese labels. Tapping a row opens CourseDetailActivity with a Course
 * carrying the id and name. The list comes from the constructor and can be swapped with
 * setTrainCourses.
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
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.ui.activity.CourseDetailActivity;

import java.util.List;

public class TrainCourseAdapter extends RecyclerView.Adapter <TrainCourseAdapter.ViewHolder>{

    private Context mContext;
    private List<UserCourse> mUserCourses;

    public TrainCourseAdapter(Context context,List<UserCourse> trains){
        mContext = context;
        mUserCourses =trains;
    }

    /**
     * Replaces the reference only. The RecyclerView must be notified separately, or it keeps
     * showing the old rows.
     */
    public void setTrainCourses(List<UserCourse> trainCourses){
        this.mUserCourses = trainCourses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_traincourse, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each text is a label joined to the raw getter value, so a null value shows as the text
        // "null". The start-time label is filled from getBuyTime.
        holder.mCourseNameTV.setText("课程名称："+mUserCourses.get(position).getCourseName());
        holder.mBuyTimeTV.setText("开始时间："+mUserCourses.get(position).getBuyTime());
        holder.mEndTimeTV.setText("截止时间："+mUserCourses.get(position).getCutoffDate());
        // String.valueOf prints the price as its numeric type formats it, with no currency
        // formatting.
        holder.mPriceTV.setText("价格："+String.valueOf(mUserCourses.get(position).getCoursePrice()));
        //加载图片到imageiew
        Picasso.with(mContext).load(TextUtils.isEmpty(mUserCourses.get(position).getCourseCoverImage()) ? null : mUserCourses.get(position).getCourseCoverImage())
                .placeholder(R.mipmap.video)
                .error(R.mipmap.video)
                .into(holder.mCourseIV);

        // Rebuilds a Course from the row's id and name and passes it as a Serializable extra under
        // "courseDetail".
        holder.itemView.setOnClickListener(v -> {
            Course course = new Course();
            course.setCourseId(mUserCourses.get(position).getCourseId());
            course.setCourseName(mUserCourses.get(position).getCourseName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("courseDetail",course);
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mUserCourses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        //课程图片
        @BindView(R.id.courseImage)
        ImageView mCourseIV;
        //课程名称
        @BindView(R.id.courseName)
        TextView mCourseNameTV;
        //课程开始时间
        @BindView(R.id.buyTime)
        TextView mBuyTimeTV;
        //课程结束时间
        @BindView(R.id.endTime)
        TextView mEndTimeTV;
        //课程价格
        @BindView(R.id.price)
        TextView mPriceTV;

        /**
         * Fills the five annotated fields from the row through the generated binding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
