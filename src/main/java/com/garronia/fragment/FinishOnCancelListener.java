package com.garronia.fragment;

import android.content.DialogInterface;

/**
 * Hides the loading dialog first, then calls finish() on getActivity().
 */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final BaseFragment fragment;
	
	FinishOnCancelListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		this.fragment.showProgress(false);
		this.fragment.getActivity().finish();
	}
	
}
