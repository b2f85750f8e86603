/*
 * Fills the event list, one row per entry in the activity's shared events list, read live on every
 * call. Each row shows the name, a plain-text detail cut to 150 characters, the start and end
 * times, and a day and month badge. Rows are recycled through an EventViewHolder kept in the view
 * tag, so fonts and view lookups run only when a row is first inflated.
 */
package com.garronia.module.event;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garronia.util.HtmlText;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class EventAdapter extends BaseAdapter {

    final EventFeed01Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    /**
     * dateFormat parses the stored yyyy-MM-dd strings. dayFormat and monthFormat turn a parsed
     * date into a two-digit day and a short month name in the default locale.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat monthFormat;

    public EventAdapter(EventFeed01Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
        // Date format
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    }

    public Event getEvent(int position) {
        // Elements are cast to Event, and an index outside the activity's list throws.
        return ((Event) activity.events.get(position));
    }

    @Override
    public int getCount() {
        return activity.events.size();
    }

    @Override
    public Object getItem(int position) {
        return getEvent(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        EventViewHolder holder;

        // A null view means there is no row to recycle, so the layout is inflated and its views
        // are looked up and styled once. A recycled row already carries its holder in the tag.
        if (view == null) {
            // Create new layout
            view = inflater.inflate(R.layout.cell_list_event, viewGroup, false);

            holder = new EventViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.lblName);
            holder.durationView = (TextView) view.findViewById(R.id.lblDuration);
            holder.detailView = (TextView) view.findViewById(R.id.lblDetail);
            holder.dayOfMonthView = (TextView) view.findViewById(R.id.lblDayOfMonth);
            holder.monthView = (TextView) view.findViewById(R.id.lblMonth);

            // Set font style
            holder.nameView.setTypeface(boldTypeface);
            holder.detailView.setTypeface(regularTypeface);
            holder.durationView.setTypeface(regularTypeface);

        } else {
            holder = (EventViewHolder) view.getTag();
        }

        Event event = ((Event) activity.events.get(position));
        holder.nameView.setText(event.name);

        String encodedDetail = HtmlText.toPlainText(event.detail);
        String detail;
        // Details of 150 characters or more keep the first 150 and gain an ellipsis, e.g. 200
        // characters become 150 plus "...". Shorter text is shown as is.
        if (encodedDetail.length() >= 150) {
            detail = String.format("%s...", encodedDetail.substring(0, 150));
        } else {
            detail = encodedDetail;
        }
        holder.detailView.setText(detail);

        // Set color to text
        holder.nameView.setTextColor(activity.app.primaryColor);
        holder.detailView.setTextColor(activity.app.secondaryColor);

        // Set duration
        holder.durationView.setText(String.format("%s - %s", event.startTime, event.endTime));

        // Convert date
        try {
            Date date1 = dateFormat.parse(event.eventDate);
            Date date2 = dateFormat.parse(event.eventEndDate);

            // Equal date strings mean a one-day event, so the badge shows that single day and its
            // month.
            if (event.eventDate.equals(event.eventEndDate)) {
                holder.dayOfMonthView.setText(dayFormat.format(date1));
                holder.monthView.setText(monthFormat.format(date1));
            } else {
                // A multi-day event within one month, e.g. the 3rd to the 7th, shows "03 - 07"
                // over one month name. Across months, each badge line holds its own day and month.
                if (DateFormat.format("MM", date1).equals(DateFormat.format("MM", date2))) {
                    holder.dayOfMonthView.setText(String.format(Locale.getDefault(), "%s - %s",
                        DateFormat.format("dd", date1), DateFormat.format("dd", date2)));
                    holder.monthView.setText(monthFormat.format(date1));
                } else {
                    holder.dayOfMonthView.setText(String.format(Locale.getDefault(), "%s - %s",
                        DateFormat.format("dd", date1), monthFormat.format(date1)));
                    holder.monthView.setText(String.format(Locale.getDefault(), "%s - %s",
                        DateFormat.format("dd", date2), monthFormat.format(date2)));
                }
            }

        } catch (ParseException e) {
            // If either date fails to parse, both badge lines show dashes, so a recycled row never
            // keeps the previous event's date.
            holder.dayOfMonthView.setText("-");
            holder.monthView.setText("-");
            e.printStackTrace();
        }

        // The holder is stored on every call, so the one made at inflate time stays with the view
        // for reuse.
        view.setTag(holder);
        return view;
    }

    public void refresh() {

    }
}
