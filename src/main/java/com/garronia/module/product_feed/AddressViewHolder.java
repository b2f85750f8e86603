/*
 * Holds the views of one shipping address row so ShippingAddressAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.garronia.module.product_feed;

import android.widget.ImageView;
import android.widget.TextView;

public class AddressViewHolder {
	
	final ShippingAddressAdapter adapter;
	
	public AddressViewHolder(ShippingAddressAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	public TextView nameView;
    public TextView emailView;
    public TextView telephoneView;
    public TextView addressView;
    public ImageView deleteImage;
}
