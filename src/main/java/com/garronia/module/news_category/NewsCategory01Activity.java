/*
 * Shows a grid of news categories whose ids come from the layout_param extra. Unless redirected,
 * onCreate reads the extras and calls applyBackgrounds, which creates the adapter and the click
 * listener. It then calls refresh, which parses the ids and starts NewsCategory.fetchByIds with a
 * Category01LoadListener. That order matters: the adapter's constructor resets categories, and the
 * listener both appends to that list and notifies the adapter.
 */
package com.garronia.module.news_category;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.NewsCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCategory01Activity extends AbstractActivity {
    Category01Adapter adapter;
    protected String tag = NewsCategory01Activity.class.getSimpleName();

    List<NewsCategory> categories = new ArrayList<>();

    private void updateFlagVisibility() {
    }

    private GridView gridView;

    private String layoutParam;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        updateFlagVisibility();

        flagLayout =  findViewById(R.id.networkFailedLayout);
        gridView =  findViewById(R.id.gridView);
        adapter = new Category01Adapter(this, this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new Category01ItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_category_01);

        // Assumes the launching intent carries extras; layout_code is the chain that the item
        // click listener later splits.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        layoutParam   = getIntent().getExtras().getString("layout_param");


        if(!redirected) {
            applyBackgrounds();

            setHeaderTitle(appTitle);

            refresh(null);
        }
    }

    @Override
    public void onDestroy()
    {
        // The adapter stays null when applyBackgrounds never ran, as happens when the screen is
        // redirected.
        if(adapter!=null){
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!redirected) {

            if (adapter != null) {
                // Rebinds the visible cells each time the screen returns to the foreground.
                adapter.notifyDataSetChanged();
            }

            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View view){

        String strings[] = {};
        try {
            JSONObject jObj = new JSONObject(layoutParam);

            // Example: {"category":"3,7"} yields the ids "3" and "7". On a parse error or a
            // missing key, the fetch still runs with an empty array.
            String category = jObj.getString("category");

            strings = category.split(",");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NewsCategory.fetchByIds(this
                , strings
                , tag
                , new Category01LoadListener(this));
    }
}
