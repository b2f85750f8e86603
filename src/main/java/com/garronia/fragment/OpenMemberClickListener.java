package com.garronia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.module.member.Member01Activity;

/**
 * OK builds an Intent for Member01Activity with i() as context and hands it to the fragment's
 * a(Intent).
 */
class OpenMemberClickListener implements DialogInterface.OnClickListener {
	final BaseFragment fragment;
	
	OpenMemberClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.fragment.i(), Member01Activity.class);
		this.fragment.a(intent);
	}
	
}
