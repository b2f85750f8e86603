/*
 * Shows a grid of the radio categories whose ids come from the screen's layout parameter. onCreate
 * reads the layout code, title and JSON parameter from the launching intent. Unless redirected is
 * set, it then builds the grid with its adapter and click listener and requests the categories.
 * The request's callback appends into the categories list the adapter reads, so the adapter has to
 * exist before refresh runs.
 */
package com.garronia.module.radio_category;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.RadioCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioCategory01Activity extends AbstractActivity {

    protected String tag = RadioCategory01Activity.class.getSimpleName();

    private GridView gridView;

    Category01Adapter adapter;

    /**
     * Shared with the adapter and the load callback; the adapter's constructor replaces it with a
     * fresh list.
     */
    List<RadioCategory> categories = new ArrayList<>();

    private String layoutParam;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        gridView = (GridView) findViewById(R.id.gridView);

        adapter = new Category01Adapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new Category01ItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    // Screen Lifecycles

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_category_01);

        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        layoutParam = getIntent().getExtras().getString("layout_param");

        if (!redirected) {
            applyBackgrounds();

            setHeaderTitle(appTitle);

            refresh(null);
        }
    }

    @Override
    public void onDestroy() {
        // adapter stays null when redirected kept applyBackgrounds from running.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackScreen("Menu - " + appTitle);
    }

    @Override
    public void refresh(View v) {
        String[] categoryIds;
        try {
            // A parameter such as {"category":"3,7,9"} yields ids 3, 7 and 9; bad JSON or a
            // missing key sends an empty id array instead.
            JSONObject context = new JSONObject(layoutParam);
            categoryIds = context.getString("category").split(",");
        } catch (JSONException e) {
            categoryIds = new String[] { };
            e.printStackTrace();
        }

        RadioCategory.loadByIds(this, categoryIds, tag, new Category01LoadCallback(this));
    }
}
