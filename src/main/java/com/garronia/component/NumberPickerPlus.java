/*
 * A NumberPicker whose font is loaded from an asset file named in XML. loadTypeface keeps the
 * loaded font in a field and applies it to the EditText children already present, and the addView
 * override applies it, with a fixed text size, to each EditText added afterwards.
 */
package com.garronia.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.garronia.constants.StyleAttrs;

public class NumberPickerPlus extends NumberPicker {
    /**
     * Null until loadTypeface succeeds; addView applies whatever value it holds at that moment.
     */
    Typeface typeface;

    public NumberPickerPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public NumberPickerPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public NumberPickerPlus(Context context) {
        // Reads no attributes, so typeface stays null unless loadTypeface is called.
        super(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // The font name comes from index 0 of the shared StyleAttrs.TextViewPlus set.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.TextViewPlus);
        String fontName = ta.getString(0);
        loadTypeface(context, fontName);
        ta.recycle();
    }

    public boolean loadTypeface(Context c, String typefaceName){
        try{

            // The font is stored for EditText children that addView gets later, and set on the
            // ones the picker already holds.
            typeface = Typeface.createFromAsset(c.getAssets(), typefaceName);
            // Only EditText children are changed; other children keep their fonts.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof EditText) {
                    ((EditText) getChildAt(i)).setTypeface(typeface);
                }
            }
        }
        catch(Exception e){
            // A failed load leaves the stored typeface and the children unchanged.
            Log.e("NumberPickerPlus", "Could not get typeface: "+e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Each EditText added gets text size 25 in scaled pixels and the stored font, which is
        // null if none has been loaded yet.
        if(child instanceof EditText){
            ((EditText)child).setTextSize(25);
            ((EditText) child).setTypeface(typeface);
        }
    }
}
