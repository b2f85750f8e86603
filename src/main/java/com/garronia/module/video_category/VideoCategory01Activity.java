/*
 * Shows video categories as a grid. onCreate reads the layout code, title and JSON parameter from
 * the intent extras. Unless redirected is set, it then builds the adapter and fetches the
 * categories whose ids the parameter lists. VideoCategory01LoadListener fills the list when the
 * fetch answers, and Category01ItemClickListener hands a tapped category to the next module.
 */
package com.garronia.module.video_category;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.VideoCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategory01Activity extends AbstractActivity {
    protected String tag = VideoCategory01Activity.class.getSimpleName();

    private GridView gridView;
    private String layoutParam;

    Category01Adapter adapter;
    /**
     * The adapter and both listeners read and append to this list directly, and the adapter's
     * constructor replaces it.
     */
    List<VideoCategory> categories = new ArrayList<VideoCategory>();

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        updateFlagVisibility();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        gridView = (GridView) findViewById(R.id.gridView);
        // Must run before refresh, because building the adapter replaces categories and the load
        // listener notifies this adapter.
        adapter = new Category01Adapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new Category01ItemClickListener(this));
        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_category_01);

        // Takes getExtras() to be non-null. The extras are read before the redirected check, so
        // the fields are set either way.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        if (!redirected) {

            applyBackgrounds();
            setHeaderTitle(appTitle);

            // Starts the fetch once views and adapter exist; the result arrives through
            // VideoCategory01LoadListener.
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

    private void updateFlagVisibility() {

    }

    @Override
    public void onResume() {
        super.onResume();

        if (!redirected) {
            if (adapter != null) {
                // Redraws the visible cells, so colours read from app are applied again.
                adapter.notifyDataSetChanged();
            }

            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View v) {
        String[] ids;

        try {
            JSONObject param = new JSONObject(layoutParam);
            // For example, {"category":"3,7"} gives ids "3" and "7".
            ids = param.getString("category").split(",");
        } catch (JSONException e) {
            // A malformed parameter or a missing "category" key gives no ids, and the fetch still
            // runs with the empty array.
            ids = new String[0];
            e.printStackTrace();
        }

        VideoCategory.fetchByIds(this, ids, tag, new VideoCategory01LoadListener(this));
    }
}
