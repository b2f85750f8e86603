/*
 * Reads the intent extras, then picks the title and the prefix of the item screen, then builds the
 * list and calls refresh unless redirected. refresh either asks for the items at once or first
 * looks up the category named in layout_param. Both results go to callbacks, PointItemsCallback
 * and CategoryCallback, which hold the rest of the flow.
 */
package com.garronia.module.point;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.PointItem;
import com.garronia.model.PointItemCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Point redemption items of one category. The category comes as a "category" parcel (from a point
 * category screen) or, when a menu tab pins one category, as layout_param {"category": id}, which
 * is fetched first (CategoryCallback). Tapping an item opens the next screen of the layout code
 * chain (Detail01 by default) or the detail pager (PointItemClickListener).
 */
public class Point01Activity extends AbstractActivity {

    protected String tag = Point01Activity.class.getSimpleName();
    PointItemAdapter adapter;
    List<PointItem> pointItems = new ArrayList<>();
    PointItemCategory selectedCategory;
    String classNamePrefix;
    private String layoutParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras here, since they are read without a null check.
        layoutCode = extras.getString("layout_code", "");
        // May be null when layout_name is absent; the category name is then used if there is one.
        appTitle = extras.getString("layout_name");
        layoutParam = extras.getString("layout_param", "");
        // This is null when no "category" parcel was sent, which sends refresh down the
        // layout_param path.
        selectedCategory = extras.getParcelable("category");
        // The next code of the chain names the item screen, e.g. "Detail01,..." gives Detail01.
        classNamePrefix = layoutCode == null || layoutCode.equals("") ? "Detail01" : layoutCode.split(",")[0];
        if (appTitle == null && selectedCategory != null) {
            appTitle = selectedCategory.name;
        }

        if (!redirected) {
            applyBackgrounds();
            setHeaderTitle(appTitle);
            refresh(null);
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        // flagLayout is the base class field for the network-failure view.
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new PointItemAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PointItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the layout_param path the category is still null at the first onResume, so that visit
        // is not tracked here.
        if (!redirected && selectedCategory != null) {
            trackScreen("Point Redemption Category - " + selectedCategory.name);
        }
    }

    /**
     * Loads the items of selectedCategory (its uuid, or its id before API version 6).
     */
    void loadPointItems() {
        if (selectedCategory != null) {
            // With versionCode 5 and category id 12 the request sends "12"; from version 6 on it
            // sends the uuid.
            String categoryId = app.currencyInfo.versionCode < 6 ? String.valueOf(selectedCategory.id) : selectedCategory.uuid;
            PointItem.getPointItem(this, categoryId, tag, new PointItemsCallback(this));
        }
    }

    @Override
    public void refresh(View view) {
        if (selectedCategory != null) {
            loadPointItems();
        } else {
            // category stays empty when layout_param is not JSON or has no "category" key, and the
            // lookup is still made with it.
            String category = "";
            try {
                category = new JSONObject(layoutParam).getString("category");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // refresh does not run again here; the next step is left to CategoryCallback.
            PointItemCategory.getPointItemCategoryByUuid(this, category, tag, new CategoryCallback(this));
        }
    }
}
