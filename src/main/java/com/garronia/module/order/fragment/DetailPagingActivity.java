/*
 * Shows a swipeable pager of order detail pages. onCreate sets the layout and reads the order list
 * and starting position from the intent extras. It then sets the title and calls applyStyle, which
 * finds the ViewPager, attaches an OrderPagerAdapter built on this activity plus a
 * PageTransformer, and moves to currentIndex.
 */
package com.garronia.module.order.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.transformer.PageTransformer;
import com.garronia.model.Order;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {
	
	  private ViewPager pager;
	  private PagerAdapter pagerAdapter;
	  
	  /**
	   * Static, so the index is shared by all instances and kept between launches. An intent
	   * without extras reuses the last stored value.
	   */
	  private static int currentIndex = 0;
	  
	  List<Order> orders = new ArrayList<Order>();
	  
	  @Override    
      protected void applyStyle() {
      super.applyStyle();
      
      
      pager = (ViewPager) findViewById(R.id.pager);        
      pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());
  	pager.setPageTransformer(true, new PageTransformer());
  	

      pager.setAdapter(pagerAdapter);
      pager.setCurrentItem(currentIndex);
      
     }
	  
	  
	  @Override    
	  public void onBackPressed() {        
		super.onBackPressed();    
		}

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.activity_paging);
	    
	    
	    // Extras must be read before applyStyle, because that call positions the pager at
	    // currentIndex.
	    Bundle extra = getIntent().getExtras();
	    
	    if (extra != null) {
	    	orders = extra.getParcelableArrayList("orders");
	     	currentIndex = extra.getInt("current_index");
	    }
	    
	  
	    setAppTitle("Order Detail");
	    
	    applyStyle();

	  }

	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	  }
	  
	  

}
