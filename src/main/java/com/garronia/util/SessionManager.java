/*
 * Hides the keyboard for the activity's window using the decor view's token, so it works whichever
 * view holds focus; flag 0 asks for no special conditions.
 */
package com.garronia.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when a form is cancelled or submitted.
 */
public class SessionManager {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
