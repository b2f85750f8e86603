/*
 * Shows selected information categories as a grid. onCreate reads the layout_code, layout_name and
 * layout_param extras. Unless the screen was redirected, applyBackgrounds then adds the search
 * button, grid, adapter and click listener, and refresh follows. refresh takes category ids from
 * layout_param and calls InformationCategory.fetchByIds, and CategoryCallback appends the result
 * to categories and notifies the adapter. The adapter and the listeners all read this activity's
 * package-visible fields.
 */
package com.garronia.module.information_category;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.InformationCategory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationCategory01Activity extends AbstractActivity {

    /**
     * Read by CategoryCallback and CategoryItemClickListener. It stays null when applyBackgrounds
     * is skipped.
     */
    CategoryGridAdapter adapter;
    private GridView gridView;
    private String layoutParam;

    protected String tag = InformationCategory01Activity.class.getSimpleName();

    /**
     * CategoryGridAdapter's constructor replaces this list with a new one.
     */
    List<InformationCategory> categories = new ArrayList<InformationCategory>();

    // Adds a search button to the right side of the header.
    private void addSearchButton() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);

        ImageButton button = new ImageButton(this);
        button.setBackgroundResource(R.drawable.actionbar_btn);
        // The button is added to the header first; its layout params are set at the end of this
        // method.
        headerLayout.addView(button);

        // Tints the search icon with the theme's border colour.
        button.setColorFilter(app.borderColor);

        float width = getResources().getDimension(R.dimen.actionbar_item_width);
        float height = getResources().getDimension(R.dimen.actionbar_height);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, (int) height);
        params.setMargins(1, 0, 0, 0);
        int padding = 5;
        button.setPadding(padding, padding, padding, padding);
        button.setImageResource(R.drawable.action_search);

        // Pins the button to the right edge of the header, centred vertically.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        button.setLayoutParams(params);
        button.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        addSearchButton();

        // flagLayout belongs to the base class; CategoryCallback hides it through hideFlagLayout
        // on success.
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        gridView = (GridView) findViewById(R.id.gridView);
        // The adapter must exist before refresh, because the callback calls
        // adapter.notifyDataSetChanged.
        adapter = new CategoryGridAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_category_01);

        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        layoutParam = getIntent().getExtras().getString("layout_param");

        // applyBackgrounds runs before refresh so the adapter and list are ready when results
        // arrive.
        if(!redirected){
            applyBackgrounds();
            setHeaderTitle(appTitle);
            refresh(null);
        }
    }

    @Override
    public void onDestroy(){
        // The adapter is null when the screen was redirected, because applyBackgrounds never ran.
        if(adapter != null){
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Menu - " + appTitle);
    }

    @Override
    public void refresh(View view){
        // Category ids come as a comma-separated list in the layout parameter JSON.
        String[] ids;
        try {
            // For example, {"category":"3,7,12"} gives the ids "3", "7" and "12". Malformed JSON
            // or a missing "category" key leaves ids empty, and the fetch still runs.
            JSONObject obj = new JSONObject(layoutParam);
            String id_string = obj.getString("category");
            ids = id_string.split(",");
        } catch (JSONException e) {
            ids = new String[0];
            e.printStackTrace();
        }

        // A new callback is made on each refresh. categories is not cleared here, and the callback
        // appends to it.
        CategoryCallback callback = new CategoryCallback(this);
        InformationCategory.fetchByIds(this, ids, tag, callback);
    }
}
