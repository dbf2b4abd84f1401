/*
 * Shows a dialog with a date picker and a time picker, both starting at the current time, and
 * reports the chosen moment when OK is tapped. Both pickers' change callbacks and the OK handler
 * share one Calendar. Each picker writes its own fields into it as the user changes them, and OK
 * passes that same instance to the listener before dismissing. Cancel dismisses without any
 * callback.
 */
package com.fendanex.acorn.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fendanex.acorn.R;

import java.util.Calendar;

public class DateTimePickerDialog extends Dialog {

    /* 对话框中使用的控件 */
    private OnDateTimeChangedListener mListener;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    /* 日历 */
    private Calendar mCalendar;

    public DateTimePickerDialog(Context context, OnDateTimeChangedListener listener) {
        super(context);
        setContentView(R.layout.layout_date_time_picker);

        /* 初始化日历 */
        mCalendar = Calendar.getInstance();
        // The seconds and milliseconds set here are never changed by either picker, so they are
        // carried into the reported result.
        mCalendar.setTimeInMillis(System.currentTimeMillis());

        /* 初始化控件 */

        mDatePicker = (DatePicker) findViewById(R.id.datePicker1);
        mDatePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker datePicker, int year,
                            int month, int day) {
                        // Sets only year, month and day, with the month zero-based as both
                        // DatePicker and Calendar use it; the hour and minute chosen on the time
                        // picker are kept.
                        mCalendar.set(year, month, day);
                    }
                });

        mTimePicker = (TimePicker) findViewById(R.id.timePicker1);
        mTimePicker.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay,
                    int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);
            }

        });

        mListener = listener;

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener receives the dialog's own Calendar rather than a copy. It may be
                // null, in which case OK only closes the dialog.
                if (mListener != null) mListener.onChanged(mCalendar);
                dismiss();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 设置日期改变监听器接口.
     */
    public interface OnDateTimeChangedListener {

        /**
         * Called when dateChanged.
         *
         * @param newDate the new date.
         */
        void onChanged(Calendar newDate);
    }
}
