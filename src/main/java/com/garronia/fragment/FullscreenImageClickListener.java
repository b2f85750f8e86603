/*
 * Tap handler on the fullscreen gallery page. Its click does nothing, so a tap leaves the page
 * unchanged.
 */
package com.garronia.fragment;

import android.view.View;

class FullscreenImageClickListener implements View.OnClickListener {
    final GalleryImageFullscreenItemFragment fragment;
    FullscreenImageClickListener(GalleryImageFullscreenItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
