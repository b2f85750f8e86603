package com.garronia.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the text of a FormFieldView's text, email or text-area field into the owner's value on
 * every change.
 */
class TextFieldWatcher implements TextWatcher {
    final FormFieldView owner;

    TextFieldWatcher(FormFieldView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.value = s.toString();
    }
}
