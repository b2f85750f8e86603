/*
 * Lists the e-books of one category and loads further pages as the user scrolls to the bottom. The
 * category comes from a parcelable extra or is built from the layout_param JSON. When it has no
 * name on versionCode 8 or later, the category is fetched first through CategoryHandler; otherwise
 * the first page is requested directly. Results arrive in EBookListHandler, and taps go to
 * ItemClickHandler. Paging is gated by the endReached, loading and page fields.
 */
package com.garronia.module.ebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.EBook;
import com.garronia.model.EBookCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EBookFeed01Activity extends AbstractActivity implements AbsListView.OnScrollListener {

    private ListView listView;
    EBookAdapter adapter;
    EBookCategory category;
    protected String logTag = EBookFeed01Activity.class.getSimpleName();
    /**
     * The page number sent with each request.
     */
    int page = 0;
    List<EBook> ebooks = new ArrayList<>();
    boolean endReached = true, loading = false;

    private void loadCategory() {
        EBookCategory.fetchByUuid(this, category.uuid, logTag, new CategoryHandler(this));
    }

    final void loadNextPage() {
        // Setting endReached first stops onScroll from firing repeat requests while this one is
        // outstanding. Paging resumes only once something sets it back to false.
        endReached = true;
        String categoryId;
        // Below versionCode 6 the numeric id is sent as a string (id 42 becomes "42"); from 6 on,
        // the uuid is sent.
        if (app.currencyInfo.versionCode < 6)
            categoryId = String.valueOf(category.id);
        else
            categoryId = category.uuid;
        EBook.ebooks(this, categoryId, page, logTag, new EBookListHandler(this));
    }

    /*
    Android Activity lifecycle
     */
    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        listView = (ListView) findViewById(R.id.listView);
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        adapter = new EBookAdapter(this, this);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ItemClickHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        if (!redirected) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            category = bundle.getParcelable("category");
            layoutCode = bundle.getString("layout_code");
            if (category == null) {
                setHeaderTitle(bundle.getString("layout_name"));

                // layout_param holds a "category" key, read as an int below versionCode 6 and as a
                // string otherwise. If parsing fails, the category keeps no id or uuid and loading
                // still goes ahead.
                String layoutParam = bundle.getString("layout_param");
                category = new EBookCategory();
                try {
                    JSONObject json = new JSONObject(layoutParam);
                    if (app.currencyInfo.versionCode < 6)
                        category.id = json.getInt("category");
                    else
                        category.uuid = json.getString("category");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                setHeaderTitle(category.name);
            }
            applyBackgrounds();
            // Load ebook category
            if (category != null && (category.name == null || category.name.equals("")) &&
                    app.currencyInfo.versionCode >= 8) {
                loadCategory();
            } else if (category != null) {
                loadNextPage();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null)
            adapter.reset();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!redirected && (category != null && category.name != null && !category.name.equals("")))
            trackScreen("EBook Category - " + category.name);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with the first visible row at 10 and 8 rows visible, lastInScreen is 18; if
        // totalItemCount is also 18 the bottom is reached. A value of 0 skips the call made while
        // the list is empty, and hasShopId also blocks paging.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if ((lastInScreen != 0) && !loading && lastInScreen == totalItemCount && !endReached && !hasShopId) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void refresh(View rootView) {
        // A refresh requests whatever page is currently stored, without resetting it.
        loadNextPage();
    }
}
