package com.garronia.constants;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

public final class StyleAttrs {
    /**
     * Attributes of the *Plus widgets (TextViewPlus, ButtonPlus, EditTextPlus...): index 0 is the
     * font asset name (customFont).
     */
    public static final int[] TextViewPlus = R.styleable.TextViewPlus;
}
