/*
 * Turns the spinner's checked flags into the owner's values array, keeping option order: flags
 * true, false, true over A, B, C give A, C.
 */
package com.garronia.component;

class MultiChoiceCallbackAdapter implements SelectionCallback{
    final FormFieldView owner;
    final String[] options;
    MultiChoiceCallbackAdapter(FormFieldView a, String[] options) {
        owner = a;
        this.options = options;
    }
    @Override
    public void onSelectionChanged(boolean[] checked) {
        // The first pass counts ticked entries so the new array is sized exactly before the second
        // pass fills it.
        int j = 0;
        for (int i=0; i<checked.length; i++) {
            if (checked[i]) {
                j++;
            }
        }
        owner.values = new String[j];
        j = 0;
        for (int i=0; i<checked.length; i++) {
            if (checked[i]) {
                owner.values[j] = this.options[i];
                j++;
            }
        }

    }
}
