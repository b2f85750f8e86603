/*
 * A Spinner that shows a one-line summary and, when tapped, opens a multi-choice AlertDialog
 * instead of a dropdown. setItems must run first, because it stores the items, builds the checked
 * flags from the preselected values and sets the initial summary. Ticks update the checked array
 * through onClick. Cancelling the dialog, by OK or by back, runs onCancel, which rebuilds the
 * summary and passes checked to the SelectionCallback.
 */
package com.garronia.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

public class MultiChoiceSpinner extends Spinner implements DialogInterface.OnCancelListener, DialogInterface.OnMultiChoiceClickListener {

    private List<String> items;
    /**
     * Parallel to items: checked[i] says whether items.get(i) is ticked; the dialog reads this
     * same array and the callback receives it.
     */
    private boolean[] checked;
    private SelectionCallback callback;
    private String emptyLabel;
    private String allLabel = "All";

    public MultiChoiceSpinner(Context context) {
        super(context);
    }

    public void setItems(List<String> items, String[] selectedValues, SelectionCallback a) {
        this.items = items;
        this.emptyLabel = "Please choose";
        this.callback = a;
        // The summary joins the matched items with ", " and cuts the trailing separator; a value
        // repeated in selectedValues is appended once per repeat.
        StringBuffer spinnerBuffer = new StringBuffer();
        checked = new boolean[items.size()];
        boolean someSelected = false;
        for (int i=0; i<items.size(); i++) {
            String item = items.get(i);
            for (int p=0; p<selectedValues.length; p++) {
                if (selectedValues[p].equals(item)) {
                    spinnerBuffer.append(items.get(i));
                    spinnerBuffer.append(", ");
                    checked[i] = true;
                    someSelected = true;
                }
            }
        }
        // With an empty item list no entry is unchecked, so allSelected stays true and the summary
        // is allLabel.
        boolean allSelected = true;
        for (int i = 0; i < checked.length; i++) {
            if (!checked[i]) {
                allSelected = false;
                break;
            }
        }
        String emptyText = emptyLabel;
        if (!allSelected && someSelected) {
            emptyText = spinnerBuffer.toString();
            if (emptyText.length() > 2) {
                emptyText = emptyText.substring(0, emptyText.length() - 2);
            }
        } else if (allSelected) {
            emptyText = allLabel;
        } else if (!someSelected) {
            emptyText = emptyLabel;
        }

        // The adapter holds only the summary string, so the closed spinner displays that as its
        // single entry.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, new String[]{emptyText});
        setAdapter(adapter);

    }

    /**
     * Runs whenever the dialog is cancelled, including through the OK button's
     * CancelOnClickListener; with no ticked items the summary is emptyLabel.
     */
    public void onCancel(DialogInterface dialog) {
        boolean someUnSelected = false;
        boolean someSelected = false;
        StringBuffer spinnerBuffer = new StringBuffer();
        for (int i=0; i<items.size(); i++) {
            if (checked[i]) {
                spinnerBuffer.append(items.get(i));
                spinnerBuffer.append(", ");
                someSelected = true;
            } else {
                someUnSelected = true;
            }
        }
        String spinnerText;
        if (someSelected == false) {
            spinnerText = emptyLabel;
        } else if (someUnSelected) {
            spinnerText = spinnerBuffer.toString();
            if (spinnerText.length() > 2) {
                spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
            }
        } else {
            spinnerText = allLabel;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, new String[]{spinnerText});
        setAdapter(adapter);

        // The callback receives the same checked array that this spinner keeps changing on later
        // ticks, not a copy.
        this.callback.onSelectionChanged(checked);
    }

    /**
     * Implements OnMultiChoiceClickListener
     */
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            checked[which] = true;
        } else {
            checked[which] = false;
        }
    }

    /**
     * setItems must be called first, since items and checked are used here; returning true reports
     * the click as handled.
     */
    @Override
    public boolean performClick() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMultiChoiceItems(
                items.toArray(new CharSequence[items.size()]),
                checked,
                this);
        // OK cancels the dialog instead of dismissing it, so the choice is applied through
        // onCancel; no button here discards the ticks.
        builder.setPositiveButton(android.R.string.ok,
                new CancelOnClickListener(this)
        );
        builder.setOnCancelListener(this);
        builder.show();
        return true;
    }
}
