/*
 * Shows news for one category as a two-column staggered grid that loads more pages as the user
 * scrolls. onCreate reads the layout extras and, from versionCode 10 on, takes the category from a
 * parcel or from the layout_param JSON. It then calls applyBackgrounds, which builds the adapter
 * and grid, and either fetches the category first through Feed06CategoryCallback or calls refresh
 * directly. newsList, page, loading, loadedAll and category are package fields, shared with the
 * adapter, callbacks, scroll listener and click listener.
 */
package com.garronia.module.news_feed;

import android.os.Bundle;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.News;
import com.garronia.model.NewsCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeed06Activity extends AbstractActivity {
    private StaggeredGridView gridView;
    Feed06Adapter adapter;
    protected String tag = NewsFeed06Activity.class.getSimpleName();

    /**
     * This activity owns the list: the adapter reads it, and Feed06NewsCallback only appends to
     * it.
     */
    List<News> newsList = new ArrayList<News>();

    NewsCategory category;

    /**
     * Holds the page number to request next. Feed06NewsCallback raises it only after a full page.
     */
    int page = 0;
    /**
     * loading starts true, so the scroll listener asks for nothing before the first refresh has
     * even been sent.
     */
    boolean loading = true;
    boolean loadedAll = false;


    /**
     * Fetches the full category by its uuid, then loads the news.
     */
    private void loadCategory() {
        // The fetch uses category.uuid, so a uuid must be set before this is called. The callback
        // calls refresh once the category arrives.
        NewsCategory.fetchByUuid(this, category.uuid, tag, new Feed06CategoryCallback(this));
    }


    // ================================================================================
    // # Override method(s)
    // ================================================================================



    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout)findViewById(R.id.networkFailedLayout);

        // The adapter is created here, and Feed06NewsCallback calls adapter.notifyDataSetChanged,
        // so applyBackgrounds must run before any refresh or loadCategory. Both branches of
        // onCreate keep that order.
        adapter = new Feed06Adapter(this, this);

        gridView = (StaggeredGridView) findViewById(R.id.grid);
        // Two columns match the half-screen-width cells that Feed06Adapter builds.
        gridView.setColumnCount(2);
        gridView.setAdapter(adapter);

        gridView.setOnScrollListener(new Feed06ScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multiple_column);

        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle  = getIntent().getExtras().getString("layout_name");

        // When redirected is set, nothing is built or loaded.
        if(!redirected) {
            Bundle bundle = getIntent().getExtras();

            if(app.currencyInfo.versionCode >= 10) {
                // A category passed in the extras takes precedence, and layout_param is read only
                // when none is present.
                category = bundle.getParcelable("category");

                if(category == null) {
                    setHeaderTitle(bundle.getString("layout_name"));

                    String layoutParam = bundle.getString("layout_param");
                    category = new NewsCategory();

                    // If the JSON fails to parse, the new category keeps no uuid and no name.
                    try {
                        JSONObject objLayoutParam = new JSONObject(layoutParam);

                        if(app.currencyInfo.versionCode < 6)
                            category.categoryId = objLayoutParam.getInt("category");
                        else
                            category.uuid = objLayoutParam.getString("category");

                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setHeaderTitle(category.name);
                }

                applyBackgrounds();

                // From versionCode 8 on, a category without a name is fetched in full before any
                // news loads, so the callback can track its name. A named category goes straight
                // to refresh.
                if(category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
                    loadCategory();
                } else {
                    if(category != null) {
                        refresh(null);
                    } else {
                        finish();
                    }
                }
            } else {
                applyBackgrounds();

                setHeaderTitle(appTitle);

                refresh(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // adapter stays null when onCreate skipped setup because redirected was set.
        if(adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // From versionCode 10 on, the category name is tracked, and only if it is set. Older
        // versions track the menu title.
        if(app.currencyInfo.versionCode >= 10) {
            if(category != null && category.name != null && ! category.name.equals("")) {
                trackScreen("News Category - " + category.name);
            }
        } else {
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View v) {
        // "0" is sent when versionCode is below 10 or there is no category.
        String categoryUuid = "0";
        if(app.currencyInfo.versionCode >= 10 && category != null) {
            categoryUuid = category.uuid;
        }

        // loading is set before the request, so the scroll listener stays idle until the callback
        // clears it and the same page is not requested twice.
        loading = true;

        News.fetchNews(this, categoryUuid, page, tag, new Feed06NewsCallback(this));
    }
}
