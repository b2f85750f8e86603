/*
 * Caches the note, date and point labels of one history row, so PointHistoryAdapter can rebind a
 * recycled view without looking the labels up again.
 */
package com.garronia.module.point;

import android.widget.TextView;

class PointHistoryViewHolder {

    final PointHistoryAdapter adapter;

    public TextView noteView;
    public TextView dateView;
    public TextView pointView;

    PointHistoryViewHolder(PointHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
