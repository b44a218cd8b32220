/*
 * Shows a course catalog in a RecyclerView, with one row per MyVideo. Each row has an optional
 * chapter header, a numbered section title and an exercise button whose label and action follow
 * the item's isSee value. onBindViewHolder works out header visibility and the chapter number by
 * comparing each item with its neighbours, so items of one chapter must be adjacent to share a
 * single header. A row click checks the login through UserUtil and course membership through the
 * static CourseDetailActivity.isJoin before it opens the video player or the PDF viewer.
 */
package com.elralia.anpei.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.MyVideo;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.ExerciseActivity;
import com.elralia.anpei.ui.activity.ExerciseResultActivity;
import com.elralia.anpei.ui.activity.PDFActivity;
import com.elralia.anpei.ui.activity.VideosActivity;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;

import java.io.Serializable;
import java.util.List;

public class CataLogAdapter extends RecyclerView.Adapter<CataLogAdapter.ViewHolder> {
    private Activity mContext;
    private List<MyVideo> mMyVideos;
    private int type;
    private UserUtil mUserUtil;

    public CataLogAdapter(Activity context, List<MyVideo> myVideos, int type) {
        mContext = context;
        mMyVideos = myVideos;
        this.type = type;
        mUserUtil = new UserUtil(mContext);
    }

    /**
     * Only the reference is swapped and the RecyclerView is not notified, so callers must call a
     * notify method afterwards for the rows to redraw.
     */
    public void setMyVideos(List<MyVideo> myVideos) {
        mMyVideos = myVideos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_catalog,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every branch sets the header visibility because holders are recycled. Without this, a
        // row reusing a holder whose header was hidden would keep it hidden. The first row always
        // shows its header; a later row shows it only when its contentName differs from the row
        // above.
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
        // The section number is the absolute position plus one. It keeps counting across chapters
        // instead of restarting at 1 in each one.
        String videoName = "第"+(position+1)+"节: "+mMyVideos.get(position).getVideosName();
        // Only fileType 0 with a non-null duration gets a time suffix. For example, 125 gives min
        // 2 and sec 5, shown as "(2:05)" thanks to the %02d padding. A video with a null duration
        // gets no suffix at all.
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
        // The chapter number starts at 1 and rises once for each change of getContentsName between
        // adjacent items, up to this position. For example, the names A, A, B, B, C give chapter 3
        // at position 4. The scan runs in linear time on every bind.
        int  contentNub= 1;
        for(int i = 1;i<=position;i++){
            if(!mMyVideos.get(i-1).getContentsName().equals(mMyVideos.get(i).getContentsName())){
                contentNub++;
            }
        }
        contentName = "第"+contentNub+"章: "+contentName;
        holder.mContentNameTV.setText(contentName);
        holder.mVideoNameTV.setText(videoName);

        // The listener uses the position captured at bind time. It checks the login first and then
        // the course-join flag. Either failure shows a toast ("please log in first" or "please
        // join the course first") and opens nothing.
        holder.mVideoLayout.setOnClickListener(v -> {
            if (mUserUtil.getUser() == null) {
                ToastUtil.showToast(mContext, "请先登录");
                return;
            } else if (CourseDetailActivity.isJoin == false) {
                ToastUtil.showToast(mContext, "请先参加该课程");
                return;
            }
            // fileType 0 starts VideosActivity for a result, passing the whole list and this index
            // so the player can move between items. The list is cast to Serializable, so at
            // runtime it must be a Serializable List implementation. fileType 1 passes the item's
            // videosUrl as the PDF address; fileType 2 only shows a "Word files not supported"
            // toast.
            if(mMyVideos.get(position).getFileType() == 0){
                Intent videoIntent = new Intent(mContext, VideosActivity.class);
                videoIntent.putExtra("courseId", CourseDetailActivity.mCourse.getCourseId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("videoPosition", position);
                bundle.putSerializable("allVideos", (Serializable) mMyVideos);
                videoIntent.putExtras(bundle);
                mContext.startActivityForResult(videoIntent, 0);
            }else if(mMyVideos.get(position).getFileType() == 1){
                Intent pdfIntent = new Intent(mContext, PDFActivity.class);
                pdfIntent.putExtra("pdfUrl",mMyVideos.get(position).getVideosUrl());
                pdfIntent.putExtra("pdfName",mMyVideos.get(position).getVideosName());
                mContext.startActivity(pdfIntent);
            }else if(mMyVideos.get(position).getFileType() == 2){
                Toast.makeText(mContext, "暂不支持word格式文件", Toast.LENGTH_SHORT).show();
            }
        });

        // Unlike the row click, this button does no login check. For isSee "1" it only shows a
        // toast. For "2" it passes the whole item as a Parcelable to ExerciseActivity. For "3" it
        // opens ExerciseResultActivity with activityId 1 and the video's name and id. Any other
        // value does nothing.
        holder.mFinishExerciseTV.setOnClickListener(v -> {
            if("1".equals(mMyVideos.get(position).getIsSee())){
                ToastUtil.showToast(mContext, "观看完视频后才能完成练习");
            }else if("2".equals(mMyVideos.get(position).getIsSee())){
                Intent exerciseIntent = new Intent(mContext,ExerciseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("videoDetail", mMyVideos.get(position));
                exerciseIntent.putExtras(bundle);
                mContext.startActivity(exerciseIntent);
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

       // Visibility, colour and text are set on every bind so a recycled holder drops the previous
       // row's button state. The "complete exercise" and "view questions" labels appear only for
       // "2" and "3", and the button is hidden otherwise.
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

    }

    @Override
    public int getItemCount() {
        return mMyVideos.size();
    }


    /**
     * The fields are package-private so the binding class can assign them, and ButterKnife.bind
     * fills them from the adapter_catalog layout when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentLayout)
        LinearLayout mContentLayout;
        @BindView(R.id.videoLayout)
        LinearLayout mVideoLayout;
        @BindView(R.id.contentName)
        TextView mContentNameTV;
        @BindView(R.id.videoName)
        TextView mVideoNameTV;
        @BindView(R.id.finishExercise)
        TextView mFinishExerciseTV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
