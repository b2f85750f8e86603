/*
 * Shows one product category in a single-column staggered grid. onCreate gets the category from a
 * parcelled ProductCategory or, failing that, from the "category" value in a JSON layout_param.
 * applyBackgrounds then builds the search button, adapter and scroll listener ahead of any
 * request. If the category has no name and versionCode is 8 or above it is loaded by uuid first;
 * otherwise refresh requests products. onDestroy resets the adapter, and the package-private
 * products, page and flag fields are reachable by the listener classes given this activity.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Cart;
import com.garronia.model.Product;
import com.garronia.model.ProductCategory;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductFeed06Activity extends AbstractActivity {

    /**
     * product feed - mansory
     * need 1 column
     */

    protected String tag=ProductFeed06Activity.class.getSimpleName();

    ProductCategory category;
    int page=0;
    CartBadgeView cartBadgeView;
    ProductFeed06Adapter adapter;
    /**
     * Empty at start; nothing in this class adds products to it.
     */
    List<Product> products=new ArrayList<Product>();

    private StaggeredGridView gridView;

    /**
     * True from construction and reset to true by each refresh; this class never clears it.
     */
    boolean refreshing=true;
    /**
     * Only initialised here; no code in this class reads it.
     */
    boolean allLoaded=false;


    private void loadCategory(){
        ProductCategory.loadByUuid(this, category.uuid,tag, new ProductFeed06CategoryListener(this));
    }

    /**
     * Size comes from the action bar dimens; the button sits at the right of headerLayout, centred
     * vertically.
     */
    private void addSearchButton() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        ImageButton button = new ImageButton(this);
        button.setBackgroundResource(R.drawable.actionbar_btn);
        headerLayout.addView(button);

        button.setColorFilter(app.borderColor);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.actionbar_item_width), (int) getResources().getDimension(R.dimen.actionbar_height));
        layoutParams.setMargins(1, 0, 0, 0);
        button.setPadding(5, 5, 5, 5);
        button.setImageResource(R.drawable.action_search);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new ProductFeed06SearchClickListener(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        addSearchButton();

        flagLayout=(LinearLayout)findViewById(R.id.networkFailedLayout);
        adapter=new ProductFeed06Adapter(this,this);
        gridView=(StaggeredGridView)findViewById(R.id.grid);
        // One column, set before the adapter is attached.
        gridView.setColumnCount(1);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new ProductFeed06ScrollListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_column);
        // A redirected create sets only the content view, so the grid and adapter stay null, and
        // onResume also returns early.
        if(redirected)return;
        Bundle b=getIntent().getExtras();
        category=b.getParcelable("category");
        layoutCode=b.getString("layout_code");

        if(category==null){
            setHeaderTitle(b.getString("layout_name"));
            String param=b.getString("layout_param");
            category=new ProductCategory();
            // If layout_param is missing or malformed, the exception is printed and the category
            // keeps its default id and uuid.
            try {
                JSONObject jsonObject=new JSONObject(param);
                // Before versionCode 6 the key is an integer id; from 6 on it is a uuid, the same
                // split refresh uses.
                if(app.currencyInfo.versionCode<6) {
                    category.id = jsonObject.getInt("category");
                }else{
                    category.uuid = jsonObject.getString("category");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            setHeaderTitle(category.name);
        }

        applyBackgrounds();

        if(app.currencyInfo.enableCart==1) {
            cartBadgeView = new CartBadgeView(this);
            ((ViewGroup)this.findViewById(R.id.rootLayout)).addView(cartBadgeView);
        }

        // An unnamed category with versionCode 8 or above goes to loadByUuid, and refresh is not
        // called from here.
        if(category!=null&&(category.name==null||category.name.equals(""))&&app.currencyInfo.versionCode>=8){
            loadCategory();
        }else if(category!=null){
            refresh(null);
        }else{
            finish();
        }
        // Every create that was not redirected requests the cart, whatever the branch above did.
        Cart.getCart(this, false, tag, new ProductFeed06CartListener(this));
    }

    @Override
    public void onDestroy(){
        // adapter is null when onCreate returned early on redirected.
        if(adapter!=null){
            adapter.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(redirected)return;

        if(cartBadgeView!=null)
        cartBadgeView.update();

        // Tracking needs a non-empty name, so it is skipped for an unnamed category.
        if(category!=null&&category.name!=null&&!category.name.equals("")){
            trackScreen("Product Category - " + category.name);
        }
    }


    @Override
    public void refresh(View v){
        // The current page is sent with the category key: versionCode 4 and id 3 give "3", while
        // versionCode 6 or above gives the uuid.
        refreshing=true;
        String uuid=category.uuid;
        Product.loadProducts(this, app.currencyInfo.versionCode < 6 ? String.valueOf(category.id) : uuid, page, tag, new ProductFeed06ProductListener(this));
    }

}
