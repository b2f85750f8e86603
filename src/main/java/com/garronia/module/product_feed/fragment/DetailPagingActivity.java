/*
 * Pages horizontally through product detail fragments. onCreate reads the product list, the start
 * index and the paging position from the intent extras, along with the source of the list (search,
 * bestseller, recommended, new arrival or category). applyStyle then builds the header search
 * button and the ViewPager backed by DetailPagerAdapter. refresh re-requests the current page from
 * the source those flags choose, passing each loader its own callback. onDestroy cancels every
 * pending request through MyApplication.
 */
package com.garronia.module.product_feed.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Product;
import com.garronia.model.ProductCategory;
import com.garronia.transformer.PageTransformer;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {

	protected String tag = DetailPagingActivity.class.getSimpleName();

	private ViewPager viewPager;

	private ProductCategory category;
	int currentPage;

	boolean loadedAllData = false;

	// Keep track if load requested or not
	boolean loadRequested = false;

	boolean isSearch = false;
	boolean isBestseller = false;
	boolean isRecommend = false;
	boolean isArrival = false;
	private String searchMessage = "";

	/**
	 * Static, so the start index is shared by every instance of this activity and survives until
	 * an onCreate with extras overwrites it.
	 */
	private static int currentIndex;

	PagerAdapter pagerAdapter;

	List<Product> products = new ArrayList<Product>();

    /**
     * Puts an image button with the search icon at the right edge of the header, tinted with the
     * app border color and sized from the action bar dimensions; its click goes to
     * OpenSearchClickListener.
     */
    private void addSearchButton(){
        RelativeLayout container__headerLayout = (RelativeLayout)findViewById(R.id.headerLayout);

        ImageButton buttonLanguage = new ImageButton(this);
        buttonLanguage.setBackgroundResource(R.drawable.actionbar_btn);
        container__headerLayout.addView(buttonLanguage);
        buttonLanguage.setColorFilter(app.borderColor);

        RelativeLayout.LayoutParams rlp_buttonLanguage = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.actionbar_item_width), (int)getResources().getDimension(R.dimen.actionbar_height));
        //button Language Margin
        rlp_buttonLanguage.setMargins(1, 0, 0, 0);
        buttonLanguage.setPadding(5, 5, 5, 5);

        buttonLanguage.setImageResource(R.drawable.action_search);

        rlp_buttonLanguage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp_buttonLanguage.addRule(RelativeLayout.CENTER_VERTICAL);

        buttonLanguage.setLayoutParams(rlp_buttonLanguage);

        buttonLanguage.setOnClickListener(new OpenSearchClickListener(this));

    }

	/**
	 * Each loader sets loadRequested before issuing its request for currentPage under this
	 * activity's tag.
	 */
	final void loadBestsellers() {
		loadRequested = true;
		Product.loadBestSellers(this, currentPage, tag, new ProductPageAppendCallback(this));
	}

	final void loadRecommended(){
		loadRequested = true;
		Product.loadRecommended(this, currentPage, tag, new ProductSearchPageCallback(this));
	}

	final void loadNewArrivals(){
		loadRequested = true;
		Product.loadNewArrivals(this, currentPage, tag, new ProductListPageCallback(this));
	}

	final void loadSearchResults(){
		loadRequested = true;
		Product.search(this, searchMessage, currentPage, tag, new ProductFeedPageCallback(this));
	}

	final void loadCategoryProducts() {
		loadRequested = true;

		// When app.currencyInfo.versionCode is below 6 the numeric id is sent instead of the uuid:
		// with versionCode 5 and id 42 the request carries "42".
		String categoryId = category.uuid;
		if (app.currencyInfo.versionCode < 6) {
			categoryId = String.valueOf(category.id);
		}

		Product.loadProducts(this, categoryId, currentPage, tag, new ProductFeedPageFirstCallback(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paging);

		// Without extras every field keeps its prior value: an empty product list, a null
		// category, and currentIndex as an earlier instance left it.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			products = extras.getParcelableArrayList("products");
			currentIndex = extras.getInt("current_index");
            category = extras.getParcelable("category");
			currentPage = extras.getInt("current_page", 0);
			// A missing key counts as all data loaded, unlike the field's false default, which
			// only holds when there are no extras at all.
			loadedAllData = extras.getBoolean("loaded_all_data", true);
			isSearch = extras.getBoolean("is_search", false);

			isBestseller = extras.getBoolean("is_bestseller", false);
			isRecommend = extras.getBoolean("is_recommend", false);
			isArrival = extras.getBoolean("is_arrival", false);
			searchMessage = extras.getString("search_message", "");
		}

		setAppTitle(getString(R.string.product_detail));

		// applyStyle runs after the extras are read because it positions the pager at
		// currentIndex.
		applyStyle();

	}

	@Override
	protected void applyStyle() {
		super.applyStyle();

        addSearchButton();

		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
		viewPager.setPageTransformer(true, new PageTransformer());
		viewPager.setAdapter(pagerAdapter);

		// The page change listener is added after the jump to currentIndex, so that initial
		// positioning is not reported to it.
		viewPager.setCurrentItem(currentIndex);
		viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
	}

    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void refresh(View v) {
		// The flags are checked in this order, so when several are set search wins, then
		// bestseller, recommended and new arrival; with none set the category is loaded.
		if (isSearch) {
			loadSearchResults();
		}else if(isBestseller){
			loadBestsellers();
		}else if(isRecommend){
			loadRecommended();
		}else if(isArrival){
			loadNewArrivals();
		}else{
			loadCategoryProducts();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().cancelAllRequests();
	}

}
