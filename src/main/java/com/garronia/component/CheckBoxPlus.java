/*
 * A CheckBox whose font is loaded from an asset file named in XML: the attribute-reading
 * constructors read the name and call loadTypeface, which loads the asset and applies it,
 * returning false when loading fails.
 */
package com.garronia.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CheckBox;

import com.garronia.constants.StyleAttrs;

public class CheckBoxPlus extends CheckBox {


    public CheckBoxPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public CheckBoxPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CheckBoxPlus(Context context) {
        // Without attributes no font is loaded; call loadTypeface to set one.
        super(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // Reads index 0 of the shared StyleAttrs.TextViewPlus attribute set as the asset file
        // name.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.TextViewPlus);
        String fontName = ta.getString(0);
        loadTypeface(context, fontName);
        // The TypedArray is released after use so the framework can reuse it.
        ta.recycle();
    }

    public boolean loadTypeface(Context c, String typefaceName){
        Typeface tf = null;
        try{

            tf = Typeface.createFromAsset(c.getAssets(), typefaceName);
        }
        catch(Exception e){
            Log.e("CheckBoxPlus", "Could not get typeface: "+e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
