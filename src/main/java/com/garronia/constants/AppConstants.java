/*
 * Holds the request code used to match CALL_PHONE permission answers.
 */
package com.garronia.constants;

public final class AppConstants {
    public static final int ACCESS_REQUEST_CALL = 9001;
}
