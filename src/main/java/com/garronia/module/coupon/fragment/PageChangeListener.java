/*
 * Watches pager scrolling to start loading the next page of coupons.
 */
package com.garronia.module.coupon.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DetailPagingActivity activity;

    PageChangeListener(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int page) {

    }

    @Override
    public void onPageScrolled(int page, float offset, int position) {
        // load the next page when the second-to-last coupon is reached
        int currentItem = this.activity.coupons.size() - 2;
        // With 10 coupons the load starts while page 8 is scrolled. This callback fires repeatedly
        // during a scroll, so the isLoading and loadedAllData checks stop repeat requests. With
        // fewer than two coupons the target is negative and never matches.
        if (page == currentItem && !this.activity.loadedAllData && !this.activity.isLoading) {
            this.activity.refresh((View)null);
        }

    }
    
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
