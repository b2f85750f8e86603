/*
 * Shows a grid of one category's radio stations and loads them page by page. onCreate builds the
 * category from the intent, either from a parcelable or from JSON in layout_param. It then either
 * fetches the category first or goes straight to loadStations. StationsLoadCallback appends each
 * page to the shared stations list, which StationAdapter reads directly, advances page and clears
 * loading. onScroll asks for the next page when the last cell shows. Tapping a cell opens the
 * detail screen through StationClickListener.
 */
package com.garronia.module.radio_station;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.RadioCategory;
import com.garronia.model.RadioStation;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioStation01Activity extends AbstractActivity implements AbsListView.OnScrollListener {
    protected String tag = RadioStation01Activity.class.getSimpleName();
    private GridView gridView;
    StationAdapter adapter;
    RadioCategory category;

    /**
     * Zero-based page index sent with each request; StationsLoadCallback increments it only after
     * a full page arrives.
     */
    int page = 0;
    List<RadioStation> stations = new ArrayList<RadioStation>();

    /**
     * Starts true so onScroll cannot request anything before the first page returns.
     * StationsLoadCallback clears it only on success, so after a failed request only refresh loads
     * again.
     */
    boolean loading = true;
    /**
     * Set by StationsLoadCallback when a page holds fewer than MyApplication.pageSize items;
     * onScroll then stops requesting pages.
     */
    boolean endReached = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_station_01);

        Bundle bundle = getIntent().getExtras();
        // category is null when the intent carries no parcelable, and the layout_param branch
        // below builds one instead.
        category = bundle.getParcelable("category");
        layoutCode = bundle.getString("layout_code");
        if (!redirected) {
            if (category == null) {
                setHeaderTitle(bundle.getString("layout_name"));

                String param = bundle.getString("layout_param");
                category = new RadioCategory();
                try {
                    // If layout_param does not parse or lacks "category", the exception is printed
                    // and the new category is kept without that value.
                    JSONObject obj = new JSONObject(param);
                    // Below settings version 6 the category is identified by an int id, otherwise
                    // by a uuid string; loadStations sends whichever one matches.
                    if (app.currencyInfo.versionCode < 6) {
                        category.id = obj.getInt("category");
                    } else {
                        category.uuid = obj.getString("category");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                setHeaderTitle(category.name);
            }
            applyBackgrounds();
            // A category without a name needs its name fetched by uuid from settings version 8,
            // and CategoryLoadCallback then calls loadStations. Below version 8 stations load
            // directly and no category name is tracked.
            if (category != null && (category.name == null || category.name.equals(""))) {
                if (app.currencyInfo.versionCode >= 8) {
                    loadCategory();
                } else {
                    loadStations();
                }
            } else if (category != null) {
                loadStations();
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void onDestroy(){
        if (adapter != null) adapter.release();
        super.onDestroy();
    }

    final void loadStations() {
        // Raised before the request so onScroll cannot send the same page again while this one is
        // in flight.
        loading = true;
        String token = category.uuid;
        RadioStation.loadRadioStations(this, app.currencyInfo.versionCode < 6 ? String.valueOf(category.id) : token, page, tag, new StationsLoadCallback(this));
    }

    private void loadCategory() {
        RadioCategory.loadByUuid(this, category.uuid, tag, new CategoryLoadCallback(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        gridView = (GridView) findViewById(R.id.gridView);
        // StationAdapter's constructor replaces stations with a new empty list, so this has to run
        // before any page is added; onCreate calls applyBackgrounds before loadCategory or
        // loadStations.
        adapter = new StationAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);

        gridView.setOnItemClickListener(new StationClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (category != null && category.name != null && !category.name.equals(""))
            trackScreen("Radio Station Category - " + category.name);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the last item becomes visible.
        int lastIndex = firstVisibleItem + visibleItemCount;
        // lastIndex is 0 only when no cell is visible, such as the empty grid before the first
        // page, and that case is skipped.
        if (lastIndex != 0) {
            // Example: with 20 items, the first visible at 14 and 6 visible, lastIndex is 20,
            // equal to the total, so the next page is requested if the end was not reached and no
            // load is running.
            if (!endReached && lastIndex == totalItemCount && !loading) {
                // No paging request is made while hasShopId is set.
                if (!hasShopId)
                    loadStations();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void refresh(View view) {
        // Requests the current page again; a failed load does not advance page, so the same page
        // is retried.
        loadStations();
    }
}
