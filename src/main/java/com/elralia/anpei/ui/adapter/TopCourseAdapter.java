/*
 * Supplies pages for a ConvenientBanner carousel from UserAdvert items. createView inflates an
 * image page and stores its ImageView in itemVH, and UpdateUI loads the advert cover into that
 * view and sets its click action. A type 1 advert opens course detail, and any other type opens a
 * web page in H5Activity. createView must run on an instance before UpdateUI, since UpdateUI reads
 * itemVH.
 */
package com.elralia.anpei.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.activity.H5Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class TopCourseAdapter implements Holder<UserAdvert> {

    /**
     * Holds the ImageView from the latest createView. A second createView on the same instance
     * replaces it, and UpdateUI then targets the newer page.
     */
    private ItemVH itemVH ;

    @Override
    public View createView(Context context) {
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_topcourse_item,null);
        itemVH = new ItemVH();

        itemVH.imageView = (ImageView) view.findViewById(R.id.topImageView);

        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, final UserAdvert userAdvert) {
        //要加载的数据需要图片加载库 加载 图片和 url地址
        Picasso.with(context).load(userAdvert.getAdvertCover()).into(itemVH.imageView);//加载图片到imageview
        //点击跳转到课程详情，或者跳转到H5
        itemVH.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 1, extraParam must be JSON with an integer courseId, e.g.
                // {"courseId":12} opens detail for course 12 with no name set.
                if (userAdvert.getAdvertType()== 1){
                    Bundle bundle = new Bundle();
                    try {
                        JSONObject object = new JSONObject(userAdvert.getExtraParam());
                        Integer  courseId = object.getInt("courseId");
                        Course course = new Course();
                        course.setCourseId(courseId);
                        bundle.putSerializable("courseDetail",course);
                        Intent intent = new Intent(context, CourseDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    // Every advert type other than 1 takes this branch and passes its URL under
                    // the "url" extra.
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("url",userAdvert.getAdvertUrl());
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * 用于缓存控件对象
     */
    class ItemVH{
        //公共的控件
        ImageView imageView;

    }
}
