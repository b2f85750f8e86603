/*
 * Receives the date chosen in the picker and stores it on the owning FormFieldView. It then shows
 * that date on the date button, using the display format carried by the click listener.
 */
package com.garronia.component;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.util.Calendar;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerClickListener clickListener;
    DatePickerDateSetListener(DatePickerClickListener p){
        this.clickListener = p;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The Calendar starts at the current moment and only year, month and day are replaced, so
        // the stored Date keeps the current time of day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        clickListener.owner.valueDate = c.getTime();
        if (clickListener.owner.valueDate == null) {
            clickListener.button.setText(R.string.please_choose_date);
        } else {
            clickListener.button.setText(clickListener.format.format(clickListener.owner.valueDate));
        }
    }
}
