/*
 * A dialog button handler for plain activities: a click starts the member screen, and the current
 * activity is not finished, so it stays beneath.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.module.member.Member01Activity;

class OpenMemberClickListener implements DialogInterface.OnClickListener
{
	final AbstractActivity activity;
	OpenMemberClickListener(AbstractActivity activity)
	{
		this.activity = activity;
	}
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		Intent intent = new Intent(this.activity, Member01Activity.class);
		this.activity.startActivity(intent);
	}
}
