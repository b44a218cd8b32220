/*
 * Fills a fixed grid of eight course-domain tiles from a list of AllCourse. Tiles 0 to 6 cycle
 * through the first three domains by position modulo 3, each showing a name and a circular image.
 * Tapping one of them opens CourseClassifyActivityTest with that domain and the id of its first
 * category. Tile 7 carries a fixed label and a default image, and tapping it switches
 * MainActivity's static ViewPager to page 1 instead.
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
import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.ui.activity.CourseClassifyActivityTest;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.utils.CircleTransform;

import java.util.List;

/**
 * 课程领域适配器
 */
public class CourseDomainAdapter extends RecyclerView.Adapter<CourseDomainAdapter.ViewHolder> {

    private Context mContext;
    private List<AllCourse> mCourseDomains;

    public CourseDomainAdapter(Context context, List<AllCourse> mCourseDomains) {
        this.mContext = context;
        this.mCourseDomains = mCourseDomains;
    }

    /**
     * Replaces only the list reference, so the grid keeps showing old data until the caller
     * notifies the adapter.
     */
    public void setDomainList(List<AllCourse> mCourseDomains) {
        this.mCourseDomains = mCourseDomains;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_coursedomain_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Index 7 is the last of the eight tiles counted by getItemCount.
        if (position == 7) {
            holder.domainTV.setText("更多课程");
            holder.domainIV.setBackgroundResource(R.mipmap.default_avatar);
        } else {
            // position%3 maps tiles 0 to 6 onto domains 0,1,2,0,1,2,0; for example, tile 4 gives
            // 4%3 = 1, the second domain. The list therefore needs at least three entries.
            holder.domainTV.setText(mCourseDomains.get(position%3).getDomainName());
            // Picasso rejects an empty path string, so an empty image address is turned into null
            // before loading. CircleTransform is applied to the loaded bitmap.
            Picasso.with(mContext).load(TextUtils.isEmpty(mCourseDomains.get(position%3).getDomainImage()) ? null : mCourseDomains.get(position%3).getDomainImage()).transform(new CircleTransform()).into(holder.domainIV);
        }
        holder.itemView.setOnClickListener(v -> {
            if (position != 7) {
                Intent intent = new Intent(mContext, CourseClassifyActivityTest.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("courseDomain", mCourseDomains.get(position%3));
                // Uses the domain's first CourseSort, so every domain that reaches this line needs
                // at least one category.
                bundle.putSerializable("courseSortId", mCourseDomains.get(position%3).getCourseSorts().get(0).getCourseSortId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                // Reaches into MainActivity through its static mViewPager field, so that field
                // must already be set when this tile is tapped.
                MainActivity.mViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always eight tiles, whatever number of domains the list holds.
        return 8;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.domainIV)
        ImageView domainIV;
        @BindView(R.id.domainTV)
        TextView domainTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
