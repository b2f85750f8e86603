/*
 * Shows a list of news categories whose ids come from the layout_param extra. Unless redirected,
 * onCreate reads the extras and calls applyBackgrounds, which creates the Category02Adapter and
 * the click listener. It then calls refresh, which parses the ids and starts
 * NewsCategory.fetchByIds with a Category02LoadListener. applyBackgrounds has to run first,
 * because the load listener calls notifyDataSetChanged on the adapter.
 */
package com.garronia.module.news_category;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.NewsCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCategory02Activity extends AbstractActivity {
    Category02Adapter adapter;
    protected String tag = NewsCategory02Activity.class.getSimpleName();

    List<NewsCategory> categories = new ArrayList<>();

    private ListView listView;

    private String layoutParam;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout =  findViewById(R.id.networkFailedLayout);

        listView =  findViewById(R.id.listView);
        adapter = new Category02Adapter(this, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new Category02ItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);
        // Assumes the launching intent carries extras; layout_code is later split by the click
        // listener.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        layoutParam   = getIntent().getExtras().getString("layout_param");

        if(!redirected) {
            applyBackgrounds();

            refresh(null);
        }
    }

    @Override
    public void onDestroy()
    {
        // The adapter is null when applyBackgrounds never ran because the screen was redirected.
        if(adapter!=null){
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!redirected) {
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View view){

        String strings[] = {};
        try {
            JSONObject jObj = new JSONObject(layoutParam);

            // Example: {"category":"3,7"} yields the ids "3" and "7". If parsing fails, the fetch
            // still runs with an empty array.
            String category = jObj.getString("category");

            strings = category.split(",");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NewsCategory.fetchByIds(this
                , strings
                , tag
                , new Category02LoadListener(this));
    }
}
