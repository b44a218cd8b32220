/*
 * Wraps one nullable Boolean for whether the bottom menu shows, passed to the constructor or
 * setter and read back boxed, possibly null.
 */
package com.elralia.anpei.bean.rxListenerClass;

/**
 * 主界面显示底部导航栏
 */

public class MainBarIsShowBean {
    /**
     * 是否显示底部菜单
     */
    private Boolean mainBarIsShow;

    public Boolean getMainBarIsShow() {
        return mainBarIsShow;
    }

    public void setMainBarIsShow(Boolean mainBarIsShow) {
        this.mainBarIsShow = mainBarIsShow;
    }

    public MainBarIsShowBean(Boolean mainBarIsShow) {
        this.mainBarIsShow = mainBarIsShow;
    }
}
