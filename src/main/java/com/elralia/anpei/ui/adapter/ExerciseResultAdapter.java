/*
 * Shows the answer options of an exercise after it has been checked, with one row per
 * ExerciseSelect in a list-style view. getView reuses rows through a ViewHolder kept in the row's
 * tag. It colours each option from two flags on the item: the correct option turns green, a wrong
 * option the user picked turns red, and every other option stays black with a white icon. The
 * three icon arrays are indexed by row position, so the list can hold at most eight options.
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

public class ExerciseResultAdapter extends BaseAdapter {


    private Context mContext;
    private List<ExerciseSelect> mExerciseSelects;
    /**
     * Letter icons by row position. Only the first four entries differ, and the last four repeat
     * the first one; the white and red arrays below follow the same layout.
     */
    private int[] selectedGreen = {R.mipmap.a_green, R.mipmap.b_green, R.mipmap.c_gree, R.mipmap.d_green,R.mipmap.a_green, R.mipmap.a_green,
            R.mipmap.a_green, R.mipmap.a_green};//选择正确的绿色
    private int[] inSelectedWhite = {R.mipmap.a_white, R.mipmap.b_white_, R.mipmap.c_white, R.mipmap.d_white,R.mipmap.a_white
            , R.mipmap.a_white, R.mipmap.a_white, R.mipmap.a_white};//白色
    private int[] selectedRed = {R.mipmap.a_red, R.mipmap.b_red, R.mipmap.c_red, R.mipmap.d_red,R.mipmap.a_red
            , R.mipmap.a_red, R.mipmap.a_red, R.mipmap.a_red};//选择错误的红色


    public ExerciseResultAdapter(Context mContext, List<ExerciseSelect> mExerciseSelects) {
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
        holder.selectContent.setText(mExerciseSelects.get(position).getSelectContent());

        // The correct flag is tested first, so a correct option the user also chose still shows
        // green, and red appears only for a wrong pick. Example: if the user picked row 1 and row
        // 2 is correct, row 1 gets selectedRed[1] and row 2 gets selectedGreen[2].
        if (mExerciseSelects.get(position).getIsSelectCorrect() == 1){
            holder.selectIV.setBackgroundResource(selectedGreen[position]);
            holder.selectContent.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else if(mExerciseSelects.get(position).isUserSelector()){
            holder.selectIV.setBackgroundResource(selectedRed[position]);
            holder.selectContent.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else {
            // Every branch sets both the text colour and the icon, so a reused row never keeps the
            // look of the option it showed before.
            holder.selectContent.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.selectIV.setBackgroundResource(inSelectedWhite[position]);
        }
        return convertView;
    }


    public class ViewHolder{
        public ImageView selectIV;
        public TextView selectContent;
        public CheckBox checkBox;
    }
}
