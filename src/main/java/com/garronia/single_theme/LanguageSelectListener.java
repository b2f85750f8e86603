/*
 * Applies the language picked in a dialog. It records in private preferences that this shop's
 * initial language has been chosen, switches the app resources' locale to the chosen code, and
 * asks the activity to reload its texts.
 */
package com.garronia.single_theme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

class LanguageSelectListener implements DialogInterface.OnClickListener {

    final AbstractActivity activity;
    /**
     * Language codes in the same order as the dialog items, because the click index goes straight
     * into this array.
     */
    final String[] languages;



    LanguageSelectListener(AbstractActivity activity, String[] languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SharedPreferences languagePref = activity.getSharedPreferences("language_garronia", Context.MODE_PRIVATE);
        final SharedPreferences.Editor languagePrefEditor = languagePref.edit();
        // The key includes the shop id, so shop 12 writes initial_language_12; commit writes to
        // disk before the locale changes.
        languagePrefEditor.putBoolean("initial_language_" + String.valueOf(activity.app.currencyInfo.shopId), true);
        languagePrefEditor.commit();
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        // Example: with languages {"en", "it"} and which 1, the new locale is Locale("it").
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(languages[which])); // API 17+ only.
        } else {
            conf.locale = new Locale(languages[which]);
        }
        // Updates the shared Resources configuration, so resources read after this use the new
        // locale; null leaves the display metrics unchanged.
        res.updateConfiguration(conf, null);

        activity.reloadActivityLanguage();
    }
}
