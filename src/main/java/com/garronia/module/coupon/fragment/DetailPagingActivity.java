/*
 * Pages through a list of coupon details in a ViewPager, starting at the index passed in the
 * intent, and loads more coupons as the user nears the end. onCreate reads the list, the start
 * index, the page number, the end-of-data flag and the mode flags before applyStyle builds the
 * pager, since the adapter and setCurrentItem depend on them. PageChangeListener calls refresh,
 * which loads either the user's coupons or their history depending on the mode flags.
 */
package com.garronia.module.coupon.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.transformer.PageTransformer;
import com.garronia.application.MyApplication;
import com.garronia.model.Coupon;
import com.garronia.module.calling.Calling02Activity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {

    protected String className = Calling02Activity.class.getSimpleName();

    boolean loadedAllData = false;
    boolean isLoading = false;
    boolean isMyCoupon = false;
    boolean isHistory = false;
    PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    List<Coupon> coupons = new ArrayList<>();
    int currentPage;
    /**
     * Static, so it is shared by every instance and outlives the activity; a launch without extras
     * reuses the last index that was set.
     */
    private static int currentIndex;

    @Override
    protected void applyStyle() {
        super.applyStyle();

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new CouponPagerAdapter(this, getSupportFragmentManager());
        viewPager.setPageTransformer(true, new PageTransformer());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paging);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            coupons = bundle.getParcelableArrayList("coupons");
            currentIndex = bundle.getInt("current_index");
            currentPage = bundle.getInt("current_page");
            loadedAllData = bundle.getBoolean("loaded_all_data");
            isMyCoupon = bundle.getBoolean("is_my_coupon", false);
            isHistory = bundle.getBoolean("is_history", false);
        }
        setAppTitle(getString(R.string.coupon_detail));
        applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all pending network requests when the screen is destroyed.
        MyApplication.getInstance().cancelAllRequests();
    }

    @Override
    public void refresh(View holder) {
        // With neither flag set, refresh does nothing, so a plain detail list never loads more.
        if (isMyCoupon) {
            loadMyCoupons();
        } else if (isHistory) {
            fetchHistoryCoupons();
        }
    }

    private void loadMyCoupons() {
        // isLoading lets only one request start, however many scroll events arrive. The mode
        // argument (1 here, 0 in fetchHistoryCoupons) and the callback class are the only
        // differences between the two loaders.
        if (!isLoading) {
            isLoading = true;
            Coupon.myCoupons(this, 1, currentPage, className, new CouponLoadCallback(this));
        }
    }

    private void fetchHistoryCoupons() {
        if (!isLoading) {
            isLoading = true;
            Coupon.myCoupons(this, 0, currentPage, className, new CouponReloadCallback(this));
        }
    }
}
