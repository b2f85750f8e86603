/*
 * Receives the per-item checked flags when a MultiChoiceSpinner dialog is cancelled.
 */
package com.garronia.component;

public interface SelectionCallback {
    void onSelectionChanged(boolean[] checked);
}
