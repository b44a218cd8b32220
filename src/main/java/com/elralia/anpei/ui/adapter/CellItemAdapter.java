/*
 * Shows a list of UserCell entries, each as a row with a title and an icon that Picasso loads from
 * getCellImage. Clicking a row maps the cell's jump number to an activity to start. Nothing is
 * shared between rows beyond the context and the list.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.UserCell;
import com.elralia.anpei.ui.activity.AboutAppActivity;
import com.elralia.anpei.ui.activity.BuyedCourseActivity;
import com.elralia.anpei.ui.activity.CertificateActivity;
import com.elralia.anpei.ui.activity.ExamActivity;
import com.elralia.anpei.ui.activity.ManagerUserActivity;
import com.elralia.anpei.ui.activity.TrainPlanActivity;

import java.util.List;

public class CellItemAdapter extends RecyclerView.Adapter<CellItemAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference and has no setter, so any change to it must be followed by a
     * notify call on this adapter.
     */
    private List<UserCell> mCells;

    public CellItemAdapter(Context context, List<UserCell> cells) {
        mContext = context;
        mCells = cells;
    }

    @Override
    public int getItemCount() {
        return mCells.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_cellitem,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mCellNameTV.setText(mCells.get(position).getCellTitle());
        // Picasso fetches the image asynchronously into mCellSignIV. mCellInIV is never set here,
        // so it keeps whatever the layout declares.
        Picasso.with(mContext).load(mCells.get(position).getCellImage()).into(viewHolder.mCellSignIV);
        viewHolder.itemView.setOnClickListener(v ->{
            // The jump number is read at click time from the cell at the position captured during
            // binding.
            int cellJumpNum = mCells.get(position).getCellJumpNum();
            // 0 opens the training plan, 2 About, 3 bought courses, 4 the manager user list and
            // 101 certificates. 100 and 102 both open ExamActivity and differ only in examType. 1
            // and any unlisted value do nothing.
            switch (cellJumpNum){
                case 0:
                    Intent trainPlanIntent = new Intent(mContext, TrainPlanActivity.class);
                    mContext.startActivity(trainPlanIntent);
                    break;
                case 1:
                    break;
                case 2:
                    //关于我们
                    Intent aboutAppIntent = new Intent(mContext, AboutAppActivity.class);
                    mContext.startActivity(aboutAppIntent);
                    break;
                case 3:
                    //我的课程
                    Intent myCourseIntent = new Intent(mContext, BuyedCourseActivity.class);
                    mContext.startActivity(myCourseIntent);
                    break;
                case 4:
                    //管理员用户列表
                    Intent managerUserIntent = new Intent(mContext, ManagerUserActivity.class);
                    mContext.startActivity(managerUserIntent);
                    break;
                case 100:
                    Intent examIntent = new Intent(mContext, ExamActivity.class);
                    // Jump number 100 passes examType 0, while 102 passes examType 1.
                    examIntent.putExtra("examType",0);
                    Log.d("examType", "onBindViewHolder:0");
                    mContext.startActivity(examIntent);
                    break;
                case 101:
                    //我的证书
                    Intent certificateIntent = new Intent(mContext, CertificateActivity.class);
                    mContext.startActivity(certificateIntent);
                    break;
                case 102:
                    Intent mockExamIntent = new Intent(mContext, ExamActivity.class);
                    mockExamIntent.putExtra("examType",1);
                    Log.d("examType", "onBindViewHolder:1 ");
                    mContext.startActivity(mockExamIntent);
                    break;
                default:
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cellSign)
        ImageView mCellSignIV;
        @BindView(R.id.cellIn)
        ImageView mCellInIV;
        @BindView(R.id.cellName)
        TextView mCellNameTV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
