/*
 * Shows a paged list of news for one category in a ListView and loads further pages as the user
 * scrolls. onCreate reads the layout extras and, when versionCode is 10 or more, takes the
 * category from the parcelled "category" extra or builds one from the JSON in "layout_param". A
 * category without a name is fetched first through NewsFeed02CategoryListener when versionCode is
 * 8 or more; otherwise news loads at once. Each load sets loading and asks News.fetchNews for the
 * current page, with NewsFeed02LoadListener receiving the result. onScroll asks for more only at
 * the bottom of the list, while no load runs and the end has not been reached.
 */
package com.garronia.module.news_feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.adapter.NewsAdapter;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.News;
import com.garronia.model.NewsCategory;
import com.garronia.single_theme.AbstractActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeed02Activity extends AbstractActivity implements AbsListView.OnScrollListener {
    /**
     * Passed as the request tag to both fetch calls.
     */
    protected String tag = NewsFeed02Activity.class.getSimpleName();

    /**
     * Created in onCreate and cleared in onDestroy.
     */
    NewsAdapter adapter;
    NewsCategory category;
    /**
     * These package-private fields are shared with the listeners, which receive this activity;
     * this class itself only sets loading to true.
     */
    int page = 0;
    boolean loading = true;
    boolean endReached = false;
    private ListView listView;

    /**
     * Requires category.uuid; the result goes to NewsFeed02CategoryListener.
     */
    private void loadCategory() {
        NewsCategory.fetchByUuid(this, category.uuid, tag, new NewsFeed02CategoryListener(this));
    }

    /**
     * The category key is its uuid only when versionCode is 10 or more and a category exists; for
     * example, versionCode 9 always sends "0".
     */
    final void loadNews() {
        String categoryKey = null;

        if (app.currencyInfo.versionCode >= 10 && category != null) {
            categoryKey = category.uuid;
        } else {
            categoryKey = "0";
        }

        // Set before the request, so onScroll will not start a second load for the same page.
        loading = true;
        News.fetchNews(this, categoryKey, page, tag, new NewsFeed02LoadListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed1);
        // getExtras is used without a null check, so this activity expects to be started with the
        // layout extras.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        // When redirected is set, no views are bound and nothing is loaded.
        if (!redirected) {
            listView = (ListView) findViewById(R.id.listView);
            flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
            adapter = new NewsAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnScrollListener(this);
            listView.setOnItemClickListener(new NewsFeed02ItemClickListener(this));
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

                applyBackgrounds();

                // An unnamed category is first fetched by uuid when versionCode is 8 or more;
                // otherwise the news loads directly under whatever title was set.
                if (category != null && (category.name == null || category.name.equals(""))
                        && app.currencyInfo.versionCode >= 8) {
                    loadCategory();
                } else if (category != null) {
                    loadNews();
                } else {
                    finish();
                }
            } else {
                // Before versionCode 10 no category is read, and the menu title is used as the
                // header.
                setHeaderTitle(appTitle);
                applyBackgrounds();
                loadNews();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.clear();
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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // check if we reached the bottom of the list
        int l = firstVisibleItem + visibleItemCount;

        if (l != 0) {
            if (!endReached) {
                // For example, with firstVisibleItem 15, visibleItemCount 5 and totalItemCount 20,
                // l is 20 and the next page loads if no load is running.
                if (l == totalItemCount && !loading) {
                    // reach end of the list
                    if (!hasShopId) {
                        loadNews();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void refresh(View v) {
        // Loads the current page again with the same key rules.
        loadNews();
    }
}
