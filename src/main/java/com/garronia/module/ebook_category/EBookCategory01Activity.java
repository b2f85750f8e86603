/*
 * Lists the e-book categories set for a menu entry and opens the next module for a tapped one.
 * onCreate reads the layout extras, applyBackgrounds builds the list and its adapter, and refresh
 * asks EBookCategory.fetchByIds for the categories named in layoutParam. CategoryListCallback then
 * fills categories. Nothing is set up or loaded while redirected is set.
 */
package com.garronia.module.ebook_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.EBookCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EBookCategory01Activity extends AbstractActivity {

    protected String className = EBookCategory01Activity.class.getSimpleName();
    private ListView listView;
    private String layoutParam;
    CategoryAdapter adapter;
    /**
     * Shared with CategoryAdapter and CategoryListCallback; it starts empty.
     */
    List<EBookCategory> categories = new ArrayList<EBookCategory>();

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        this.flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new CategoryAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));

        setHeaderTitle(this.appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);

        // All three extras must be present. layout_code becomes layoutCode, which an item click
        // splits to choose the next module.
        this.layoutCode = getIntent().getExtras().getString("layout_code");
        this.appTitle = getIntent().getExtras().getString("layout_name");
        this.layoutParam = getIntent().getExtras().getString("layout_param");

        if (!this.redirected) {
            // applyBackgrounds must run before refresh because it creates the adapter that
            // CategoryListCallback notifies.
            applyBackgrounds();
            refresh(null);
        }
    }

    @Override
    public void refresh(View view) {
        String[] ids;
        JSONObject param;
        try {
            param = new JSONObject(this.layoutParam);
            // layoutParam is JSON whose "category" string is a comma list, so {"category":"3,7"}
            // yields ids "3" and "7". On any JSON error the fetch still runs with no ids.
            ids = param.getString("category").split(",");
        } catch (JSONException e) {
            ids = new String[0];
            e.printStackTrace();
        }

        EBookCategory.fetchByIds(this, ids, this.className, new CategoryListCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackScreen("Menu - " + appTitle);
    }
}
