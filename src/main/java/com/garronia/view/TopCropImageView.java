/*
 * Scales a drawable to fill the view and pins it to the top edge, cropping the bottom and
 * centering horizontally when it is too wide. It does this by rebuilding its image matrix whenever
 * the view is laid out or its frame is set.
 */
package com.garronia.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    private void applyTopCrop() {
        if (getDrawable() == null) {
            return;
        }
        Matrix matrix = getImageMatrix();
        float scale;
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int drawableWidth = getDrawable().getIntrinsicWidth();
        final int drawableHeight = getDrawable().getIntrinsicHeight();

        // Cross-multiplying compares aspect ratios without division: a 200x100 drawable in a
        // 100x100 view gives 20000 > 10000, so it is relatively wider and scales by height,
        // 100/100 = 1.0.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        if (drawableWidth * scale > viewWidth) {
            // A y translation of 0 keeps the drawable's top edge fixed at the top of the view.
            matrix.setScale(scale, scale);
            // Continuing the example, the scaled width of 200 exceeds 100, so the image shifts
            // left by (200 - 100) / 2 = 50 to center the overflow.
            matrix.postTranslate(-(drawableWidth * scale - viewWidth) / 2, 0);
        } else {
            matrix.setScale(scale, scale, (drawableWidth * scale - viewWidth) / 2, 0);
        }

        setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTopCrop();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        applyTopCrop();
        return super.setFrame(l, t, r, b);
    }

}
