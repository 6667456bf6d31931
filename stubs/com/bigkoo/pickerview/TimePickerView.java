/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): the library is served by
 * no registry, so this small dialog shows a date picker and hands the chosen date to the listener
 * when the user taps 确定.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final DatePicker datePicker;
    private OnTimeSelectListener listener;

    /**
     * The type argument is unused here. The library uses it to pick which wheels to show, but this
     * dialog always shows the platform's year, month and day picker.
     */
    public TimePickerView(Context context, Type type) {
        dialog = new Dialog(context);
        datePicker = new DatePicker(context);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(calendar.getTime());
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(datePicker);
        dialog.setContentView(root);
    }

    public void setRange(int startYear, int endYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(endYear, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        calendar.clear();
        calendar.set(startYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    // the platform date picker here does not wrap around
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        listener = timeSelectListener;
    }

    public void show() {
        dialog.show();
    }
}
