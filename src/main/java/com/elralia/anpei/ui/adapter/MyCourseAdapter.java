/*
 * Shows the user's courses in a RecyclerView. Each row gets the course name, a circular progress
 * of studied videos over total videos, a background chosen from that percentage, and a cover
 * image. Tapping a row opens CourseDetailActivity with a Course holding only the id and name. The
 * list passed to the constructor is kept by reference, and no method here replaces it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.myview.CircleProgressView;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter <MyCourseAdapter.ViewHolder>{
    private Context mContext;
    private List<UserCourse> mUserCourses;
    /**
     * Scratch value shared by all rows: each bind overwrites it before using it, so it holds
     * meaning only inside one onBindViewHolder call.
     */
    private int mRatio;

    public MyCourseAdapter(Context context, List<UserCourse> userCourses){
        mContext = context;
        mUserCourses = userCourses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mycourse_progress, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A course with zero videos shows 0% instead of dividing by zero.
        if (mUserCourses.get(position).getVideosCount() == 0){
            mRatio = 0;
        }else {
            // Integer percentage: multiplying before dividing keeps precision, e.g. 3 studied of 8
            // gives 300/8 = 37, where 3/8*100 would give 0.
            mRatio = mUserCourses.get(position).getStudyCount()*100/mUserCourses.get(position).getVideosCount();
        }

        holder.courseNameTV.setText(mUserCourses.get(position).getCourseName());
        // The hint reads studied/total followed by 课程, e.g. "3/8课程".
        holder.mCircleProgressView.setmTxtHint2(mUserCourses.get(position).getStudyCount()+"/"+mUserCourses.get(position).getVideosCount()+"课程");
        holder.mCircleProgressView.setProgress(mRatio);
        holder.llBg.setBackgroundResource(setBg(mRatio));
        // An empty cover path becomes null so Picasso makes no request and shows the placeholder.
        // Placeholder and error are both default_error, so missing and failed covers look the
        // same.
        Picasso.with(mContext).load(TextUtils.isEmpty(mUserCourses.get(position).getCourseCoverImage()) ? null : mUserCourses.get(position).getCourseCoverImage())
                .error(R.mipmap.default_error).placeholder(R.mipmap.default_error).into(holder.coursePicture);

        //点击非按钮部分跳转显示课程视频的页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id and name are copied into the Course. It travels as a Serializable extra
                // under the key "courseDetail".
                Course course = new Course();
                course.setCourseId(mUserCourses.get(position).getCourseId());
                course.setCourseName(mUserCourses.get(position).getCourseName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("courseDetail",course);
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserCourses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cpv)
        CircleProgressView mCircleProgressView;

        @BindView(R.id.text_course_name)
        TextView courseNameTV;

        @BindView(R.id.ll_bg)
        LinearLayout llBg;

        @BindView(R.id.coursePicture)
        ImageView coursePicture;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Maps a percentage to a background in 20-point bands: 0–19 lv_0, 20–39 lv_20, 40–59 lv_40,
     * 60–79 lv_80, and anything else, including 100, lv_100. For example, 37 gives lv_20.
     */
    private  int setBg(int progress) {
        if (progress >= 0 && progress < 20) {
            return R.mipmap.lv_0;

        } else if (progress >= 20 && progress < 40) {
            return R.mipmap.lv_20;

        } else if (progress >= 40 && progress < 60) {
            return R.mipmap.lv_40;

        } else if (progress >= 60 && progress < 80) {
            return R.mipmap.lv_80;

        } else{
            return R.mipmap.lv_100;
        }
    }
}
