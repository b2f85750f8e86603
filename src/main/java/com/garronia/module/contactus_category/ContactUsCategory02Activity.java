/*
 * Lists contact categories in a ListView and opens the next module when one is tapped. onCreate
 * reads the layout_code, layout_name and layout_param extras. applyBackgrounds then creates
 * ContactUsCategory02Adapter and the click listener, and refresh requests the categories whose ids
 * layout_param names. ContactUsCategory02LoadCallback appends the results to the categories list
 * that the adapter reads directly, then notifies it. applyBackgrounds must come before refresh,
 * because the callback and the click listener both go through the adapter field.
 */
package com.garronia.module.contactus_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ContactUsCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsCategory02Activity extends AbstractActivity {
    private String layoutParam;
    protected String tag = ContactUsCategory02Activity.class.getSimpleName();

    private ListView listView;
    ContactUsCategory02Adapter adapter;
    List<ContactUsCategory> categories = new ArrayList<ContactUsCategory>();

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        // UI - flag layout
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new ContactUsCategory02Adapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactUsCategory02ItemClickListener(this));

        setHeaderTitle(appTitle);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);

        // get token and param
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        // With redirected set, neither the adapter nor the load is set up, which is why onDestroy
        // checks adapter for null.
        if(!redirected) {
            applyBackgrounds();

            refresh(null);
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) adapter.release();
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
    public void refresh(View view) {
        String[] ids;
        try {
            // A layout_param of {"category":"4,12"} yields ids ["4","12"], while bad JSON or a
            // missing category key yields an empty array.
            JSONObject json = new JSONObject(layoutParam);
            String category = json.getString("category");
            ids = category.split(",");
        } catch (JSONException e) {
            ids = new String[0];
            e.printStackTrace();
        }
        ContactUsCategory.byIds(this, ids, tag, new ContactUsCategory02LoadCallback(this));
    }

}
