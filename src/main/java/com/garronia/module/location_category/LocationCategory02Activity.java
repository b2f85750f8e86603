/*
 * Shows a vertical list of location categories chosen by the layout's parameters. onCreate reads
 * layout_code, layout_name and layout_param from the intent extras, then builds the list with its
 * adapter and click listener. It then calls refresh to fetch the categories by id.
 * Category02LoadListener appends the results to categories, which the adapter reads directly.
 * Nothing is built or loaded if redirected is already set.
 */
package com.garronia.module.location_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.LocationCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationCategory02Activity extends AbstractActivity {

    private String layoutParam;
    private ListView listView;
    Category02Adapter adapter;

    protected String simpleName = LocationCategory02Activity.class.getSimpleName();
    /**
     * Filled only through the load listener and read by the adapter. Unlike on the grid screen, no
     * adapter resets this list.
     */
    List<LocationCategory> categories = new ArrayList<>();

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new Category02Adapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new Category02ItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);

        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        if(!redirected) {
            // The adapter must exist before refresh, because the load listener notifies it when
            // rows arrive.
            applyBackgrounds();
            refresh(null);
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!redirected) {
            // Unlike the grid screen, coming back here doesn't redraw the list; it only records
            // the screen view.
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View target) {

        String[] listCategoryId;
        String categoryString;
        try {
            // Expects JSON such as {"category":"3,7"}, which yields ids ["3","7"]. A parse failure
            // still triggers a fetch, but with an empty id array.
            JSONObject json = new JSONObject(layoutParam);
            categoryString = json.getString("category");
            listCategoryId = categoryString.split(",");
        } catch (JSONException e) {
            listCategoryId = new String[0];
            e.printStackTrace();
        }

        LocationCategory.fetchByIds(this, listCategoryId, simpleName, new Category02LoadListener(this));
    }
}
