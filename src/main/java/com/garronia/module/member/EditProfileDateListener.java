/*
 * Stores the date picked for EditProfileCustomFieldActivity in its year, month and day fields,
 * then shows that date on the date-of-birth button.
 */
package com.garronia.module.member;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class EditProfileDateListener implements DatePickerDialog.OnDateSetListener {

    final EditProfileCustomFieldActivity activity;

    EditProfileDateListener(EditProfileCustomFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        activity.year = year;
        // The picker gives a zero-based month, so March arrives as 2 and is stored as 3.
        activity.month = monthOfYear + 1;
        activity.day = dayOfMonth;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat s = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        Date dob = null;
        try {
            // The fields are printed as yyyy-MM-dd, parsed back and reformatted, so 2001, 3, 7
            // becomes "Mar 07, 2001". If parsing fails, the button keeps its old text.
            dob = sdf.parse(String.format(Locale.getDefault(), "%04d-%02d-%02d", activity.year, activity.month, activity.day));
            activity.dobButton.setText(s.format(dob));
        } catch(ParseException ex) {
            ex.printStackTrace();
        }

    }
}
