/*
 * Renders the point history rows that PointHistoryActivity keeps in its histories list. It reads
 * that list directly for count, items and binding, so it shows whatever the activity has added
 * before calling notifyDataSetChanged. Each row view is inflated once, and its three labels are
 * cached in a PointHistoryViewHolder kept as the view's tag. Recycled views are then rebound with
 * the note, the date and a signed, colour-coded point label.
 */
package com.garronia.module.point;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.UserPointHistory;

import java.util.Locale;

class PointHistoryAdapter extends BaseAdapter {

    final PointHistoryActivity activity;

    private LayoutInflater inflater;
    private Context context;

    private Typeface boldTypeface, regularTypeface;

    public PointHistoryAdapter(PointHistoryActivity activity, Context context) {
        super();
        this.activity = activity;

        this.context = context;
        inflater = LayoutInflater.from(this.context);

        // Both typefaces are loaded once here and shared by every row, so getView does not read
        // the font assets again.
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");

    }

    /**
     * There is no bounds check: position must be a valid index into activity.histories.
     */
    public UserPointHistory getHistoryAt(int position) { return activity.histories.get(position); }

    @Override
    public int getCount() {
        return activity.histories.size();
    }

    @Override
    public Object getItem(int i) {
        return getHistoryAt(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PointHistoryViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.cell_list_point_history, parent, false);
            holder = new PointHistoryViewHolder(this);

            holder.noteView = (TextView) convertView.findViewById(R.id.lblNote);
            holder.dateView = (TextView) convertView.findViewById(R.id.lblDate);

            holder.pointView = (TextView) convertView.findViewById(R.id.lblPoint);

            // Typefaces are applied only when a row is first inflated, and recycled rows keep
            // them.
            holder.noteView.setTypeface(boldTypeface);
            holder.dateView.setTypeface(regularTypeface);
            holder.pointView.setTypeface(regularTypeface);

        } else {
            holder = (PointHistoryViewHolder) convertView.getTag();
        }

        UserPointHistory rp = activity.histories.get(position);

        holder.noteView.setText(rp.getNote());
        holder.dateView.setText(rp.getCreatedAt());

        // The sign comes from the branch and the number from Math.abs, so 25 shows "+25 Point" on
        // blue and -25 shows "-25 Point" on dark red. Any value not above zero takes the red
        // branch.
        if (rp.getPoint() > 0) {
            holder.pointView.setText(String.format(Locale.getDefault(), "+%d Point", Math.abs(rp.getPoint())));
            holder.pointView.setBackgroundResource(R.drawable.bg_button_blue);
        } else {
            holder.pointView.setText(String.format(Locale.getDefault(), "-%d Point", Math.abs(rp.getPoint())));
            holder.pointView.setBackgroundResource(R.drawable.bg_button_red_dark);
        }

        // A newly inflated view has no tag until this line. Setting it after binding covers new
        // and recycled views alike, and the else branch above reads it back on reuse.
        convertView.setTag(holder);

        return convertView;
    }
}
