/*
 * Lists the user's purchased courses. Each row shows name, buy time, cutoff date, buy and rest
 * counts and a cover, with a button that opens AsignCourseActivity for that course. Rows are read
 * straight from the held list. setCourseList replaces that list without notifying the
 * RecyclerView, so bound rows keep their old content until they are rebound.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.ui.activity.AsignCourseActivity;

import java.util.List;

public class BuyedCourseAdapter extends RecyclerView.Adapter<BuyedCourseAdapter.ViewHolder> {
    private List<UserCourse> mUserCourses;
    private Context mContext;

    public BuyedCourseAdapter(Context mContext, List<UserCourse> mUserCourses) {
        this.mContext = mContext;
        this.mUserCourses = mUserCourses;
    }

    public void setCourseList(List<UserCourse> mUserCourses) {
        this.mUserCourses = mUserCourses;
    }

    @Override
    public int getItemCount() {
        // A null list fails here, and an empty one shows no rows.
        return mUserCourses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_buyedcourse, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mCourseNameTV.setText(mUserCourses.get(position).getCourseName());
        holder.mBuyTimeTV.setText("购买时间：" + mUserCourses.get(position).getBuyTime());
        holder.mEndTimeTV.setText("截止日期：" + mUserCourses.get(position).getCutoffDate());
        holder.mBuyNumTV.setText("购买数量：" + String.valueOf(mUserCourses.get(position).getBuyNum()));
        holder.mRestNumTV.setText("剩余数量：" + String.valueOf(mUserCourses.get(position).getRestNum()));
        // An empty cover path becomes a null load, so Picasso shows the course placeholder instead
        // of rejecting the empty string. The same image also covers a failed load.
        Picasso.with(mContext).load(TextUtils.isEmpty(mUserCourses.get(position).getCourseCoverImage()) ? null : mUserCourses.get(position).getCourseCoverImage()).placeholder(R.mipmap.course).error(R.mipmap.course).into(holder.mCourseImageIV);
        // Each bind sets a new listener, replacing the one left by the holder's previous row.
        holder.mDivideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AsignCourseActivity.class);
                Bundle mBundle = new Bundle();
                // The whole UserCourse goes to AsignCourseActivity as a Serializable extra under
                // the key userCourse.
                mBundle.putSerializable("userCourse", mUserCourses.get(position));
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courseImage)
        ImageView mCourseImageIV;
        @BindView(R.id.courseName)
        TextView mCourseNameTV;
        @BindView(R.id.buyTime)
        TextView mBuyTimeTV;
        @BindView(R.id.endTime)
        TextView mEndTimeTV;
        @BindView(R.id.buyNum)
        TextView mBuyNumTV;
        @BindView(R.id.restNum)
        TextView mRestNumTV;
        @BindView(R.id.divideBtn)
        Button mDivideBtn;

        /**
         * ButterKnife.bind runs BuyedCourseAdapter$ViewHolder_ViewBinding, which fills the seven
         * fields above; a view id missing from adapter_buyedcourse throws here.
         */
        public ViewHolder(View itemview){
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }
}
