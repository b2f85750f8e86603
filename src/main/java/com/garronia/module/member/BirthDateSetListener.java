/*
 * Stores the date chosen in the birth-date picker on the registration activity and shows it on
 * that activity's date button. The picked values go into the activity's year, month and day
 * fields. They are then built into text and parsed again so they can be reformatted for display.
 */
package com.garronia.module.member;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final RegisterCustomFieldActivity activity;

    BirthDateSetListener(RegisterCustomFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        activity.year = year;
        // DatePicker months start at 0, so a picked month of 2 is stored as 3 and shows as "Mar".
        activity.month = (month + 1);
        activity.day = dayOfMonth;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dst = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        try {
            Date date = dateFormat.parse(String.format(Locale.getDefault(), "%04d-%02d-%02d", activity.year, activity.month, activity.day));
            activity.btnDOB.setText(dst.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
