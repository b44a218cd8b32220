/*
 * Shows users as rows with a name, phone and check box, and keeps the checked rows in a map keyed
 * by row position. The hosting screen changes entries in the map it gets from getIsSelected and
 * then has the list redrawn. getView reads the same map to tick each box and colour its text, and
 * getSelectedItems walks the same positions to collect user ids. Because the keys are positions
 * and not ids, the map only holds for the list it was built against.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The company's users with a check box each, for assigning a course. Selection is kept by row
 * position in getIsSelected(); the caller toggles it on row clicks.
 */
public class AsignCourseAdapter extends BaseAdapter {

    private Context mContext;
    private List<User> mUsers;
    /**
     * Maps a position to its checked flag; a missing key counts as unchecked, so only rows that
     * were toggled need entries.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();

    public AsignCourseAdapter(Context context, List<User> users) {
        this.mContext = context;
        this.mUsers = users;
    }

    /**
     * Shows another list (all users or a filtered part). Positions then mean other users, so the
     * selection starts empty.
     */
    public void setUsers(List<User> users) {
        this.mUsers = users;
        isSelected.clear();
    }

    /**
     * Returns the live map, not a copy, so the caller's changes show on the next getView pass.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * The ids of the checked users as a JSON array, e.g. "[3,7]".
     */
    public String getSelectedItems() {
        List<Integer> userIds = new ArrayList<>();
        // Walks only the current positions, so keys past mUsers.size() are ignored; with nothing
        // checked the result is "[]".
        for (int i = 0; i < mUsers.size(); i++) {
            // Boolean.TRUE.equals treats an absent key and false alike and never unboxes a null.
            if (Boolean.TRUE.equals(isSelected.get(i))) {
                userIds.add(mUsers.get(i).getUserId());
            }
        }
        return new Gson().toJson(userIds);
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setUsers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches its three views only for a fresh row; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_asign_user, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.asignCheck);
            holder.userNameTV = (TextView) convertView.findViewById(R.id.asignName);
            holder.userPhoneTV = (TextView) convertView.findViewById(R.id.asignPhone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = mUsers.get(position);
        holder.userNameTV.setText(user.getUserName());
        holder.userPhoneTV.setText(user.getUserPhone());
        // The check state and colour are set on every bind, because a recycled row still carries
        // the previous row's state.
        boolean checked = Boolean.TRUE.equals(isSelected.get(position));
        holder.checkBox.setChecked(checked);
        // Checked rows show their name and phone in green, the others in deep grey.
        int color = mContext.getResources().getColor(checked ? R.color.green : R.color.deepGray);
        holder.userNameTV.setTextColor(color);
        holder.userPhoneTV.setTextColor(color);
        return convertView;
    }

    public class ViewHolder {
        public CheckBox checkBox;
        public TextView userNameTV;
        public TextView userPhoneTV;
    }
}
