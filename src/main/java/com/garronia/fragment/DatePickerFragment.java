/*
 * Shows a date picker dialog opened on the year, month and day given in the arguments bundle, and
 * reports the chosen date to the listener set beforehand.
 */
package com.garronia.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

public class DatePickerFragment extends android.support.v4.app.DialogFragment {
	
	private int year;
	private int month;
	private int day;
	DatePickerDialog.OnDateSetListener onDateSetListener;

	public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
		this.onDateSetListener = onDateSetListener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DatePickerDialog(getActivity(), onDateSetListener, year,
				month, day);
	}

	@Override
	public void setArguments(Bundle savedInstanceState) {
		super.setArguments(savedInstanceState);
		Bundle args = savedInstanceState;

		// The values are read here, so setArguments must run before the dialog is created. A
		// missing key yields 0.
		year = args.getInt("year");
		month = args.getInt("month");
		day = args.getInt("day");

	}

	
}
