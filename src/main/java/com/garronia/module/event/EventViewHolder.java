/*
 * Caches the text views of one event row, so EventAdapter can refill a recycled row without
 * looking its views up again.
 */
package com.garronia.module.event;

import android.widget.TextView;

class EventViewHolder {
    final EventAdapter adapter;
    public TextView nameView;
    public TextView durationView;
    public TextView detailView;
    public TextView dayOfMonthView;
    public TextView monthView;

    EventViewHolder(EventAdapter adapter) {
        this.adapter = adapter;
    }
}
