/*
 * Shows a list of event categories chosen by the screen's layout parameters. onCreate reads the
 * intent extras, applyBackgrounds builds the list, adapter and click listener, and refresh then
 * fetches the categories by id and hands them to CategoryLoadCallback. The adapter, click listener
 * and callback all read the categories and layoutCode fields of this activity directly.
 */
package com.garronia.module.event_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.EventCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCategory01Activity extends AbstractActivity {
    private ListView listView;
    protected String tag = EventCategory01Activity.class.getSimpleName();
    CategoryAdapter adapter;
    /**
     * Shared with the adapter and the load callback; it starts empty and grows through the
     * callback.
     */
    List<EventCategory> categories = new ArrayList<EventCategory>();
    private String layoutParam;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CategoryAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryClickListener(this));
        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        // Requires the launching intent to carry extras. layout_code is kept in layoutCode and
        // later split on commas by CategoryClickListener.
        this.layoutCode = getIntent().getExtras().getString("layout_code");
        this.appTitle = getIntent().getExtras().getString("layout_name");
        this.layoutParam = getIntent().getExtras().getString("layout_param");

        // When the base activity has set redirected, no views are wired and nothing is loaded.
        if (!redirected) {
            applyBackgrounds();
            refresh(null);
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) adapter.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!redirected) trackScreen("Menu - " + appTitle);
    }

    @Override
    public void refresh(View v) {
        String[] categoryIds;
        try {
            JSONObject param = new JSONObject(this.layoutParam);
            // The layout parameter is JSON whose "category" value lists ids, so {"category":"3,7"}
            // gives the ids "3" and "7"; malformed JSON or a missing key falls back to an empty id
            // array.
            categoryIds = param.getString("category").split(",");
        } catch (JSONException e) {
            categoryIds = new String[0];
            e.printStackTrace();
        }
        EventCategory.fetchByIds(this, categoryIds, tag, new CategoryLoadCallback(this));
    }
}
