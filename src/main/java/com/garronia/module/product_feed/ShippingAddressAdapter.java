/*
 * Builds the expandable shipping address list from state on ShippingAddressListActivity:
 * addresses, selectedGroup and selectedChild. The group at selectedGroup holds one child row per
 * saved address. The group at selectedChild holds a single action row with back-to-cart and
 * new-address buttons, and every group is expanded as it is drawn. Row buttons hand off to
 * listener classes, which call back into the activity through the adapter's activity field.
 */
package com.garronia.module.product_feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.UserAddress;

public class ShippingAddressAdapter extends BaseExpandableListAdapter {

	final ShippingAddressListActivity activity;
	private LayoutInflater inflater;
	private Context context;
	private Typeface boldTypeface;
	private Typeface regularTypeface;
	
	/**
	 * The context argument is used only to build the empty group views; the inflater and fonts
	 * come from the activity.
	 */
	public ShippingAddressAdapter(ShippingAddressListActivity activity, Context context) {
		super();
		
		this.activity = activity;
		this.context = context;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
	    this.regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		if (groupPosition == activity.selectedGroup) {
			AddressViewHolder holder;
			
	        // A row is reused only if its tag is an AddressViewHolder, because action rows carry
	        // no tag and may be offered for recycling.
	        if ((view == null) || !(view.getTag() instanceof AddressViewHolder)) {
	            view = inflater.inflate(R.layout.row_shipping_address, parent, false);
	            
	            holder = new AddressViewHolder(this);
	            holder.nameView = (TextView) view.findViewById(R.id.lblName);
	            holder.emailView = (TextView) view.findViewById(R.id.lblEmail);
	            holder.telephoneView = (TextView) view.findViewById(R.id.lblTelephone);
	            holder.addressView = (TextView) view.findViewById(R.id.lblAddress);
	            holder.deleteImage = (ImageView) view.findViewById(R.id.imgDelete);
	            
	            holder.nameView.setTypeface(this.regularTypeface);
	            holder.emailView.setTypeface(this.regularTypeface);
	            holder.telephoneView.setTypeface(this.regularTypeface);
	            holder.addressView.setTypeface(this.regularTypeface);
	            
	        } else {
	        	holder = (AddressViewHolder) view.getTag();
	        }
	        
	        // childPosition indexes activity.addresses directly, matching the count returned by
	        // getChildrenCount.
	        UserAddress address = (UserAddress) activity.addresses.get(childPosition);
	        
        	holder.nameView.setText(address.name);
        	holder.emailView.setText(address.email);
        	holder.telephoneView.setText(address.telephone);
        	holder.addressView.setText(address.fullAddress);
        	
        	// A new delete listener is set on every bind, so a recycled row deletes the address it
        	// now shows, not the one it showed before.
        	holder.deleteImage.setOnClickListener(new AddressDeleteClickListener(this, address));
	        
	        view.setTag(holder);
	        
		} else {
			// Action rows are inflated fresh each time, with no view holder.
			view = inflater.inflate(R.layout.cell_address_action, parent, false);
			
			Button backButton = (Button) view.findViewById(R.id.btnBackToCart);
			Button newAddressButton = (Button) view.findViewById(R.id.btnNewAddress);
			
			backButton.setTypeface(boldTypeface);
			newAddressButton.setTypeface(boldTypeface);
			
			backButton.setOnClickListener(new BackToCartClickListener(this));
			newAddressButton.setOnClickListener(new NewAddressClickListener(this));
		}
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: with selectedGroup 0, selectedChild 1 and three addresses, group 0 has 3
		// children and group 1 has 1. Null addresses give group 0 none.
		if (groupPosition == activity.selectedGroup) {
			if (activity.addresses != null) {
				return activity.addresses.size();
			}
		} else if (groupPosition == activity.selectedChild) {
			return 1;
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// Groups run from 0 to selectedChild, so selectedChild is expected to be the last group.
		return activity.selectedChild + 1;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		ExpandableListView mView = (ExpandableListView)parent;
		// Expanding in getGroupView keeps every group open, so users cannot collapse the list.
		mView.expandGroup(groupPosition);
		View v;
		if (groupPosition == activity.selectedGroup) {
			v = inflater.inflate(R.layout.view_group_shipping_address, parent, false);
			v.setBackgroundColor(Color.BLACK);
		} else {
			// Groups other than selectedGroup get an empty View, so only their children are
			// visible.
			v = new View(context);
		}
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
