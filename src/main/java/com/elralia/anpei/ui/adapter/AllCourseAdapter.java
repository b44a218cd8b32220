/*
 * Lists course domains. Each row shows a domain name, a round logo and a nested three-column grid
 * of that domain's course sorts built by CourseClassifyAdapter. Every count and bind reads
 * straight from the held list. setAllCourses swaps that list without notifying the RecyclerView,
 * so rows already bound keep their old content until they are rebound. Tapping a row's title area
 * opens CourseClassifyActivityTest with the domain and its first sort.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.ui.activity.CourseClassifyActivityTest;
import com.elralia.anpei.utils.CircleTransform;

import java.util.List;

public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.ViewHolder> {
    private Context mContext;
    private List<AllCourse> mAllCourses;

    public AllCourseAdapter(Context mContext, List<AllCourse> mAllCourses) {
        this.mContext = mContext;
        this.mAllCourses = mAllCourses;
    }

    public void setAllCourses(List<AllCourse> mAllCourses) {
        this.mAllCourses = mAllCourses;
    }

    @Override
    public int getItemCount() {
        // A null list fails here with NullPointerException, and an empty list shows no rows.
        return mAllCourses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row's layout params resolve against
        // the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_allcourse, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mClassifyTV.setText(mAllCourses.get(position).getDomainName());
        // Each bind gives the nested list a new grid manager and a new CourseClassifyAdapter, so a
        // recycled holder never keeps the previous domain's sorts.
        holder.mSpecificRCV.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.mSpecificRCV.setAdapter(new CourseClassifyAdapter(mContext, mAllCourses.get(position).getCourseSorts(), mAllCourses.get(position)));
        // The logo covers loading, failure and a domain without an image (Picasso refuses an empty
        // path), and CircleTransform crops the image to a circle.
        Picasso.with(mContext).load(TextUtils.isEmpty(mAllCourses.get(position).getDomainImage()) ? null : mAllCourses.get(position).getDomainImage()).error(R.mipmap.title_logo).placeholder(R.mipmap.title_logo).transform(new CircleTransform()).into(holder.mClassifyIV);
        holder.mTitleLayout.setOnClickListener(view -> {
            // The classify screen opens on a sort, so a domain without sorts opens nothing.
            if (mAllCourses.get(position).getCourseSorts().isEmpty()) {
                return;
            }
            Intent intent = new Intent(mContext, CourseClassifyActivityTest.class);
            Bundle bundle = new Bundle();
            // The whole domain object travels in the bundle, which putSerializable allows only
            // because AllCourse is Serializable.
            bundle.putSerializable("courseDomain", mAllCourses.get(position));
            // The first sort's id goes to the classify screen with the domain.
            bundle.putSerializable("courseSortId", mAllCourses.get(position).getCourseSorts().get(0).getCourseSortId());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleLayout)
        RelativeLayout mTitleLayout;
        @BindView(R.id.classifyTV)
        TextView mClassifyTV;
        @BindView(R.id.classifyIV)
        ImageView mClassifyIV;
        @BindView(R.id.specificRCV)
        RecyclerView mSpecificRCV;

        /**
         * ButterKnife.bind finds AllCourseAdapter$ViewHolder_ViewBinding by this holder's class
         * name and runs it, filling the four fields above. A view id missing from
         * adapter_allcourse throws here, once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
