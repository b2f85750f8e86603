/*
 * Opens a DatePickerFragment when a date field's button is tapped. The picker starts on the
 * field's current date, or on today when none is set. A DatePickerDateSetListener that points back
 * to this listener is wired in, so the chosen date updates the owner's valueDate and this button's
 * text.
 */
package com.garronia.component;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.garronia.fragment.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final FormFieldView owner;
    final Button button;
    final SimpleDateFormat format;

    DatePickerClickListener(FormFieldView a, Button b, SimpleDateFormat format) {
        owner = a;
        button = b;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        final Bundle b = new Bundle();
        // Calendar.getInstance starts at the current moment, so a field with no date yet opens on
        // today.
        Calendar c = Calendar.getInstance();
        if (owner.valueDate != null) {
            c.setTime(owner.valueDate);
        }
        b.putInt("year", c.get(Calendar.YEAR));
        // MONTH is zero-based, with January as 0, which matches the monthOfYear value the picker
        // passes back.
        b.putInt("month", c.get(Calendar.MONTH));
        b.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        newFragment.setArguments(b);
        newFragment.setOnDateSetListener(new DatePickerDateSetListener(this));
        // owner.context must be an AppCompatActivity; any other Context fails this cast with
        // ClassCastException.
        newFragment.show(((AppCompatActivity)owner.context).getSupportFragmentManager(), "datePicker");
    }
}
