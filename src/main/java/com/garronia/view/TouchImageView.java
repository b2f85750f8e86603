/*
 * Adds nothing to ImageViewTouch. The two-argument constructor is the one layout inflation calls,
 * so the class can be used from XML.
 */
package com.garronia.view;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Pinch-zoom ImageView for the poster screen; the zooming is done by the imagezoom library's
 * ImageViewTouch.
 */
public class TouchImageView extends ImageViewTouch {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
