/*
 * Weex component whose native view is a DatePickerButtonView. It adds no properties or methods of
 * its own, so it only supplies the view and the Weex base class handles everything else.
 */
package com.elralia.anpei.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.elralia.anpei.ui.myview.DatePickerButtonView;

public class WXCompleteInfoComponent extends WXComponent<DatePickerButtonView> {


    public WXCompleteInfoComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);
    }

    /**
     * Passes the extra type argument straight to the base constructor without keeping any state of
     * its own.
     */
    public WXCompleteInfoComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, int type) {
        super(instance, dom, parent, type);
    }

    @Override
    protected DatePickerButtonView initComponentHostView(@NonNull Context context) {
        return new DatePickerButtonView(context);
    }



}
