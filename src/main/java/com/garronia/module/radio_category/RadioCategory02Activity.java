/*
 * Shows the categories named in the screen's layout parameter as a list. The intent supplies the
 * layout code, title and JSON parameter. Unless redirected is set, onCreate builds the list view,
 * adapter and click listener before requesting the categories. The callback later appends them to
 * the categories list the adapter reads.
 */
package com.garronia.module.radio_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.RadioCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioCategory02Activity extends AbstractActivity {

    protected String tag = RadioCategory02Activity.class.getSimpleName();

    private ListView listView;

    Category02Adapter adapter;

    /**
     * The adapter and load callback share this list; the callback only appends to it.
     */
    List<RadioCategory> categories = new ArrayList<>();

    private String layoutParam;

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

        if (!redirected) {
            applyBackgrounds();

            refresh(null);
        }
    }

    @Override
    public void onDestroy() {
        // Null when redirected skipped applyBackgrounds, which is what creates the adapter.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen name for tracking; a title of "Pop" reports "Menu - Pop".
        trackScreen("Menu - " + appTitle);
    }

    @Override
    public void refresh(View v) {
        String[] categoryIds;
        try {
            // With {"category":"12,40"} the ids are 12 and 40; a JSON error falls back to an empty
            // array, and the load still runs.
            JSONObject context = new JSONObject(layoutParam);
            categoryIds = context.getString("category").split(",");
        } catch (JSONException e) {
            categoryIds = new String[] { };
            e.printStackTrace();
        }

        RadioCategory.loadByIds(this, categoryIds, tag, new Category02LoadCallback(this));
    }
}
