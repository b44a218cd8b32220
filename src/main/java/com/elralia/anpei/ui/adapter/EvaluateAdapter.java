/*
 * Shows user comments in a RecyclerView, each row with the writer's photo, name, text, date and
 * star rating. The adapter holds the caller's list by reference. setComments swaps that reference
 * without redrawing, while clearComments empties the list in place and redraws at once.
 * onBindViewHolder reads every field fresh from the list for the row's position.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.elralia.anpei.bean.Comment;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.ViewHolder> {

    private Context mContext;
    private List<Comment> mComments;

    public EvaluateAdapter(Context context, List<Comment> mComments) {
        this.mContext = context;
        this.mComments = mComments;
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    public void setComments(List<Comment> mComments) {
        // There is no notify call here, so the caller must refresh the RecyclerView after swapping
        // lists.
        this.mComments = mComments;
    }

    public void clearComments() {
        // Clears the list object itself, which the caller may also hold, and then redraws with
        // zero rows.
        mComments.clear();
        notifyDataSetChanged();
    }

    @Override
    public EvaluateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_evaluate,parent,false);
        return new EvaluateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EvaluateAdapter.ViewHolder holder, int position) {
        holder.mContentTV.setText(mComments.get(position).getCommentContent());
        // Keeps only the first ten characters of the comment time, so the value must be at least
        // ten characters long.
        holder.mTimeTV.setText(mComments.get(position).getCommentTime().substring(0, 10));
        holder.mUserNameTV.setText(mComments.get(position).getUserName());
        // A null or empty head-image address falls back to a bundled image, because Picasso cannot
        // load an empty path.
        if (mComments.get(position).getUserHeadImage() == null || mComments.get(position).getUserHeadImage().length() == 0) {
            Picasso.with(mContext).load(R.mipmap.default_touxiang).into(holder.mUserPhotoIV);
        } else {
            // The default image shows while the photo loads and stays in place if loading fails.
            Picasso.with(mContext).load(mComments.get(position).getUserHeadImage()).error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar).into(holder.mUserPhotoIV);
        }
        // The rating bar shows commentRank directly, with no scaling.
        holder.mRatingBar.setRating(mComments.get(position).getCommentRank());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userPhoto)
        ImageView mUserPhotoIV;
        @BindView(R.id.userName)
        TextView mUserNameTV;
        @BindView(R.id.content)
        TextView mContentTV;
        @BindView(R.id.time)
        TextView mTimeTV;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
