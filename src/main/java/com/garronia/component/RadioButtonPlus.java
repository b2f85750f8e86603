/*
 * A RadioButton whose font comes from an asset file named in XML: the attribute-reading
 * constructors read that name and call loadTypeface, which loads the asset, applies it and returns
 * false when loading fails.
 */
package com.garronia.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

import com.garronia.constants.StyleAttrs;

public class RadioButtonPlus extends RadioButton {


    public RadioButtonPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public RadioButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public RadioButtonPlus(Context context) {
        // Without an AttributeSet no font is read; loadTypeface must be called to set one.
        super(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // Uses the first attribute of the shared StyleAttrs.TextViewPlus set as the asset file
        // name.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.TextViewPlus);
        String fontName = ta.getString(0);
        loadTypeface(context, fontName);
        // Recycled only after getString, since the array must not be used after recycle.
        ta.recycle();
    }

    public boolean loadTypeface(Context c, String typefaceName){
        Typeface tf = null;
        try{

            tf = Typeface.createFromAsset(c.getAssets(), typefaceName);
        }
        catch(Exception e){
            Log.e("RadioButtonPlus", "Could not get typeface: "+e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
