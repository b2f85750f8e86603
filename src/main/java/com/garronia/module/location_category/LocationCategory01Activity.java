/*
 * Shows a grid of location categories chosen by the layout's parameters. onCreate reads
 * layout_code, layout_name and layout_param from the intent extras, then builds the grid with its
 * adapter and click listener. It then calls refresh, which fetches the categories by id. The load
 * listener fills categories and the adapter reads that list directly. When redirected is already
 * set, nothing is built or loaded.
 */
package com.garronia.module.location_category;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.LocationCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationCategory01Activity extends AbstractActivity {

	private String layoutParam;
	private GridView gridView;
	Category01Adapter adapter;

    protected String simpleName = LocationCategory01Activity.class.getSimpleName();
	/**
	 * Data shared by the adapter and the load listener. The adapter swaps in a fresh empty list
	 * when it is built.
	 */
	List<LocationCategory> categories = new ArrayList<>();

    private void updateFlagVisibility() {
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        updateFlagVisibility();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new Category01Adapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new Category01ItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_category_01);

        // getExtras() must not be null here. layoutCode later decides which screen a tap opens.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        if(!redirected) {
            // applyBackgrounds has to run before refresh, because it creates the adapter that
            // resets the list and that the load listener notifies.
            applyBackgrounds();
            setHeaderTitle(appTitle);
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
            // Redraws the grid each time the screen comes back into view.
            if (adapter != null) adapter.notifyDataSetChanged();
            trackScreen("Menu - " + appTitle);
        }
	}

    @Override
    public void refresh(View target) {

        String[] listCategoryId;
        String categoryString;
        try {
            // layoutParam is JSON whose category field holds comma-separated ids; for example,
            // {"category":"3,7"} gives ["3","7"]. If parsing fails, an empty id array is still
            // passed to fetchByIds.
            JSONObject json = new JSONObject(layoutParam);
            categoryString = json.getString("category");
            listCategoryId = categoryString.split(",");
        } catch (JSONException e) {
            listCategoryId = new String[0];
            e.printStackTrace();
        }

        LocationCategory.fetchByIds(this, listCategoryId, simpleName, new Category01LoadListener(this));
    }

}
