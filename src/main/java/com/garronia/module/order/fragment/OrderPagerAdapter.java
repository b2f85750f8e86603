/*
 * Supplies one order detail page per entry in the activity's order list, for a view pager. Each
 * page is a new OrderDetailFragment whose arguments hold that order as a Parcelable under the key
 * "order"; the state pager adapter can drop pages that are off screen and build them again through
 * getItem.
 */
package com.garronia.module.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class OrderPagerAdapter extends FragmentStatePagerAdapter
{	
	final DetailPagingActivity activity;
	
	public OrderPagerAdapter(DetailPagingActivity activity, FragmentManager fm)
	{	
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public Fragment getItem(int index) 
	{	
		Bundle b = new Bundle();
		b.putParcelable("order", this.activity.orders.get(index));
		OrderDetailFragment fragment = new OrderDetailFragment();
		fragment.setArguments(b);
		
        return fragment;
    }
	
	@Override
	public int getCount() 
	{	
		return this.activity.orders.size();
	}
}
