/*
 * Shows a list of gallery categories chosen by ids in the launch extras. onCreate reads the
 * extras, and applyBackgrounds wires the list view to a GalleryAdapter and an ItemClickListener.
 * refresh then asks GalleryCategory.fetchByIds for the categories, and its CategoryListCallback
 * fills the categories list that the adapter reads.
 */
package com.garronia.module.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.GalleryCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Gallery01Activity extends AbstractActivity {

    protected String simpleName = Gallery01Activity.class.getSimpleName();

    private String layoutParam;
    private ListView listView;

    /**
     * Package-visible so that GalleryAdapter, ItemClickListener and CategoryListCallback can read
     * and fill them directly.
     */
    GalleryAdapter adapter;
    List<GalleryCategory> categories;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        listView = (ListView) findViewById(R.id.listView);
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        adapter = new GalleryAdapter(this, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);

        if (!redirected) {
            getIntent().getExtras();

            layoutCode = getIntent().getExtras().getString("layout_code");
            appTitle = getIntent().getExtras().getString("layout_name");
            layoutParam = getIntent().getExtras().getString("layout_param");

            if (!redirected) {
                setHeaderTitle(appTitle);
                applyBackgrounds();

                // The order matters: applyBackgrounds builds the adapter, whose constructor
                // creates the categories list that the fetch callback appends to.
                refresh(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is null when applyBackgrounds never ran, as on a redirected launch.
        if (adapter != null)
            adapter.release();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!redirected)
            trackScreen("Menu - " + appTitle);
    }

    @Override
    public void refresh(View v) {
        String[] categoryId;

        // layout_param holds JSON whose category value is a comma-separated id list, e.g.
        // {"category":"12,15"} gives the ids "12" and "15". Bad JSON or a missing key leaves the
        // id array empty, and that empty array is still passed to fetchByIds.
        try {
            JSONObject jsonObj = new JSONObject(layoutParam);

            final String category = jsonObj.getString("category");
            categoryId = category.split(",");
        } catch (JSONException e) {
            categoryId = new String[]{};
            e.printStackTrace();
        }

        GalleryCategory.fetchByIds(this, categoryId, simpleName, new CategoryListCallback(this));
    }
}
