/*
 * An EditText that takes its font from an asset file named in XML: the attribute-reading
 * constructors read the name and hand it to loadTypeface, which loads and applies it and returns
 * whether that worked.
 */
package com.garronia.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.garronia.constants.StyleAttrs;

public class EditTextPlus extends EditText {


    public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public EditTextPlus(Context context) {
        // Reads no attributes, so the default font stays until loadTypeface is called.
        super(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // The first attribute of StyleAttrs.TextViewPlus holds the asset path of the font.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.TextViewPlus);
        String fontName = ta.getString(0);
        loadTypeface(context, fontName);
        // Recycling after reading returns the TypedArray to the framework's pool.
        ta.recycle();
    }

    public boolean loadTypeface(Context c, String typefaceName){
        Typeface tf = null;
        try{

            tf = Typeface.createFromAsset(c.getAssets(), typefaceName);
        }
        catch(Exception e){
            Log.e("EditTextPlus", "Could not get typeface: "+e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
