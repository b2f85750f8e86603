/*
 * Adapts the barcode-scanner intent integrator so that the scan activity is launched from a
 * support Fragment. Because of this, the result comes back to that fragment's onActivityResult
 * instead of the host activity's.
 */
package com.garronia.fragment2;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Uses {@link Fragment#startActivityForResult(android.content.Intent, int)} to start a new
 * {@link android.app.Activity} for result.
 */
public final class FragmentActivityStarter extends IntentIntegrator {

    private final android.support.v4.app.Fragment fragment;

    /**
     * The base class is built from the fragment's host activity, so the fragment must already be
     * attached when this is constructed, since getActivity() returns null before that.
     */
    public FragmentActivityStarter(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    protected void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
