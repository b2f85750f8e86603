/*
 * Shows contact categories in a grid and opens the next module when one is tapped. onCreate reads
 * the layout_code, layout_name and layout_param extras. applyBackgrounds then builds the adapter
 * and click listener, and refresh asks ContactUsCategory.byIds for the ids that layout_param
 * lists. The load callback appends results to the shared categories list, which
 * ContactUsCategory01Adapter reads directly for its count and cells, and then notifies the
 * adapter. applyBackgrounds must run before refresh, because the callback and the click listener
 * both use the adapter field.
 */
package com.garronia.module.contactus_category;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ContactUsCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsCategory01Activity extends AbstractActivity {
    private String layoutParam;

    protected String tag = ContactUsCategory01Activity.class.getSimpleName();
    private GridView gridView;
    ContactUsCategory01Adapter adapter;
    /**
     * Shared with the adapter and load callback. The adapter constructor replaces it with a fresh
     * empty list, so nothing added before applyBackgrounds is kept.
     */
    List<ContactUsCategory> categories = new ArrayList<ContactUsCategory>();

    private void updateFlagVisibility() {
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        updateFlagVisibility();
        // UI - flag layout
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        // UI - Gridview
        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new ContactUsCategory01Adapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ContactUsCategory01ItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_category_01);

        // get token and param
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        // When redirected is set, no views, adapter or load are set up, which is why onDestroy and
        // onResume check adapter for null.
        if(!redirected) {
            applyBackgrounds();
            setHeaderTitle(appTitle);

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
        if(!redirected) {
            if (adapter != null) adapter.notifyDataSetChanged();
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View view) {
        String[] ids;
        try {
            // A layout_param of {"category":"3,7"} gives ids ["3","7"], while malformed JSON or a
            // missing category key sends an empty id array instead.
            JSONObject json = new JSONObject(layoutParam);
            String category = json.getString("category");
            ids = category.split(",");
        } catch (JSONException e) {
            ids = new String[0];
            e.printStackTrace();
        }
        ContactUsCategory.byIds(this, ids, tag, new ContactUsCategory01LoadCallback(this));
    }


}
