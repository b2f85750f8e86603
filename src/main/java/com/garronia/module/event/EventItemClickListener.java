/*
 * Opens the detail for a tapped row in one of two ways. With a single event, or with detail paging
 * turned off, it starts the activity named by the layout code and passes the full event. Otherwise
 * it starts DetailPagingActivity with a light copy of every loaded event, plus the list's paging
 * state.
 */
package com.garronia.module.event;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Event;
import com.garronia.module.event.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    
    final EventFeed01Activity activity;

    EventItemClickListener(EventFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The activity is picked by name, e.g. layoutCode "Detail01" resolves to
        // com.garronia.module.event.Detail01Activity.
        if (activity.events.size() == 1 || activity.app.currencyInfo.useDetailPaging == 0) {
            // one datasource
            Event event = activity.adapter.getEvent(position);
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.event." + activity.layoutCode + "Activity");
            intent.putExtra("event", event);
            activity.startActivity(intent);

        } else {
            // multiple data source
            List<Event> list = new ArrayList<>();
            // Only uuid and id are copied into each new Event. The list keeps the original order,
            // so position still points at the tapped event.
            for (int i=0; i<activity.events.size(); i++) {
                Event item = new Event();
                item.uuid = ((Event) activity.events.get(i)).uuid;
                item.id = ((Event) activity.events.get(i)).id;
                list.add(item);
            }

            Intent intent = new Intent(activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("events", (ArrayList<? extends Parcelable>) list);
            intent.putExtra("current_index", position);
            // Page, category and the all-loaded flag pass the list's loading state along with the
            // events.
            intent.putExtra("current_page", activity.page);
            intent.putExtra("category", activity.category);
            intent.putExtra("loaded_all_data", activity.allLoaded);

            activity.startActivity(intent);

        }
    }
}
