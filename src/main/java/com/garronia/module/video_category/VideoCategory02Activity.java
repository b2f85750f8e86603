/*
 * Shows video categories as a list. onCreate reads the layout code, title and JSON parameter from
 * the intent extras. Unless redirected is set, it builds the adapter and fetches the categories
 * the parameter names. Category02LoadListener fills the list, and Category02ItemClickListener
 * opens the next module for a tapped row.
 */
package com.garronia.module.video_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.VideoCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategory02Activity extends AbstractActivity {
    protected String tag = VideoCategory02Activity.class.getSimpleName();

    private ListView listView;
    private String layoutParam;

    Category02Adapter adapter;
    /**
     * Category02Adapter and both listeners read and append to this list directly.
     */
    List<VideoCategory> categories = new ArrayList<VideoCategory>();

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        listView = (ListView) findViewById(R.id.listView);
        // Must exist before refresh, since Category02LoadListener notifies this adapter when
        // results arrive.
        adapter = new Category02Adapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new Category02ItemClickListener(this));
        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);

        // Takes getExtras() to be non-null. These fields are read before the redirected check.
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
        if (adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!redirected) {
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

        VideoCategory.fetchByIds(this, ids, tag, new Category02LoadListener(this));
    }
}
