/*
 * Dialog button handler that cancels its dialog, so a registered cancel listener such as
 * MultiChoiceSpinner's onCancel then runs.
 */
package com.garronia.component;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener {
    final MultiChoiceSpinner spinner;
    CancelOnClickListener(MultiChoiceSpinner spinner) {
        this.spinner = spinner;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
