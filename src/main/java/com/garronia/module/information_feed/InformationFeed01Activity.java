/*
 * Shows a paged list of information items for one category. onCreate takes the category from a
 * parcelled extra or builds it from layout_param JSON, and binds the list in applyBackgrounds. It
 * then either fetches the category first, when it has no name and versionCode is at least 8, or
 * loads the first page directly. loadNextPage fetches pages and Feed01ListCallback appends them,
 * updating page, loading and loadedAll, while onScroll asks for more when the last row shows.
 */
package com.garronia.module.information_feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garronia.adapter.InformationAdapter;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Information;
import com.garronia.model.InformationCategory;
import com.garronia.single_theme.AbstractActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationFeed01Activity extends AbstractActivity
        implements AbsListView.OnScrollListener {
    protected String tag = InformationFeed01Activity.class.getSimpleName();

    private ListView listView;
    InformationAdapter listAdapter;
    InformationCategory category;

    /**
     * Page index sent with each fetch, starting at 0; Feed01ListCallback advances it only after a
     * full page.
     */
    int page = 0;
    /**
     * Starts true so onScroll cannot start a fetch before the first loadNextPage; only a
     * successful page clears it.
     */
    boolean loading = true;
    /**
     * Set once a page comes back shorter than the page size; after that onScroll stops asking for
     * more.
     */
    boolean loadedAll = false;

    private void loadCategory() {
        InformationCategory.fetchByUuid(this, category.uuid, tag, new Feed01CategoryCallback(this));
    }

    final void loadNextPage() {
        // Set before the request so scroll events arriving while it runs do not start a second
        // fetch of the same page.
        loading = true;
        String categoryId = category.uuid;
        // Below app.currencyInfo.versionCode 6 the numeric categoryId is sent as text; from 6 up the uuid is
        // sent. onCreate fills whichever one matches.
        if (app.currencyInfo.versionCode < 6) {
            categoryId = String.valueOf(category.categoryId);
        }
        Information.fetchInformations(this, categoryId, page, tag,
                new Feed01ListCallback(this));
    }

    private void addSearchButton(){
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);

        ImageButton searchView = new ImageButton(this);
        searchView.setBackgroundResource(R.drawable.actionbar_btn);
        headerLayout.addView(searchView);
        searchView.setColorFilter(app.borderColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.actionbar_item_width), (int)getResources().getDimension(R.dimen.actionbar_height));
        params.setMargins(1, 0, 0, 0);
        searchView.setPadding(5, 5, 5, 5);
        searchView.setImageResource(R.drawable.action_search);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        searchView.setLayoutParams(params);
        searchView.setOnClickListener(new Feed01SearchClickListener(this));
    }

    @Override
    protected void applyBackgrounds()
    {
        super.applyBackgrounds();
        addSearchButton();

        listView = (ListView) findViewById(R.id.listView);

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        // The adapter is built with the current category, so onCreate must set category before
        // calling applyBackgrounds.
        listAdapter = new InformationAdapter(this, category);
        listView.setAdapter(listAdapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new Feed01ItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_feed1);

        Bundle extras = getIntent().getExtras();
        // Read before the redirected check. Feed01ItemClickListener builds the detail class name
        // from layoutCode.
        layoutCode = extras.getString("layout_code");
        if(redirected)
            return;

        category = extras.getParcelable("category");
        // Without a parcelled category, the header title comes from layout_name and a bare
        // category is filled from layout_param: an int categoryId below versionCode 6, a uuid
        // string from 6 up. Bad JSON leaves both unset.
        if(category == null) {
            setHeaderTitle(extras.getString("layout_name"));
            String params = extras.getString("layout_param");

            category = new InformationCategory();
            try {
                JSONObject jObject = new JSONObject(params);
                if(app.currencyInfo.versionCode < 6){
                    category.categoryId = jObject.getInt("category");
                }else {
                    category.uuid = jObject.getString("category");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            setHeaderTitle(category.name);
        }

        applyBackgrounds();

        // A category with no name is looked up first, and only from versionCode 8 up;
        // Feed01CategoryCallback then starts the first page. Otherwise the first page loads now.
        if(category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
            loadCategory();
        }else if(category != null){
            loadNextPage();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if(listAdapter != null)
            listAdapter.clear();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(redirected)
            return;

        if(category != null && category.name != null && !category.name.equals("")) {
            trackScreen("Information Category - " + category.name);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: first visible 12 plus 8 visible gives 20, which equals a total of 20 rows, so a
        // fetch starts if none is running, loadedAll is false and hasShopId is unset. An empty
        // list gives 0 and never triggers.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if ((lastInScreen != 0) && !loadedAll &&
                (lastInScreen == totalItemCount) && (loading == false) && !hasShopId) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void refresh(View view) {
        // page is unchanged after a failed fetch, so refresh retries that same page.
        loadNextPage();
    }
}
