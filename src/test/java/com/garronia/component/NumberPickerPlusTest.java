package com.garronia.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.util.AttributeSet;
import android.widget.EditText;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The points picker, as a layout inflates it with a customFont attribute. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerPlusTest {

    @Test
    public void theNumberFieldShowsTheFontNamedInTheLayout() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFont, "NotoSansThai-Bold.ttf").build();
        NumberPickerPlus picker = new NumberPickerPlus(RuntimeEnvironment.getApplication(), attrs);

        EditText field = null;
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                field = (EditText) picker.getChildAt(i);
            }
        }
        assertNotNull(picker.typeface);
        assertSame(picker.typeface, field.getTypeface());
    }
}
