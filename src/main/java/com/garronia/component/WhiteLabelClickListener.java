package com.garronia.component;

import android.view.View;

/**
 * Tap on the app-builder badge (viewWhiteLabel) of the home menus and dashboard pages. The code
 * names no target for it, so the tap does nothing.
 */
public class WhiteLabelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
