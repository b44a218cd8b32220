/*
 * Lists the options of a single-choice exercise and highlights the one the user has chosen. A
 * caller records the choice with setSelection, and getView compares each row's position with it.
 * The matching row gets green text and the green icon; all others get black text and the white
 * icon. Rows are reused through a ViewHolder stored in the view tag, and icons are picked by
 * position from eight-entry arrays.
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

import java.util.List;

public class ExerciseSingleAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExerciseSelect> mExerciseSelects;
    private int[] selectedGreen = {R.mipmap.a_green, R.mipmap.b_green, R.mipmap.c_gree, R.mipmap.d_green,R.mipmap.a_green, R.mipmap.a_green,
            R.mipmap.a_green, R.mipmap.a_green};
    private int[] inSelectedWhite = {R.mipmap.a_white, R.mipmap.b_white_, R.mipmap.c_white, R.mipmap.d_white,R.mipmap.a_white, R.mipmap.a_white,
            R.mipmap.a_white, R.mipmap.a_white};
    /**
     * -1 matches no row because positions start at 0, so nothing is highlighted until setSelection
     * is called.
     */
    private int clickTemp = -1;
    //标识选择的Item

    public void setSelection(int position){
        // Only stores the position. Rows already on screen change once the list redraws them, for
        // example after notifyDataSetChanged.
        clickTemp = position;
    }


    public ExerciseSingleAdapter(Context mContext, List<ExerciseSelect> mExerciseSelects) {
        this.mContext = mContext;
        this.mExerciseSelects = mExerciseSelects;
    }

    @Override
    public int getCount() {
        return mExerciseSelects.size();
    }

    @Override
    public Object getItem(int position) {
        return mExerciseSelects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView== null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.adapter_exercise, parent, false);
            holder = new ViewHolder();
            holder.selectIV = (ImageView) convertView.findViewById(R.id.selectIV);
            holder.selectContent = (TextView) convertView.findViewById(R.id.selectContent);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the colour and the icon, so a reused row drops the highlight of the
        // row it showed before.
        if (clickTemp == position){
            holder.selectContent.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.selectIV.setBackgroundResource(selectedGreen[position]);
        }else {
            holder.selectContent.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.selectIV.setBackgroundResource(inSelectedWhite[position]);
        }
        holder.selectContent.setText(mExerciseSelects.get(position).getSelectContent());
        return convertView;
    }

    public class ViewHolder{
        public ImageView selectIV;
        public TextView selectContent;
        public CheckBox checkBox;
    }
}
