/*
 * Shows the same catalog rows as a BaseAdapter, using the convertView tag holder pattern in place
 * of ButterKnife. It can highlight one row: setSelection stores a position in clickTemp, and
 * getView colours that row's title green. Header visibility, chapter and section numbering, the
 * duration suffix and the exercise button behave as in the RecyclerView adapter. Here the exercise
 * button starts ExerciseActivity for a result, and the row itself gets no navigation.
 */
package com.elralia.anpei.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.MyVideo;
import com.elralia.anpei.ui.activity.ExerciseActivity;
import com.elralia.anpei.ui.activity.ExerciseResultActivity;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;

import java.util.List;

public class CataLogAdapterTest extends BaseAdapter {
    private Activity mContext;
    private List<MyVideo> mMyVideos;
    private int type;
    private UserUtil mUserUtil;
    /**
     * A value of -1 highlights no row, because positions start at 0. A new selection only shows on
     * the next getView, so the caller must refresh the list after calling setSelection.
     */
    private int clickTemp = -1;

    //标识选择的Item
    public void setSelection(int position) {
        clickTemp = position;
    }
    public CataLogAdapterTest(Activity context, List<MyVideo> myVideos, int type) {
        mContext = context;
        mMyVideos = myVideos;
        this.type = type;
        mUserUtil = new UserUtil(mContext);
    }

    /**
     * Only the reference is replaced, and nothing is redrawn until the caller notifies the adapter
     * of the change.
     */
    public void setCataLogs(List<MyVideo> myVideos) {
        mMyVideos = myVideos;
    }

    @Override
    public int getCount() {
        return mMyVideos.size();
    }

    @Override
    public Object getItem(int position) {
        return mMyVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated. The holder is stored as the
        // view's tag so a recycled convertView skips the findViewById calls.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_catalog,parent, false);
            holder = new ViewHolder();
            holder.mContentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
            holder.mVideoLayout = (LinearLayout) convertView.findViewById(R.id.videoLayout);
            holder.mContentNameTV = (TextView) convertView.findViewById(R.id.contentName);
            holder.mVideoNameTV = (TextView) convertView.findViewById(R.id.videoName);
            holder.mFinishExerciseTV = (TextView) convertView.findViewById(R.id.finishExercise);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        // The header is shown on the first row and wherever contentName changes from the previous
        // item. Both states are set each time because convertView is reused.
        if(position != 0){
            if(mMyVideos.get(position-1).getContentName().equals(mMyVideos.get(position).getContentName())){
                holder.mContentLayout.setVisibility(View.GONE);
            }else {
                holder.mContentLayout.setVisibility(View.VISIBLE);
            }
        }else{
            holder.mContentLayout.setVisibility(View.VISIBLE);
        }
        String contentName = mMyVideos.get(position).getContentName();
        String videoName = "第"+(position+1)+"节: "+mMyVideos.get(position).getVideosName();
        // The duration is split by 60 into minutes and zero-padded seconds; for example, 61
        // becomes "(1:01)". pdf and word items get a type suffix instead.
        if(mMyVideos.get(position).getDuration() != null&&mMyVideos.get(position).getFileType() == 0){
            int min = mMyVideos.get(position).getDuration() / 60;
            int sec = mMyVideos.get(position).getDuration() % 60;
            String time = min + ":" + String.format("%02d", sec);

            videoName +=  "(" + time + ")";
        }else if(mMyVideos.get(position).getFileType() == 1){
            videoName +=  "(pdf)";
        }else if(mMyVideos.get(position).getFileType() == 2){
            videoName +=  "(word)";
        }
        // The chapter count rises once for each change of getContentsName between neighbouring
        // items from the start of the list up to this position.
        int  contentNub= 1;
        for(int i = 1;i<=position;i++){
            System.out.println(position);
            if(!mMyVideos.get(i-1).getContentsName().equals(mMyVideos.get(i).getContentsName())){
                contentNub++;
            }
        }
        contentName = "第"+contentNub+"章: "+contentName;
        holder.mContentNameTV.setText(contentName);
        holder.mVideoNameTV.setText(videoName);

        holder.mContentLayout.setOnClickListener(v -> {

        });
        // Passing request code 0 lets the hosting activity receive the result when the exercise
        // screen closes. The "3" branch uses a plain startActivity instead.
        holder.mFinishExerciseTV.setOnClickListener(v -> {
            if("1".equals(mMyVideos.get(position).getIsSee())){
                ToastUtil.showToast(mContext, "观看完视频后才能完成练习");
            }else if("2".equals(mMyVideos.get(position).getIsSee())){
                Intent exerciseIntent = new Intent(mContext,ExerciseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("videoDetail", mMyVideos.get(position));
                exerciseIntent.putExtras(bundle);
                mContext.startActivityForResult(exerciseIntent,0);
            }else if("3".equals(mMyVideos.get(position).getIsSee())){
                Intent intent = new Intent(mContext,ExerciseResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("activityId",1);
                bundle.putString("videoName",mMyVideos.get(position).getVideosName());
                bundle.putInt("videoId",mMyVideos.get(position).getVideosId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // The exercise button is shown only for isSee "2" or "3", and its state is set on every
        // call to clear what a reused view showed before.
        if("2".equals(mMyVideos.get(position).getIsSee())){
            holder.mFinishExerciseTV.setVisibility(View.VISIBLE);
            holder.mFinishExerciseTV.setBackgroundResource(R.color.green);
            holder.mFinishExerciseTV.setText("完成练习");
        }else if("3".equals(mMyVideos.get(position).getIsSee())){
            holder.mFinishExerciseTV.setVisibility(View.VISIBLE);
            holder.mFinishExerciseTV.setBackgroundResource(R.color.green);
            holder.mFinishExerciseTV.setText("查看题目");
        }else {
            holder.mFinishExerciseTV.setVisibility(View.GONE);
        }
        // The title colour is set in both branches so a reused view loses an earlier highlight.
        if(clickTemp == position){
            holder.mVideoNameTV.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            holder.mVideoNameTV.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }


    public  class ViewHolder {
        public LinearLayout mContentLayout;
        public LinearLayout mVideoLayout;
        public TextView mContentNameTV;
        public TextView mVideoNameTV;
        public TextView mFinishExerciseTV;
    }

}
