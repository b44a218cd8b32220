/*
 * RecyclerView adapter that shows a list of users, each row with a name, a phone number and an
 * avatar. onCreateViewHolder inflates a row, and its ViewHolder connects the views through
 * ButterKnife. onBindViewHolder fills them from the user at that position and loads the avatar
 * with Picasso.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.User;

import java.util.List;

public class ExistUserAdapter extends RecyclerView.Adapter<ExistUserAdapter.ViewHolder> {

    private List<User> mUsers;
    private Context mContext;

    public ExistUserAdapter(Context mContext,List<User> userList) {
        this.mContext = mContext;
        this.mUsers = userList;
    }

    @Override
    public ExistUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_existuser, parent, false);
        return new ExistUserAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ExistUserAdapter.ViewHolder holder, final int position) {
        holder.mUserName.setText(mUsers.get(position).getUserName());
        holder.mUserPhone.setText(mUsers.get(position).getUserPhone());
        // Picasso is only given a non-empty image path, since it rejects an empty one; a null or
        // empty path falls through to the default avatar below. Both branches set the image, so a
        // reused row never keeps the previous user's photo.
        if (mUsers.get(position).getUserHeadImage() != null && !mUsers.get(position).getUserHeadImage().equals("")){
            // The default avatar also shows while the image loads and when loading fails.
            Picasso.with(mContext).load(mUsers.get(position).getUserHeadImage())
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .into(holder.mUserPhoto);
        }else {
            holder.mUserPhoto.setImageResource(R.mipmap.default_avatar);
        }

    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userPhoto)
        ImageView mUserPhoto;
        @BindView(R.id.userName)
        TextView mUserName;
        @BindView(R.id.userPhone)
        TextView mUserPhone;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
