/*
 * Shows one numbered marker per Exercise in an AdapterView, labelled 1, 2, 3 and so on. The
 * marker's background depends on the type given at construction. Type 1 marks answered exercises
 * with a green circle and clears the rest, and type 2 marks each one green or red by whether it
 * was answered correctly. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Exercise;

import java.util.List;

public class EachResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<Exercise> mExercises;
    /**
     * Only the values 1 and 2 change the marker background. Any other value leaves whatever
     * background the row already had.
     */
    private int type;

    public EachResultAdapter(Context mContext, List<Exercise> mExercises, int type) {
        this.mContext = mContext;
        this.mExercises = mExercises;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mExercises.size();
    }

    @Override
    public Object getItem(int i) {
        return mExercises.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_eachresult, parent, false);
            holder = new ViewHolder();
            holder.resultTV = (TextView) convertView.findViewById(R.id.resultTV);
            convertView.setTag(holder);
        } else {
            holder = (EachResultAdapter.ViewHolder) convertView.getTag();
        }
        // Labels are one-based, so position 0 shows "1".
        holder.resultTV.setText(String.valueOf(position+1));

        if (type == 1) {
            if (mExercises.get(position).isDid()) {
                holder.resultTV.setBackgroundResource(R.mipmap.circle_green);
            } else {
                // Resource id 0 removes the background, so a recycled row that was green for
                // another exercise is cleared.
                holder.resultTV.setBackgroundResource(0);
            }
        } else if (type == 2) {
            // Only getIsCorrect() == 1 counts as correct; every other value, including 0, gives
            // the red circle.
            if (mExercises.get(position).getIsCorrect() == 1) {
                holder.resultTV.setBackgroundResource(R.mipmap.circle_green);
            } else {
                holder.resultTV.setBackgroundResource(R.mipmap.circle_red);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView resultTV;
    }
}
