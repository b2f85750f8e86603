/*
 * Applies a language picked from a list dialog: it records in shared preferences that the initial
 * language was chosen for the current shop, switches the resource locale to the chosen code, then
 * has the activity update its language flag.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

class LanguageSelectListener2 implements DialogInterface.OnClickListener
{
	final AbstractFragmentActivity	activity;
	final String[]					languages;

	LanguageSelectListener2(AbstractFragmentActivity activity, String[] strings)
	{
		this.activity = activity;
		this.languages = strings;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("language_garronia", 0).edit();
		// The key is per shop, so shop id 42 gives "initial_language_42"; commit writes it
		// synchronously.
		editor.putBoolean("initial_language_" + String.valueOf(this.activity.app.currencyInfo.shopId), true);
		editor.commit();
		Resources resources = this.activity.getResources();
		Configuration configuration = resources.getConfiguration();
		// The clicked index picks the code from the array, so it must lie within its bounds; API
		// 17 and later use setLocale.
		if (Build.VERSION.SDK_INT >= 17)
			configuration.setLocale(new Locale(this.languages[paramInt]));
		else
			configuration.locale = new Locale(this.languages[paramInt]);
		Resources res = resources;
		res.updateConfiguration(configuration, (DisplayMetrics) null);
		this.activity.updateLanguageFlag();
	}
}
