/*
 * Lists the answer options of one multiple-choice exercise in an AdapterView, each with its text
 * and a CheckBox. The checked state lives in isSelected, keyed by position, rather than in the
 * views. Recycled rows therefore take their state from the map on every getView. Callers toggle
 * entries through getIsSelected and then call getSelectedItems to collect the chosen options in
 * list order.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.ExerciseSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseMultiAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExerciseSelect> mExerciseSelects;

    /**
     * Holds one entry for each option index present when the adapter was built. getView and
     * getSelectedItems unbox these values, so every index from 0 to getCount()-1 must have an
     * entry.
     */
    private HashMap<Integer, Boolean> isSelected;

    public ExerciseMultiAdapter(Context context, List<ExerciseSelect> mExerciseSelects) {
        this.mContext = context;
        this.mExerciseSelects = mExerciseSelects;
        isSelected = new HashMap<>();

        // Starts every option unchecked; for three options the map becomes {0=false, 1=false,
        // 2=false}.
        for (int i = 0; i<mExerciseSelects.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mExerciseSelects.size();
    }

    @Override
    public Object getItem(int i) {
        return mExerciseSelects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_exercise,parent,false);
            holder = new ViewHolder();
            holder.selectIV = (ImageView) convertView.findViewById(R.id.selectIV);
            holder.selectContent = (TextView) convertView.findViewById(R.id.selectContent);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The option text and the checkBox's state from isSelected are bound. selectIV and the
        // text colour are not.
        holder.selectContent.setText(mExerciseSelects.get(position).getSelectContent());
        holder.checkBox.setChecked(getIsSelected().get(position));

        return convertView;
    }

    public class ViewHolder {
        public ImageView selectIV;
        public TextView selectContent;
        public CheckBox checkBox;
    }

    /**
     * Returns the live map, so writes by the caller change what getView and getSelectedItems see.
     * The view redraws only after the caller notifies the adapter.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Walks the positions in order and keeps those mapped to true; for example, {0=true, 1=false,
     * 2=true} returns options 0 and 2.
     */
    public List<ExerciseSelect> getSelectedItems() {
        List<ExerciseSelect> selects = new ArrayList<>();
        for (int i=0; i<mExerciseSelects.size(); i++) {
            if (getIsSelected().get(i)) {
                selects.add(mExerciseSelects.get(i));
            }
        }
        return selects;
    }
}
