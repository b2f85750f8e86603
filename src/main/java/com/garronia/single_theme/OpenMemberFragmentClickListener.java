/*
 * A fragment-activity counterpart of the member opener: a click starts the member screen and
 * leaves the current activity running underneath it.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.module.member.Member01Activity;

class OpenMemberFragmentClickListener implements DialogInterface.OnClickListener
{
	final AbstractFragmentActivity activity;
	OpenMemberFragmentClickListener(AbstractFragmentActivity activity)
	{
		this.activity = activity;
	}
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		Intent intent = new Intent(this.activity, Member01Activity.class);
		this.activity.startActivity(intent);
	}
}
