package com.elralia.anpei.weex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.elralia.anpei.R;

import java.lang.reflect.Field;

public class ImageAdapter implements IWXImgLoaderAdapter{


    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (!TextUtils.isEmpty(url)&&url.startsWith("drawable://")){
            getImageBydrawableName(view,url);
        }else {
            // An empty url reaches Picasso as null rather than as an empty string.
            Picasso.with(view.getContext()).load(TextUtils.isEmpty(url) ? null : url).into(view);
        }
    }

    private void getImageBydrawableName(View view, String url) {
        String drawablename ="";
        String[] split = url.split("//");
        if (split != null&&split.length>1){
            drawablename = split[1];
        }

        try {
            Field field = R.drawable.class.getField(drawablename);
            // The field is static, so the object passed to getInt is ignored; the int is the
            // resource id applied as background.
            int i = field.getInt(field);
            view.setBackgroundResource(i);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
