/*
 * Shows news for one category in a three-column staggered grid. onCreate resolves the category
 * from the parcelled "category" extra or from the JSON in "layout_param" when versionCode is 10 or
 * more. applyBackgrounds then creates the adapter and grid, and it must run before any load
 * because the load listener works with this activity. A category with an empty name is fetched by
 * uuid through NewsFeed03CategoryListener when versionCode is 8 or more; every other path calls
 * refresh directly. refresh sets loading and requests the current page from News.fetchNews, and
 * the grid's NewsFeed03ScrollListener receives this activity.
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

public class NewsFeed03Activity extends AbstractActivity {
    /**
     * Passed as the request tag to both fetch calls.
     */
    protected String tag = NewsFeed03Activity.class.getSimpleName();
    NewsFeed03Adapter adapter;
    List<News> items = new ArrayList<News>();
    /**
     * These package-private fields are shared with the listeners and adapter, which receive this
     * activity; this class itself only sets loading to true.
     */
    int page = 0;
    boolean loading = true;
    boolean endReached = false;
    NewsCategory category;
    private StaggeredGridView grid;

    private void loadCategory() {
        // Requires category.uuid; the result goes to NewsFeed03CategoryListener.
        NewsCategory.fetchByUuid(this, category.uuid, tag, new NewsFeed03CategoryListener(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        // A new adapter is created on every call, replacing any earlier one.
        adapter = new NewsFeed03Adapter(this, this);
        grid = (StaggeredGridView) findViewById(R.id.grid);
        // Three columns set the layout of this feed variant.
        grid.setColumnCount(3);
        grid.setAdapter(adapter);
        grid.setOnScrollListener(new NewsFeed03ScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_column);
        // getExtras is used without a null check, so this activity expects to be started with the
        // layout extras.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        // When redirected is set, the grid is never built and nothing is loaded.
        if (!redirected) {
            Bundle extras = getIntent().getExtras();

            if (app.currencyInfo.versionCode >= 10) {
                category = (NewsCategory) extras.getParcelable("category");

                if (category == null) {
                    setHeaderTitle(extras.getString("layout_name"));

                    String categoryCondition = extras.getString("layout_param");

                    category = new NewsCategory();

                    try {
                        JSONObject json = new JSONObject(categoryCondition);

                        if (app.currencyInfo.versionCode < 6) {
                            category.categoryId = json.getInt("category");
                        } else {
                            category.uuid = json.getString("category");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setHeaderTitle(category.name);
                }

                // Called on both version paths before refresh, so the adapter exists when the
                // first results arrive.
                applyBackgrounds();

                // Unlike the list variant, an unnamed category on versionCode below 8 still loads
                // its news.
                if (category != null && (category.name == null || category.name.equals(""))) {
                    if (app.currencyInfo.versionCode >= 8) {
                        loadCategory();
                    } else {
                        refresh(null);
                    }
                } else if (category != null) {
                    refresh(null);
                } else {
                    finish();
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
        if (adapter != null) {
            // reset is called only if applyBackgrounds ran and created an adapter.
            adapter.reset();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (app.currencyInfo.versionCode >= 10) {
            if (category != null && category.name != null && !category.name.equals("")) {
                trackScreen("News Category - " + category.name);
            }
        } else {
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View v) {
        String categoryKey = null;

        // For example, versionCode 9 always sends "0", while versionCode 10 or more sends the
        // category uuid.
        if (app.currencyInfo.versionCode >= 10 && category != null) {
            categoryKey = category.uuid;
        } else {
            categoryKey = "0";
        }

        // Set before the request so the scroll listener, which can read it, does not start a
        // second load.
        loading = true;
        News.fetchNews(this, categoryKey, page, tag, new NewsFeed03LoadListener(this));
    }
}
