package com.garronia.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * A non-cancelable dialog fragment with a horizontal progress bar from 0 to 100, titled by the
 * "title" argument or empty if absent. setProgress forwards to that bar and works only after
 * onCreateDialog has built it.
 */
public class ProgressDialogFragment extends DialogFragment {
	ProgressDialog progressDialog;
	
	public void setProgress(int progress){
		progressDialog.setProgress(progress);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();

		progressDialog = new ProgressDialog(getActivity(), getTheme());
		progressDialog.setTitle(args.getString("title", ""));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		
		return progressDialog;
	}
}
