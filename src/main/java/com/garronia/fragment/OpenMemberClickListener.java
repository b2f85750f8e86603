package com.garronia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.module.member.Member01Activity;

/**
 * OK builds an Intent for Member01Activity with getContext() as context and hands it to the fragment's
 * startActivity.
 */
class OpenMemberClickListener implements DialogInterface.OnClickListener {
	final BaseFragment fragment;
	
	OpenMemberClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.fragment.getContext(), Member01Activity.class);
		this.fragment.startActivity(intent);
	}
	
}
