/*
 * A button that opens a date picker, shows the chosen date as its own text and posts the same date
 * on the shared RxBus. Each constructor inflates the same layout into this LinearLayout and wires
 * the button's click to datePick. datePick builds a new dialog on every click.
 */
package com.elralia.anpei.ui.myview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.rxListenerClass.DatePickerBean;
import com.elralia.anpei.utils.RxBus;

import java.util.Calendar;

public class DatePickerButtonView extends LinearLayout {
    private RxBus rxBus = RxBus.getIntanceBus();
    private Button datePickerButton;
    private Context context;
    private Calendar c;
    private String time;
public DatePickerButtonView(Context context) {
  super(context);
    this.context = context;
  LayoutInflater.from(context).inflate(R.layout.lv_date_picker, this);
  datePickerButton = (Button) findViewById(R.id.bt_date_picker);
  datePickerButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  datePick();
              }
          });
}

public DatePickerButtonView(Context context, AttributeSet attrs) {
  super(context, attrs);
    this.context = context;
  LayoutInflater.from(context).inflate(R.layout.lv_date_picker, this);
  datePickerButton = (Button) findViewById(R.id.bt_date_picker);
  datePickerButton.setOnClickListener(v -> datePick());
}

public DatePickerButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
  super(context, attrs, defStyleAttr);
    this.context = context;
  LayoutInflater.from(context).inflate(R.layout.lv_date_picker, this);
  datePickerButton = (Button) findViewById(R.id.bt_date_picker);
  datePickerButton.setOnClickListener(v -> datePick());
}
    private void datePick() {
//        选择日期并发送

        c = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker gives a zero-based month, so one is added. A month or day below 10
                // gets a leading zero, so month index 2 and day 5 become "03" and "05".
                String monthOfYearDate = "" + (monthOfYear + 1);
                String dayOfMonthDate = "" + dayOfMonth;


                if ((monthOfYear + 1 < 10)) {
                    monthOfYearDate = "0" + monthOfYearDate;
                }

                if ((dayOfMonth < 10)) {
                    dayOfMonthDate = "0" + dayOfMonthDate;
                }

                datePickerButton.setText(year + "-" + monthOfYearDate + "-" + dayOfMonthDate);
                // Subscribers receive, wrapped in a DatePickerBean, the same year-month-day string
                // that the button now shows.
                rxBus.post(new DatePickerBean((year + "-" + monthOfYearDate + "-" + dayOfMonthDate)));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

}
