/*
 * Shows one product category as a paged, single-column list. onCreate takes the category from the
 * intent extras, either a parcelled ProductCategory or the "category" value in a JSON
 * layout_param. It then builds the header, search button and list through applyBackgrounds before
 * any request is sent. A category with no name is fetched by uuid first when versionCode is 8 or
 * above; otherwise loadProducts runs at once. The loading and endReached flags gate onScroll, so a
 * further page is requested only when the list bottom is visible and no request is marked in
 * flight.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garronia.adapter.ProductAdapter2;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Cart;
import com.garronia.model.Product;
import com.garronia.model.ProductCategory;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductFeed02Activity extends AbstractActivity implements AbsListView.OnScrollListener {

    /**
     * Passed as the request tag to each category, product and cart load sent from here.
     */
    protected String tag=ProductFeed02Activity.class.getSimpleName();

    ProductCategory category;
    int page=0;
    CartBadgeView cartBadgeView;
    ProductAdapter2 adapter;
    private ListView listView;
    /**
     * Starts true, so scroll events before the first products request cannot start one.
     * loadProducts sets it again on each call, and nothing in this class clears it.
     */
    boolean loading=true;
    /**
     * Only read here, in onScroll; once it is true, scrolling never requests another page.
     */
    boolean endReached=false;

    private void loadCategory(){
        ProductCategory.loadByUuid(this, category.uuid,tag, new ProductFeed02CategoryCallback(this));
    }

    /**
     * The category key depends on app.currencyInfo.versionCode: below 6 the numeric id is sent as
     * text, so id 42 becomes "42"; otherwise the uuid is sent. page is passed through unchanged.
     */
    final void loadProducts(){
        loading=true;
        String uuid;
        uuid=category.uuid;
        Product.loadProducts(this, app.currencyInfo.versionCode<6?String.valueOf(category.id):uuid, page,tag,new ProductFeed02ProductCallback(this));
    }

    /**
     * The button is added to the header before its layout params are set, then pinned to the right
     * edge and centred vertically at the action bar item size taken from dimens.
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
        button.setOnClickListener(new ProductFeed02SearchClickListener(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        addSearchButton();

        // Every view looked up here comes from the layout set in onCreate, so this must run after
        // setContentView.
        listView=(ListView) findViewById(R.id.listView);
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        adapter=new ProductAdapter2(this, category);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ProductFeed02ItemClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_feed1);
        // When redirected is set, nothing else is built, and onResume returns early on the same
        // flag.
        if(redirected)return;
        Bundle b=getIntent().getExtras();
        category=b.getParcelable("category");
        layoutCode =b.getString("layout_code");

        if (category == null) {
            setHeaderTitle(b.getString("layout_name"));
            String param = b.getString("layout_param");
            category = new ProductCategory();
            // A malformed layout_param leaves the new category with its default id and uuid; the
            // exception is only printed.
            try {
                JSONObject jsonObject = new JSONObject(param);
                if(app.currencyInfo.versionCode<6) {
                    category.id = jsonObject.getInt("category");
                }else{
                    category.uuid = jsonObject.getString("category");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            setHeaderTitle(category.name);
        }

        applyBackgrounds();
        if(app.currencyInfo.enableCart==1) {
            cartBadgeView = new CartBadgeView(this);
            ((ViewGroup)this.findViewById(R.id.rootLayout)).addView(cartBadgeView);
        }

        // A null or empty name with versionCode 8 or above sends the uuid to
        // ProductCategory.loadByUuid, and loadProducts is not called from here.
        if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
            loadCategory();
        } else if (category != null) {
            loadProducts();
        } else {
            finish();
        }
        // The cart request runs on every create that is not redirected, whichever branch above was
        // taken.
        Cart.getCart(this, false, tag, new ProductFeed02CartCallback(this));
    }

    @Override
    public void onDestroy() {
        // The adapter is created only in applyBackgrounds, which a redirected onCreate skips, so
        // it can still be null here.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if(redirected)return;
        if(cartBadgeView!=null)cartBadgeView.update();


        // Screen tracking is skipped while the category has no name, as when it was built from
        // layout_param.
        if(category!=null&&category.name!=null&&!category.name.equals("")){
            trackScreen("Product Category - " + category.name);
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // temp counts the items up to the last visible one. With first 10, visible 5 and total 15
        // it equals the total, so the next page loads. The temp!=0 test stops an empty list, where
        // 0 equals 0, from starting a load, and while hasShopId is set no page is loaded at all.
        int temp=firstVisibleItem+visibleItemCount;
        if(temp!=0&&!endReached)
            if(temp==totalItemCount&&!loading&&!hasShopId)loadProducts();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Reloads with the current page value; page is not reset here.
     */
    @Override
    public void refresh(View v){
        loadProducts();
    }

}
