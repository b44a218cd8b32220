/*
 * Shows a list of courses as cards with cover, name, introduction, price, company name, learn
 * count, course period and comment rank. Tapping a card opens CourseDetailActivity with that
 * course. The adapter holds the caller's list by reference. setCourses swaps in a new list and
 * clearAdapter empties the current one in place, and both then notify the RecyclerView so that
 * every visible row is rebound.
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

public class AllCourseAdapterTest extends RecyclerView.Adapter<AllCourseAdapterTest.ViewHolder> {
    private Context mContext;
    private List<Course> mCourses;

    public AllCourseAdapterTest(Context mContext, List<Course> mCourses) {
        this.mContext = mContext;
        this.mCourses = mCourses;
    }

    public void setCourses(List<Course> mCourses) {
        this.mCourses = mCourses;
        this.notifyDataSetChanged();
    }

    /**
     * clear() empties the very list given to the constructor or setCourses, so the caller sees it
     * empty too; an unmodifiable list throws UnsupportedOperationException here.
     */
    public void clearAdapter() {
        this.mCourses.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_allcourse_test, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.courseIntroduceTV.setText(mCourses.get(position).getCourseIntroduce());
        holder.courseNameTV.setText(mCourses.get(position).getCourseName());
        // The price is compared with 0 exactly. A price of 0 shows a fixed label with no currency
        // sign, and any other value is shown after a ¥ sign in Java's string form of the number.
        if(mCourses.get(position).getCoursePrice() == 0) {
            holder.coursePriceTV.setText("免费");
        } else {
            holder.coursePriceTV.setText("¥" + mCourses.get(position).getCoursePrice());
        }
        // Each label is a fixed prefix joined to the raw value, so a null company name shows as
        // the text null.
        holder.trainingTV.setText("培训机构：" + mCourses.get(position).getCompanyName());
        holder.courseNumTV.setText("在学人数：" + mCourses.get(position).getLearnCount());
        holder.studyNumTV.setText("学时数：" + mCourses.get(position).getCoursePeriod());
        holder.ratingBar.setRating(mCourses.get(position).getCommentRank());
        // An empty or null cover path becomes a null load, because Picasso rejects an empty path;
        // a null load just shows the placeholder. The same default image covers loading and
        // failure.
        Picasso.with(mContext)
                .load(TextUtils.isEmpty(mCourses.get(position).getCourseCoverImage()) ? null : mCourses.get(position).getCourseCoverImage())
                .placeholder(R.mipmap.default_error)
                .error(R.mipmap.default_error)
                .into(holder.courseCoverIV);
        // The whole card is the click target, and the course is passed as a Serializable extra
        // under the key courseDetail.
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("courseDetail", mCourses.get(position));
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mCourses.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courseCover)
        ImageView courseCoverIV;
        @BindView(R.id.coursePrice)
        TextView coursePriceTV;
        @BindView(R.id.courseName)
        TextView courseNameTV;
        @BindView(R.id.courseIntroduce)
        TextView courseIntroduceTV;
        @BindView(R.id.training)
        TextView trainingTV;
        @BindView(R.id.courseNum)
        TextView courseNumTV;
        @BindView(R.id.studyNum)
        TextView studyNumTV;
        @BindView(R.id.goodComment)
        TextView goodCommentTV;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
