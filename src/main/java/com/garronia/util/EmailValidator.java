/*
 * One static check of an address against Android's EMAIL_ADDRESS pattern.
 */
package com.garronia.util;

import android.util.Patterns;

/**
 * E-mail address check for the login, registration, profile and address forms.
 */
public class EmailValidator {

    public static boolean isValid(String email) {
        // matches() requires the whole string to fit the pattern.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
