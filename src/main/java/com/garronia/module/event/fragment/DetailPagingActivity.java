/*
 * Shows a swipeable pager of event detail pages. It starts from the list, index, category, page
 * number and flags passed in the launch intent, adds a calendar button to the header, and fetches
 * further pages as the user nears the end. The pager adapter, page-change listener, page-load
 * callback and calendar listeners all read and write this activity's package-visible fields.
 * Together these fields form the shared paging state.
 */
package com.garronia.module.event.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Event;
import com.garronia.model.EventCategory;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.transformer.PageTransformer;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {
	
	/**
	 * Passed as the request tag when fetching event pages.
	 */
	protected String activityTag = DetailPagingActivity.class.getSimpleName();
	ViewPager pager;
	PagerAdapter pagerAdapter;
	/**
	 * Set once a fetched page comes back shorter than the page size. It stops the scroll listener
	 * from asking for more.
	 */
	boolean loadedAllData = false;
	/**
	 * True from the moment a fetch starts until its callback runs. It keeps the scroll listener
	 * from sending a second request for the same page.
	 */
	boolean loading = false;
	/**
	 * Backs both the adapter count and the calendar lookup. Loaded pages are appended to it in
	 * place.
	 */
	List<Event> events = new ArrayList<>();
	/**
	 * The page number sent with the next fetch. The load callback raises it by one after each full
	 * page.
	 */
	int currentPage;
	private EventCategory category;
	/**
	 * Static, so the value is shared by every instance of this activity. It is read once in
	 * applyStyle to pick the first page shown.
	 */
	private static int currentIndex;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paging);
        
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	// Without extras the list stays the empty one made at the field, and category stays
        	// null.
        	events = extras.getParcelableArrayList("events");
        	currentIndex = extras.getInt("current_index");
        	category = extras.getParcelable("category");
        	currentPage = extras.getInt("current_page");
        	loadedAllData = extras.getBoolean("loaded_all_data");
        }
        
        setAppTitle(getString(R.string.event_detail));
        // Must run after the extras are read, because it builds the adapter over events and jumps
        // to currentIndex.
        applyStyle();
	}
	
    private void addCalendarButton() {
    	
    	RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
    	ImageButton button2 = new ImageButton(this);
    	button2.setBackgroundResource(R.drawable.actionbar_btn);
    	headerLayout.addView(button2);
    	button2.setColorFilter(app.borderColor);
    	
    	// Width and height come from dimension resources, converted to whole pixels.
    	RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.actionbar_item_width), (int) getResources().getDimension(R.dimen.actionbar_height));
    	params2.setMargins(1, 0, 0, 0);
    	button2.setPadding(5, 5, 5, 5);
    	button2.setImageResource(R.drawable.add_to_calendar);
    	// Pinned to the right edge of the header and centred vertically.
    	params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	params2.addRule(RelativeLayout.CENTER_VERTICAL);
    	button2.setLayoutParams(params2);

    	button2.setOnClickListener(new AddToCalendarClickListener(this));
    }

    /**
     * Needs a non-null category, which comes only from the launch extras.
     */
    final void loadMoreEvents() { 
    	// Set before the request so that further scroll events near the end do not start a
    	// duplicate fetch.
    	loading = true;
    	String currencyUUID = category.uuid;
	  	String currencyId = String.valueOf(category.id);
	  	// From version 6 on, events are looked up by uuid
	  	if (app.currencyInfo.versionCode >= 6) currencyId = currencyUUID;
	  	// The callback appends the results, updates the flags and refreshes the adapter.
	  	Event.fetchEvents(this, currencyId, currentPage, activityTag, new EventPageLoadCallback(this));
    }
	
	@Override
    protected void applyStyle() {
    	
    	super.applyStyle();
    	addCalendarButton();
    	
    	pager = (ViewPager)findViewById(R.id.pager);
		pagerAdapter = new EventPagerAdapter(this, getSupportFragmentManager());
		pager.setPageTransformer(true, new PageTransformer());
		pager.setAdapter(pagerAdapter);
		// Set after the adapter is attached, since the pager needs an adapter before it can select
		// an item.
		pager.setCurrentItem(currentIndex);
		pager.addOnPageChangeListener(new EventPageChangeListener(this));
    }
	
	@Override
	public void refresh(View view) {
		// Used as the retry action. It asks again for the same currentPage, which only advances on
		// success.
		loadMoreEvents();
	}

	@Override
    public void onBackPressed() {
		super.onBackPressed();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled so that callbacks do not try to update a destroyed
		// activity.
		MyApplication.getInstance().cancelAllRequests();
	}
}
