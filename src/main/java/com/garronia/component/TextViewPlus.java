/*
 * A TextView that takes its font from an asset file named in XML: the attribute-reading
 * constructors read the name and pass it to loadTypeface, which loads the font, applies it and
 * reports success.
 */
package com.garronia.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.garronia.constants.StyleAttrs;

public class TextViewPlus extends TextView {


    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public TextViewPlus(Context context) {
        // This constructor reads no attributes, so the default font applies until loadTypeface
        // runs.
        super(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // The font name is index 0 of StyleAttrs.TextViewPlus, the attribute set the other Plus
        // widgets share.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.TextViewPlus);
        String fontName = ta.getString(0);
        loadTypeface(context, fontName);
        // Recycling after the read returns the TypedArray to the framework.
        ta.recycle();
    }

    public boolean loadTypeface(Context c, String typefaceName){
        Typeface tf = null;
        try{

            tf = Typeface.createFromAsset(c.getAssets(), typefaceName);
        }
        catch(Exception e){
            Log.e("TextView", "Could not get typeface: "+e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
