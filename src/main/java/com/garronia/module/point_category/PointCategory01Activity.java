/*
 * Shows a two-column grid of point item categories whose ids come from the launch extras. onCreate
 * reads the extras, then applyBackgrounds builds the adapter and click listener before refresh
 * starts the load. GridCategoryLoadListener adds the loaded categories to items. Building the
 * adapter resets items to an empty list, so that order matters.
 */
package com.garronia.module.point_category;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.PointItemCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointCategory01Activity extends AbstractActivity {

    protected String tag = PointCategory01Activity.class.getSimpleName();
    GridAdapter adapter;
    private GridView gridView;
    List<PointItemCategory> items = new ArrayList<>();
    private String layoutParam; // {"category" : "1,2,3,4,5,6"}

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout)findViewById(R.id.networkFailedLayout);
        gridView = (GridView)findViewById(R.id.gridView);

        adapter = new GridAdapter(this, this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new GridItemClickListener(this));

        setHeaderTitle(appTitle);
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_01);

        // The launching intent must carry extras. layout_code becomes layoutCode, which the item
        // click listener splits.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        if(!redirected) {
            applyBackgrounds();
            setHeaderTitle(appTitle);
            refresh(null);
        }
    }

	@Override
	public void onDestroy() {
		if(adapter != null){
			adapter.release();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!redirected) {
			// Rebinds the visible cells from items each time the screen resumes.
			if (adapter != null) adapter.notifyDataSetChanged();
			trackScreen("Menu - " + appTitle);
		}
	}

	@Override
	public void refresh(View view) {
        // Stays empty if layoutParam is not valid JSON or lacks a category key, and the request is
        // still made with no ids.
        String[] cats = new String[]{};
        try {
            JSONObject obj = new JSONObject(layoutParam);
            // For example, {"category":"1,2,3"} yields the ids "1", "2" and "3".
            cats = obj.getString("category").split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }

		// Results arrive in GridCategoryLoadListener, which appends them to items or shows a
		// warning or a retry dialog.
		PointItemCategory.getPointItemCategoriesByIds(this, cats, tag, new GridCategoryLoadListener(this));
	}
}
