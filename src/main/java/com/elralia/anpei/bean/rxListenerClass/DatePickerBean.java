/*
 * Carries one date string, set in the constructor; no setter exists, so it is never changed
 * afterwards.
 */
package com.elralia.anpei.bean.rxListenerClass;

/**
 * 日期选择结果
 */
public class DatePickerBean {
    private String date;

    public DatePickerBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
