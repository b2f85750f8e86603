/*
 * Answers a long press on the event image with a dialog asking whether to save the photo. Yes
 * starts the permission check and save, while no does nothing.
 */
package com.garronia.module.event.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class PhotoLongClickListener implements View.OnLongClickListener {

	final EventDetailFragment fragment;

	PhotoLongClickListener(EventDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onLongClick(View view) {

		new AlertDialog.Builder(fragment.getActivity())
	    .setTitle(R.string.save_photo)
	    .setMessage(R.string.save_photo_ask)
	    .setPositiveButton(R.string.yes, new SaveDialogConfirmListener(this))
	    .setNegativeButton(R.string.no, new SaveDialogCancelListener(this))
	    .show();

		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}

}
