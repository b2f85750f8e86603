/*
 * OK button of the payment date/time dialog. It copies the picked date and time into
 * OrderPaymentActivity's selectedDate, selectedDateString and selectedTimeString, closes the
 * dialog, and calls showDateTime to show the new values.
 */
package com.garronia.module.order;

import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.util.Calendar;
import java.util.Locale;

class PaymentDateTimeConfirmListener implements View.OnClickListener{
    final OrderPaymentActivity activity;

    PaymentDateTimeConfirmListener(OrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePicker datePicker = (DatePicker) activity.dateTimeDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = (TimePicker) activity.dateTimeDialog.findViewById(R.id.timePicker);
        // Starts from the current moment and overwrites only the year, month and day, so
        // selectedDate keeps the current time of day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, datePicker.getYear());
        cal.set(Calendar.MONTH, datePicker.getMonth());
        cal.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        activity.selectedDate = cal.getTime();
        // DatePicker months count from 0, hence the +1: the first month is written as 01.
        activity.selectedDateString = String.format(Locale.getDefault(), "%d-%02d-%02d", datePicker.getYear(), (datePicker.getMonth()+1), datePicker.getDayOfMonth());
        // getHour and getMinute exist from API 23; older devices use getCurrentHour and
        // getCurrentMinute. Either way, 9:05 becomes 09:05.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.selectedTimeString = String.format(Locale.getDefault(), "%02d:%02d", timePicker.getHour(), timePicker.getMinute());
        else
            activity.selectedTimeString = String.format(Locale.getDefault(), "%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        activity.dateTimeDialog.dismiss();
        activity.showDateTime();
    }
}
