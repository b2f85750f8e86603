/*
 * Shows news for one category as a single ListView and appends a page whenever the user scrolls to
 * the end. The activity is its own scroll listener. onCreate builds the list, NewsFeed08Adapter
 * and an item click listener before it reads the extras, then either fetches the category through
 * NewsFeed08CategoryListener or calls loadNews. loadNews sends the request with the current page,
 * and NewsFeed08LoadListener receives the result. page, newsList, category, loading and loadedAll
 * are package fields that those helpers can reach.
 */
package com.garronia.module.news_feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.News;
import com.garronia.model.NewsCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeed08Activity extends AbstractActivity implements AbsListView.OnScrollListener {

    private ListView listView;
    NewsFeed08Adapter adapter;

    protected String tag = NewsFeed08Activity.class.getSimpleName();
    int page = 0;
    List<News> newsList = new ArrayList<News>();

    NewsCategory category;

    /**
     * loading starts true, so onScroll requests nothing before the first loadNews.
     */
    boolean loading = true;
    boolean loadedAll = false;


    // Fetches the full category by its uuid, then loads the news.
    private void loadCategory() {
        // The fetch needs category.uuid to be set, and NewsFeed08CategoryListener receives the
        // result.
        NewsCategory.fetchByUuid(this, category.uuid, tag, new NewsFeed08CategoryListener(this));
    }

    /**
     * The single entry point for page requests, used by onCreate, onScroll and refresh. The
     * category uuid is sent only from versionCode 10 on, and "0" otherwise.
     */
    final void loadNews() {
        String categoryUuid = "0";
        if(app.currencyInfo.versionCode >= 10 && category != null) {
            categoryUuid = category.uuid;
        }

        // loading is set before the request, so onScroll cannot start a second request while this
        // one is pending.
        loading = true;

        News.fetchNews(this, categoryUuid, page, tag, new NewsFeed08LoadListener(this));
    }


    // ================================================================================
    // # Override method(s)
    // ================================================================================



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);

        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle  = getIntent().getExtras().getString("layout_name");

        if(!redirected) {
            // The list and adapter are set up before the extras are read, so they exist before any
            // load is started.
            listView = (ListView) findViewById(R.id.listView);
            flagLayout = (LinearLayout)findViewById(R.id.networkFailedLayout);

            adapter = new NewsFeed08Adapter(this, this);
            listView.setAdapter(adapter);

            listView.setOnScrollListener(this);
            listView.setOnItemClickListener(new NewsFeed08ItemClickListener(this));

            Bundle bundle = getIntent().getExtras();

            if(app.currencyInfo.versionCode >= 10) {
                // A parcelled category wins, and layout_param JSON is parsed only when it is
                // missing.
                category = bundle.getParcelable("category");

                if(category == null) {
                    setHeaderTitle(bundle.getString("layout_name"));

                    String layoutParam = bundle.getString("layout_param");
                    category = new NewsCategory();

                    // If parsing fails, the new category has no uuid and no name.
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

                // From versionCode 8 on, an unnamed category is fetched before news, and otherwise
                // loading starts at once.
                if(category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
                    loadCategory();
                } else {
                    if(category != null) {
                        loadNews();
                    } else {
                        finish();
                    }
                }
            } else {
                setHeaderTitle(appTitle);
                applyBackgrounds();
                loadNews();
            }
        }
    }

    @Override
    public void onDestroy() {
        if(adapter != null) {
            // adapter is null when redirected skipped setup.
            adapter.reset();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // From version 10 on, the category name is tracked only if it is set, and older versions
        // track the menu title.
        if(app.currencyInfo.versionCode >= 10) {
            if(category != null && category.name != null && ! category.name.equals(""))
                trackScreen("News Category - " + category.name);
        } else {
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastInScreen is one past the last visible row. With firstVisibleItem 15,
        // visibleItemCount 5 and totalItemCount 20 it equals 20 and matches the total, so a load
        // starts if none is running, loadedAll is false and there is no shop id. The non-zero
        // check keeps an empty list, where 0 equals 0, from triggering.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if((lastInScreen != 0 && !loadedAll && lastInScreen == totalItemCount) && !(loading) && ! hasShopId) {
            loadNews();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * refresh requests the current page again through loadNews, with no reset of newsList or page.
     */
    @Override
    public void refresh(View v) {
        loadNews();
    }

}
