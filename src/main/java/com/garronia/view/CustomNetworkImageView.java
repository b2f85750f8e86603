/*
 * Lets a locally supplied bitmap override the image this Volley view loads from a URL, until a new
 * URL is set.
 */
package com.garronia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class CustomNetworkImageView extends NetworkImageView {
    private Bitmap localBitmap;
    private boolean hasLocalBitmap;

    public CustomNetworkImageView(Context context) {
        this(context, null);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // A new URL drops the override, so the next layout keeps the network image.
        hasLocalBitmap = false;
        super.setImageUrl(url, imageLoader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout, where the network image may be applied, so the local bitmap
        // is set last and wins.
        if (hasLocalBitmap) {
            setImageBitmap(localBitmap);
        }
    }

    public void setLocalImageBitmap(Bitmap bmp) {
        // A null bitmap leaves the flag as it was.
        if (bmp != null) {
            hasLocalBitmap = true;
        }
        localBitmap = bmp;
        requestLayout();
    }
}
