package com.garronia.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Dialog fragment that opens a date picker seeded from year, month and day, and reports the pick
 * to onDateSetListener.
 */
public class DatePickerFragment extends android.support.v4.app.u {
	
	private int year;
	private int month;
	private int day;
	DatePickerDialog.OnDateSetListener onDateSetListener;

	public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
		this.onDateSetListener = onDateSetListener;
	}
	
	@Override
	public Dialog c(Bundle savedInstanceState) {
		return new DatePickerDialog(j(), onDateSetListener, year,
				month, day);
	}

	@Override
	public void g(Bundle savedInstanceState) {
		super.g(savedInstanceState);
		Bundle args = savedInstanceState;

		// Bundle.getInt returns 0 for a missing key. month is passed to DatePickerDialog as is,
		// and that dialog counts months from 0.
		year = args.getInt("year");
		month = args.getInt("month");
		day = args.getInt("day");

	}

	
}
