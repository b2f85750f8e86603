/*
 * Copies the selected spinner entry into the owner's value by indexing options with its position.
 * When nothing is selected it falls back to the first option, or to an empty string when there are
 * none.
 */
package com.garronia.component;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final FormFieldView owner;
    final String[] options;
    SpinnerSelectionListener(FormFieldView a, String[] options) {
        owner = a;
        this.options = options;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.value = this.options[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (this.options.length == 0) {
            owner.value = "";
        } else {
            owner.value = this.options[0];
        }
    }
}
