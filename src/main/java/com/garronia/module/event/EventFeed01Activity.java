/*
 * Lists the events of one category, page by page. The category comes from the "category" extra or
 * is built from the layout_param JSON. If its name is missing and versionCode is at least 8, the
 * category is fetched first through EventCategoryLoadCallback; otherwise loadEvents starts at
 * once. Each events request goes to EventListLoadCallback. onScroll asks for more only while
 * allLoaded and requesting are false and hasShopId is unset.
 */
package com.garronia.module.event;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Event;
import com.garronia.model.EventCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFeed01Activity extends AbstractActivity implements
        AbsListView.OnScrollListener {

    private ListView listView;
    EventAdapter adapter;
    EventCategory category;
    /**
     * loadEvents sends this unchanged; nothing in this class advances it.
     */
    int page = 0;
    /**
     * It starts true, so onScroll requests nothing until the flag is cleared; loadEvents sets it
     * again on each request.
     */
    boolean requesting = true;
    boolean allLoaded = false;
    List<Event> events = new ArrayList<Event>();

    protected String className = EventFeed01Activity.class.getSimpleName();

    private void loadCategory() {
        EventCategory.fetchByUuid(this, this.category.uuid, this.className, new EventCategoryLoadCallback(this));
    }

    /**
     * requesting is reset to true before every request. The current page number is sent as it stands.
     */
    final void loadEvents() {
        this.requesting = true;

        String categoryId;

        // Older API versions identify categories by numeric id
        if (app.currencyInfo.versionCode < 6) {
            categoryId = String.valueOf(this.category.id);
        } else {
            categoryId = this.category.uuid;
        }

        Event.fetchEvents(this, categoryId, this.page, this.className, new EventListLoadCallback(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        this.listView = (ListView) findViewById(R.id.listView);
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        adapter = new EventAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new EventItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);

        if (!this.redirected) {
            Bundle bundle = this.getIntent().getExtras();

            this.category = bundle.getParcelable("category");
            this.layoutCode = bundle.getString("layout_code");

            if (this.category == null) {
                this.setHeaderTitle(bundle.getString("layout_name"));

                String layoutParam = bundle.getString("layout_param");
                this.category = new EventCategory();

                JSONObject param;
                try {
                    param = new JSONObject(layoutParam);

                    // This is the same version split as in loadEvents, so the field filled here is
                    // the one sent there. A JSON error leaves both at their defaults, and the
                    // events request still goes out.
                    if (app.currencyInfo.versionCode < 6) {
                        this.category.id = param.getInt("category");
                    } else {
                        this.category.uuid = param.getString("category");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                this.setHeaderTitle(this.category.name);
            }

            applyBackgrounds();

            // A category without a name is looked up first only on versionCode 8 or later; older
            // versions go straight to the event list.
            if (this.category != null && (this.category.name == null || this.category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
                loadCategory();
            } else if (this.category != null) {
                loadEvents();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // adapter is null when redirected skipped applyBackgrounds.
        if (adapter != null) adapter.refresh();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!this.redirected) {
            if (this.category != null && this.category.name != null && !this.category.name.equals("")) {
                trackScreen("Event Category - " + this.category.name);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With firstVisibleItem 15, visibleItemCount 5 and totalItemCount 20, lastItem is 20, the
        // end of the list. The next page is then requested unless a request is out, all events are
        // loaded or hasShopId is set. A lastItem of 0 means nothing is visible.
        int lastItem = firstVisibleItem + visibleItemCount;

        if (lastItem != 0) {
            if (!allLoaded && lastItem == totalItemCount) {
                if (!this.requesting && !this.hasShopId) {
                    loadEvents();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void refresh(View view) {
        // Reloads with the current page and category.
        loadEvents();
    }
}
