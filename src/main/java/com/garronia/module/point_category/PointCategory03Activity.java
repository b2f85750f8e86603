/*
 * Shows a category list whose first entry is a highlight card, with ids taken from the launch
 * extras. items starts null and is set only by the HighlightListAdapter constructor. For that
 * reason, applyBackgrounds must run before refresh or any count of rows.
 * HighlightCategoryLoadListener fills items, and HighlightItemClickListener opens the next screen
 * named in layoutCode.
 */
package com.garronia.module.point_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.PointItemCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointCategory03Activity extends AbstractActivity {

    protected String tag = PointCategory03Activity.class.getSimpleName();
    HighlightListAdapter adapter;
    private ListView listView;
    /**
     * This stays null until HighlightListAdapter is built.
     */
    List<PointItemCategory> items;
    private String layoutParam;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        listView = (ListView)findViewById(R.id.listView);
        flagLayout = (LinearLayout)findViewById(R.id.networkFailedLayout);

        adapter = new HighlightListAdapter(this, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new HighlightItemClickListener(this));
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);

        if(!redirected) {
            getIntent().getExtras();

            layoutCode = getIntent().getExtras().getString("layout_code");
            appTitle = getIntent().getExtras().getString("layout_name");
            layoutParam = getIntent().getExtras().getString("layout_param");

            if(!redirected){
                setHeaderTitle(appTitle);

                applyBackgrounds();
                refresh(null);
            }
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
		if(!redirected) trackScreen("Menu - " + appTitle);
	}

	@Override
	public void refresh(View v) {
        // Stays empty when layoutParam fails to parse, so the request carries no ids.
        String[] cats = new String[]{};
        try {
            JSONObject obj = new JSONObject(layoutParam);
            // For example, "10,11" gives the ids "10" and "11", and split keeps them in the order
            // written.
            cats = obj.getString("category").split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }

		// HighlightCategoryLoadListener appends the result to items and refreshes the list, or
		// shows a warning or a retry dialog.
		PointItemCategory.getPointItemCategoriesByIds(this, cats, tag, new HighlightCategoryLoadListener(this));
	}
}
