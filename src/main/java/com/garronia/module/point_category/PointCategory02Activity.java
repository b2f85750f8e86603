/*
 * Shows a list of point item categories whose ids come from the launch extras. onCreate reads
 * layout_code, layout_name and layout_param, then applyBackgrounds wires the ListAdapter and
 * ListItemClickListener before refresh requests the categories. ListCategoryLoadListener appends
 * the result to items, which is initialised here because ListAdapter does not create it.
 */
package com.garronia.module.point_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.PointItemCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointCategory02Activity extends AbstractActivity {

    protected String tag = PointCategory02Activity.class.getSimpleName();
    ListAdapter adapter;
    private ListView listView;
    List<PointItemCategory> items = new ArrayList<>();
    private String layoutParam;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout)findViewById(R.id.networkFailedLayout);
        listView = (ListView)findViewById(R.id.listView);

        adapter = new ListAdapter(this, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListItemClickListener(this));

        setHeaderTitle(appTitle);
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);

        // The launching intent must carry extras. layout_code becomes layoutCode for the click
        // chain.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        if(!redirected){
            applyBackgrounds();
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
		// Records the screen under the title read in onCreate.
		if(!redirected) trackScreen("Menu - " + appTitle);
	}

	@Override
	public void refresh(View view) {
        // Left empty if layoutParam cannot be parsed or has no category key; the request then goes
        // out with no ids.
        String[] cats = new String[]{};
        try {
            JSONObject obj = new JSONObject(layoutParam);
            // For example, a category value of "4,7" gives the ids "4" and "7".
            cats = obj.getString("category").split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }

		// ListCategoryLoadListener appends the result to items and refreshes the list, or shows an
		// error.
		PointItemCategory.getPointItemCategoriesByIds(this, cats, tag, new ListCategoryLoadListener(this));
	}
}
