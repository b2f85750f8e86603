/*
 * A Button that takes its font from an asset file named in XML: the attribute-reading constructors
 * pass the name to loadTypeface, which loads it from assets and applies it; loadTypeface can also
 * be called later to switch fonts.
 */
package com.garronia.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.garronia.constants.StyleAttrs;

public class ButtonPlus extends Button {


    public ButtonPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public ButtonPlus(Context context) {
        // No attributes are read here, so the default font stays until loadTypeface is called.
        super(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // The font name is the first entry of the shared StyleAttrs.TextViewPlus set, the same set
        // that all the Plus widgets read.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.TextViewPlus);
        String fontName = ta.getString(0);
        loadTypeface(context, fontName);
        // Recycled only after the value is read, returning the array to the framework.
        ta.recycle();
    }

    public boolean loadTypeface(Context c, String typefaceName){
        Typeface tf = null;
        try{

            tf = Typeface.createFromAsset(c.getAssets(), typefaceName);
        }
        catch(Exception e){
            Log.e("ButtonPlus", "Could not get typeface: "+e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
