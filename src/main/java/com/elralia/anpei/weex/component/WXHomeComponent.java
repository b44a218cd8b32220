/*
 * Weex component backed by a CircleProcessView. It exposes one template property, processPercent,
 * which is turned into whole-number progress on that view.
 */
package com.elralia.anpei.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.elralia.anpei.ui.myview.CircleProcessView;

public class WXHomeComponent extends WXComponent<CircleProcessView> {


    public WXHomeComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);
    }

    @Override
    protected CircleProcessView initComponentHostView(@NonNull Context context) {
        return new CircleProcessView(context);
    }

    /**
     * Expects a fraction: 0.456 becomes 45.6, and intValue truncates it to 45. A null percent
     * throws when it is unboxed.
     */
    @WXComponentProp(name = "processPercent")
    public void setProcessPercent(Double percent){
        Double progress = percent*100;
        getHostView().setProgress(progress.intValue());
    }

}
