package com.garronia.fragment;

import android.content.DialogInterface;

/**
 * OK handler of a confirmation dialog; it calls checkPermissionAndSave on the fragment held by its
 * GalleryItemLongClickListener owner.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final GalleryItemLongClickListener owner;
	
	ConfirmClickListener(GalleryItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.fragment.checkPermissionAndSave();
	}
	
}
