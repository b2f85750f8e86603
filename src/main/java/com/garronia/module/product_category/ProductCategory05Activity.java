/*
 * Shows product categories in a single-column staggered grid, with ids taken from the
 * comma-separated "category" field of the intent's JSON layout_param. applyBackgrounds adds a
 * header search button and binds a ProductCategory05Adapter to the grid. refresh splits the ids
 * and passes them to ProductCategory.loadByIds with a ProductCategory05LoadCallback. When the cart
 * is enabled a CartBadgeView is added to the root layout and updated on each resume. Cart.getCart
 * is called once at creation, and the adapter is released in onDestroy.
 */
package com.garronia.module.product_category;

import android.os.Bundle;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Cart;
import com.garronia.model.ProductCategory;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategory05Activity extends AbstractActivity {

    protected String logTag = ProductCategory05Activity.class.getSimpleName();

    CartBadgeView bannerView;
    ProductCategory05Adapter adapter;
    private String categoryParam;
    private StaggeredGridView gridView;
    /**
     * Created empty in the instance initializer, so it is non-null before any load result arrives.
     */
    List<ProductCategory> categories;

    {
        categories = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_column);

        // Assumes the intent carries extras; these values are read before the redirected check, so
        // they are set even on a redirected instance.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        categoryParam = getIntent().getExtras().getString("layout_param");
        if (redirected) {
            return;
        }
        applyBackgrounds();
        // refresh ignores its View argument, so null is passed.
        refresh(null);
        // The badge is built only when enableCart equals 1; otherwise bannerView stays null, which
        // onResume checks.
        if (app.currencyInfo.enableCart == 1) {
            bannerView = new CartBadgeView(ProductCategory05Activity.this);
            ViewGroup rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
            rootLayout.addView(bannerView);
        }
        // The cart is requested even when no badge is shown.
        Cart.getCart(ProductCategory05Activity.this, false, logTag, new ProductCategory05CartCallback(ProductCategory05Activity.this));
    }

    @Override
    public void onDestroy() {
        // The adapter is null when onCreate returned early on a redirect.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (redirected) {
            return;
        }
        if (bannerView != null) {
            bannerView.update();
        }

        trackScreen("Menu - " + appTitle);
    }

    @Override
    public void refresh(View v) {
        String[] categoryIds;
        try {
            JSONObject obj = new JSONObject(categoryParam);
            // For {"category":"3,7"} the ids are "3" and "7"; split does not trim spaces. Invalid
            // JSON or a missing key gives an empty array, which is still passed to loadByIds.
            categoryIds = obj.getString("category").split(",");
        } catch (JSONException e) {
            categoryIds = new String[0];
            e.printStackTrace();
        }

        ProductCategory.loadByIds(ProductCategory05Activity.this, categoryIds, logTag, new ProductCategory05LoadCallback(ProductCategory05Activity.this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        addSearchButton();
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        // Created here, so the adapter exists before refresh(null) runs in onCreate.
        adapter = new ProductCategory05Adapter(this, ProductCategory05Activity.this);
        gridView = (StaggeredGridView) findViewById(R.id.grid);
        // One column, so the staggered grid lays categories out as a single vertical list.
        gridView.setColumnCount(1);
        gridView.setAdapter(adapter);
        setHeaderTitle(appTitle);
    }

    // adds the search button to the right of the header
    private void addSearchButton() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.headerLayout);
        ImageButton imageButton = new ImageButton(ProductCategory05Activity.this);
        imageButton.setBackgroundResource(R.drawable.actionbar_btn);
        layout.addView(imageButton);
        imageButton.setColorFilter(app.borderColor);
        // Width and height come from dimension resources, truncated to whole pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int)(getResources().getDimension(R.dimen.actionbar_item_width)),
                (int)(getResources().getDimension(R.dimen.actionbar_height))
        );
        params.setMargins(1, 0, 0, 0);
        imageButton.setPadding(5, 5, 5, 5);
        imageButton.setImageResource(R.drawable.action_search);
        // These two rules pin the button to the header's right edge, vertically centred.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageButton.setLayoutParams(params);
        imageButton.setOnClickListener(new ProductCategory05SearchClickListener(ProductCategory05Activity.this));
    }
}
