/*
 * Lists province names in a RecyclerView, one TextView per row. The backing list comes from the
 * constructor and can later be swapped with setProvinces.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Province;

import java.util.List;

public class ProvinceAdapterTest extends RecyclerView.Adapter<ProvinceAdapterTest.ViewHolder> {

    private Context mContext;
    private List<Province> mProvinces;

    public ProvinceAdapterTest(Context context,List<Province> provinces) {
        mContext = context;
        this.mProvinces = provinces;
    }

    /**
     * Only swaps the reference. The adapter is not told to refresh, so the caller has to notify
     * the RecyclerView before the new list shows.
     */
    public void setProvinces(List<Province> provinces){
        this.mProvinces = provinces;
    }


    @Override
    public int getItemCount() {
        // The row count is the current list's size, so rows always match whichever list was last
        // set.
        return mProvinces.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_province, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textNameTV.setText(mProvinces.get(position).getProvinceName());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textName)
        TextView textNameTV;

        /**
         * Fills textNameTV from the item view through the generated binding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
