/*
 * Builds the rows of an order detail screen as an expandable list, reading its data from the
 * owning OrderDetailFragment. The fragment's row index fields decide what each group shows: three
 * groups get a header with icon and title, the rest an empty view, and getChildrenCount and
 * getChildView switch on the same indexes to size and fill each section. A child row reuses a
 * recycled view only when that view's tag holds the matching holder type, while the status and
 * action rows are built fresh on every call. The action row wires its buttons to listener objects
 * that call back into the fragment.
 */
package com.garronia.module.order.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.OrderItem;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Groups and children carry no data objects or ids; each view is built straight from the
 * fragment's fields when it is drawn, so it shows the values those fields held at that moment.
 */
class OrderExpandableAdapter extends BaseExpandableListAdapter 
{	
	private LayoutInflater inflater;
	/**
	 * Shared Volley image loader from the application singleton, used to fetch product images for
	 * the order item rows.
	 */
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();	
	private Context context;
	private Typeface boldTypeface;
	private Typeface regularTypeface;
	/**
	 * Pattern "###,###,###.00" groups thousands and prints two decimals, so 1234.5 becomes
	 * "1,234.50".
	 */
	private DecimalFormat priceFormat;
	/**
	 * Owning screen; package-visible so the click listeners can reach its actions through
	 * adapter.fragment.
	 */
	final OrderDetailFragment fragment;
	
	/**
	 * The fragment must already be attached, because both typefaces are loaded here from its
	 * activity's assets; the two fonts are created once and shared by every row.
	 */
	public OrderExpandableAdapter(OrderDetailFragment fragment, Context context)
	{
		this.fragment = fragment;
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		boldTypeface = Typeface.createFromAsset(this.fragment.getActivity().getAssets(), "NotoSansThai-Bold.ttf");
		regularTypeface = Typeface.createFromAsset(this.fragment.getActivity().getAssets(), "NotoSansThai-Regular.ttf");
		priceFormat = new DecimalFormat("###,###,###.00");
	}
	
	/**
	 * Groups 0 through rowCount-1 are requested; a position that matches no row index gets no
	 * children and an empty header.
	 */
	@Override
	public int getGroupCount() 
	{	
		return fragment.rowCount;
	}

	@Override
	public int getChildrenCount(int groupPosition) 
	{	
		// Checked in order, so if two row indexes were equal the first match wins. Status and note
		// rows have one child, the shipping method row has extraRowCount, the cost summary three
		// (total, discount, net), tracking and payment rows one each, and the items row one per
		// order item, or zero when that list is null.
		if(groupPosition == fragment.statusRowIndex || groupPosition == fragment.noteRowIndex)
		{	
			// order status and product summary
			return 1;
		}
		else if(groupPosition == fragment.shippingMethodRowIndex)
		{
			// shipping method
			return fragment.extraRowCount;
		}
		else if(groupPosition == fragment.totalRowIndex)
		{	
			// cost summary
			return 3;
		}
		else if(groupPosition == fragment.trackingRowIndex)
		{	
			return 1;
		}
		else if(groupPosition == fragment.shippingRowIndex)
		{	
			// order items
			return (fragment.orderItems == null) ? 0 : fragment.orderItems.size();
		}
		else if(groupPosition == fragment.paymentRowIndex)
		{	
			return 1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * No backing objects or ids are exposed; with hasStableIds false the list does not depend on
	 * ids across data changes.
	 */
	@Override
	public Object getGroup(int groupPosition) 
	{	
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) 
	{	
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) 
	{	
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{	
		return 0;
	}

	@Override
	public boolean hasStableIds() 
	{	
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
	{
		// The parent is cast to ExpandableListView, so this adapter only works when set on one.
		ExpandableListView listView = (ExpandableListView)parent;
		View actualView = null;
		// Each group is expanded as soon as its header is drawn, which keeps every section open;
		// for a group that is already open, expandGroup returns false and changes nothing.
		listView.expandGroup(groupPosition);
		
		// The item, shipping and cost groups use the shared header layout with a title and icon;
		// convertView is never reused here, so a new header is inflated on each call.
		if(groupPosition == fragment.shippingRowIndex)
		{	
			actualView = this.inflater.inflate(R.layout.view_group_order_summary, parent, false);
			TextView lblSummary = (TextView)actualView.findViewById(R.id.lblSummary);
			ImageView img = (ImageView)actualView.findViewById(R.id.img);
			// Title followed by the item count, for example the order_items text then " (3 items)"
			// when totalQuantity is 3.
			String summaryText = String.format(Locale.getDefault(), "%s (%d items)", 
					this.fragment.getString(R.string.order_items), this.fragment.order.totalQuantity);
			lblSummary.setTextColor(ContextCompat.getColor(this.context, R.color.black_gray));
			img.setImageResource(R.drawable.box_package);
			
			lblSummary.setText(summaryText);
		}
		else if(groupPosition == fragment.shippingMethodRowIndex)
		{	
			actualView = this.inflater.inflate(R.layout.view_group_order_summary, parent, false);
			TextView lblSummary = (TextView)actualView.findViewById(R.id.lblSummary);
			ImageView img = (ImageView)actualView.findViewById(R.id.img);
			String summaryText = this.fragment.getString(R.string.shipping);
			lblSummary.setTextColor(ContextCompat.getColor(this.context, R.color.black_gray));
			img.setImageResource(R.drawable.truck);
			
			lblSummary.setText(summaryText);
		}
		else if(groupPosition == fragment.totalRowIndex)
		{	
			actualView = this.inflater.inflate(R.layout.view_group_order_summary, parent, false);
			TextView lblSummary = (TextView)actualView.findViewById(R.id.lblSummary);
			ImageView img = (ImageView)actualView.findViewById(R.id.img);
			String summaryText = this.fragment.getString(R.string.cost_summary);
			lblSummary.setTextColor(ContextCompat.getColor(this.context, R.color.black_gray));
			img.setImageResource(R.drawable.wallet);
			
			lblSummary.setText(summaryText);
		}
		else
		{	
			// Every other group gets an empty View, so the status, note, tracking and payment
			// sections show no header, only their children.
			actualView = new View(this.context);
		}
		
		return actualView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
	{	
		View actualView = null;
		
		// if is order status
		if(groupPosition == this.fragment.statusRowIndex)
		{	
			// The status row inflates a new view every time and sets no tag, so a recycled status
			// view never passes the holder checks of other rows.
			actualView = this.inflater.inflate(R.layout.cell_order_item, parent, false);
			
			ImageView imgStatus = (ImageView)actualView.findViewById(R.id.imgStatus);
			TextView lblPrice = (TextView)actualView.findViewById(R.id.lblPrice);
			TextView lblOrderNum = (TextView)actualView.findViewById(R.id.lblOrderNumber);
			TextView lblOrderStatus = (TextView)actualView.findViewById(R.id.lblOrderStatus);
			
			lblPrice.setVisibility(View.INVISIBLE);
			lblOrderNum.setTypeface(this.boldTypeface);
			lblOrderStatus.setTypeface(this.regularTypeface);		
			// Order number zero-padded to six digits: 42 shows as "000042".
			lblOrderNum.setText(String.format(Locale.getDefault(), "%s: %06d", 
					this.fragment.getString(R.string.order_number_abbr),
					this.fragment.order.orderNumber));
			
			// canCancel is checked before the status code and overrides it. Status codes map to
			// text, icon and color: 0 stock check, 1 unpaid, 2 payment rejected, 3 payment review,
			// 4 preparing shipment, 5 shipped, 6 cancelled, 7 deleted, 8 expired, 99 ordered; any
			// other code leaves the label as inflated.
			if(this.fragment.canCancel)
			{	// if this order is in process of update its payment info
				lblOrderStatus.setText(String.format(Locale.getDefault(), "%s", 
						this.fragment.getString(R.string.status_wait_for_sync_paymentinfo)));
				
				// From API 23 the color is resolved through ContextCompat with the activity's
				// theme; older versions use the one-argument Resources.getColor, which takes no
				// theme.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_cancelled));
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_cancelled));
				}
				
				imgStatus.setImageResource(R.drawable.order_status_unsync_payment_info);
			}
			else if(this.fragment.order.status == 0)
			{	
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_waited_for_check_stock)));
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_orange));	
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_orange));
				}
				
				imgStatus.setImageResource(R.drawable.icon_status_waited_for_check_stock);
			}
			else if(this.fragment.order.status == 1)
			{	
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_unpaid)));
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_orange));	
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_orange));
				}
				
				imgStatus.setImageResource(R.drawable.icon_status_unpaid);
			}
			else if(this.fragment.order.status == 3)
			{	
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_payment_reviewing)));
				imgStatus.setImageResource(R.drawable.icon_status_review_payment);
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_orange));	
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_orange));
				}
			}
			else if(this.fragment.order.status == 7)
			{
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_deleted)));
				imgStatus.setImageResource(R.drawable.icon_status_deleted);
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_cancelled));	
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_cancelled));
				}
			}
			else if(this.fragment.order.status == 8)
			{
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_expired)));
				imgStatus.setImageResource(R.drawable.icon_status_expired);
				// Expired is the only status colored with a fixed value instead of a color
				// resource, so it needs no version check.
				lblOrderStatus.setTextColor(Color.BLACK);
			}
			else if(this.fragment.order.status == 6)
			{	
				// show 'canceled' status
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_cancelled)));
				imgStatus.setImageResource(R.drawable.icon_status_cancelled);
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_cancelled));	
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_cancelled));
				}
			}
			else if(this.fragment.order.status == 4)
			{	
				// show 'prepare to shipping' status
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_prepare_shipping)));
				imgStatus.setImageResource(R.drawable.icon_status_prepare_shipping);
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_prepare_shipping));	
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources().getColor(R.color.order_status_prepare_shipping));
				}
			}
			else if(this.fragment.order.status == 2)
			{	
				// show 'payment rejected' status
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_payment_rejected)));
				imgStatus.setImageResource(R.drawable.icon_status_payment_reject);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_cancelled));
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_cancelled));
				}
			}
			else if(this.fragment.order.status == 5)
			{	
				// show 'sent product' status
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_shipped)));
				imgStatus.setImageResource(R.drawable.icon_status_shipped);
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_shipped));
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_shipped));
				}
			}
			else if(this.fragment.order.status == 99)
			{	
				lblOrderStatus.setText(String.format("%s: %s", this.fragment.getString(R.string.status), 
						this.fragment.getString(R.string.status_ordered)));
				imgStatus.setImageResource(R.drawable.icon_status_ordered);
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				{
					lblOrderStatus.setTextColor(ContextCompat.getColor(this.fragment.getActivity(),
							R.color.order_status_ordered));	
				}
				else 
				{
					lblOrderStatus.setTextColor(this.fragment.getResources()
							.getColor(R.color.order_status_ordered));
				}
			}
		}
		else if(groupPosition == fragment.noteRowIndex)
		{	
			// Every child type shares the list's pool of recycled views, so convertView is reused
			// only when its tag is a ProductSummaryViewHolder; a tag of another type means a
			// different layout.
			ProductSummaryViewHolder holder = null;
			
			if(convertView != null && convertView.getTag() instanceof ProductSummaryViewHolder)
			{	
				holder = (ProductSummaryViewHolder)convertView.getTag();
				actualView = convertView;
			}
			else
			{
				actualView = this.inflater.inflate(R.layout.cell_cart_product_summary, parent, false);
				holder = new ProductSummaryViewHolder(this);
				
				holder.totalQuantity = (TextView)actualView.findViewById(R.id.lblTotalQuantity);
				holder.totalItemPrice = (TextView)actualView.findViewById(R.id.lblTotalItemPrice);
				holder.labelTotalQuantity = (TextView)actualView.findViewById(R.id.lblLabelTotalQuantity);
				holder.labelTotalItemPrice = (TextView)actualView.findViewById(R.id.lblLabelTotalItemPrice);
				
				// Fonts are set only when the view is first inflated; a reused view keeps them.
				holder.totalQuantity.setTypeface(this.regularTypeface);
				holder.totalItemPrice.setTypeface(this.regularTypeface);
				holder.labelTotalQuantity.setTypeface(this.boldTypeface);
				holder.labelTotalItemPrice.setTypeface(this.boldTypeface);
			}
			
			// Tagging on every call, reuse included, keeps the holder on the view for the next
			// recycle.
			actualView.setTag(holder);
			holder.totalQuantity.setText(String.valueOf(this.fragment.totalQuantity));
			// Currency symbol followed by the formatted items total, for example the symbol then
			// "1,234.50".
			holder.totalItemPrice.setText(String.format("%s%s", this.fragment.app.currencyInfo.currency, 
					this.priceFormat.format(this.fragment.totalPrice)));
		}
		else if(groupPosition == this.fragment.shippingMethodRowIndex)
		{	
			// if display a choice of shipping
			if(childPosition == 0)
			{	
				// Child 0 of the shipping method row shows the order's shipping method.
				ShippingChoiceViewHolder holder = null;
				
				if(convertView != null && convertView.getTag() instanceof ShippingChoiceViewHolder)
				{	
					holder = (ShippingChoiceViewHolder)convertView.getTag();
					actualView = convertView;
				}
				else
				{
					actualView = this.inflater.inflate(R.layout.cell_shipping_choice, parent, false);
					holder = new ShippingChoiceViewHolder(this);
					
					holder.name = (TextView)actualView.findViewById(R.id.lblName);		
					holder.detail = (TextView)actualView.findViewById(R.id.lblDetail);
					holder.duration = (TextView)actualView.findViewById(R.id.lblDuration);
					holder.cost = (TextView)actualView.findViewById(R.id.lblCost);
					holder.radio = (ImageView)actualView.findViewById(R.id.imgRadio);
					
					holder.name.setTypeface(this.boldTypeface);
					holder.detail.setTypeface(this.regularTypeface);
					holder.cost.setTypeface(this.boldTypeface);
					holder.duration.setTypeface(this.regularTypeface);
				}
				
				holder.name.setText(this.fragment.shippingMethod.name);
				holder.detail.setText(this.fragment.shippingMethod.detail);
				// na na, don't show the detail
				holder.detail.setVisibility(View.GONE);
				// The duration line is shown again when a value exists, because a reused view may
				// have hidden it earlier.
				if(this.fragment.shippingMethod.duration != null)
				{	
					holder.duration.setText(this.fragment.shippingMethod.duration);
					holder.duration.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.duration.setVisibility(View.GONE);
				}
				// Shipping cost is printed with String.valueOf rather than priceFormat, so it gets
				// neither thousands grouping nor the fixed two decimals.
				holder.cost.setText(String.format("%s%s", this.fragment.app.currencyInfo.currency, 
						String.valueOf(this.fragment.order.shippingCost)));
				// Only one method is listed, and it is always drawn as selected.
				holder.radio.setImageResource(R.drawable.radio_selected);
				actualView.setTag(holder);
			}
			else if(childPosition == 1)
			{	
				// Child 1 of the shipping method row shows the tracking code.
				TrackingCodeViewHolder holder = null;
				
				if(convertView != null && convertView.getTag() instanceof TrackingCodeViewHolder)
				{	
					holder = (TrackingCodeViewHolder)convertView.getTag();
					actualView = convertView;
				}
				else
				{
					actualView = this.inflater.inflate(R.layout.cell_shipping_tracking_code, parent, false);
					holder = new TrackingCodeViewHolder(this);
					holder.label = (TextView)actualView.findViewById(R.id.lblTrackingLabel);		
					holder.trackingCode = (TextView)actualView.findViewById(R.id.lblTrackingCode);
					holder.label.setTypeface(this.boldTypeface);
					holder.trackingCode.setTypeface(this.regularTypeface);
				}
				
				// Several codes stored comma-separated are shown one per line: "A1,B2" becomes
				// "A1" and "B2" on separate lines.
				String code = this.fragment.order.trackingCode.replace(",", "\n");
				holder.trackingCode.setText(code);
			}
		}
		else if(groupPosition == this.fragment.totalRowIndex)
		{	
			// Cost children are 0 total before discount, 1 discount and 2 net amount; children 0
			// and 2 share one layout and holder type, so each sets its own label on every call.
			if(childPosition == 0)
			{	
				CostSummaryViewHolder holder = null;
				
				if(convertView != null && convertView.getTag() instanceof CostSummaryViewHolder)
				{	
					holder = (CostSummaryViewHolder)convertView.getTag();
					actualView = convertView;
				}
				else
				{
					actualView = this.inflater.inflate(R.layout.cell_cart_summary, parent, false);
					holder = new CostSummaryViewHolder(this);
					
					holder.totalPrice = (TextView)actualView.findViewById(R.id.lblTotalPrice);
					holder.labelTotalPrice = (TextView)actualView.findViewById(R.id.lblLabelTotalPrice);	
					holder.totalPrice.setTypeface(this.boldTypeface);
					holder.labelTotalPrice.setTypeface(this.boldTypeface);
				}
				
				actualView.setTag(holder);
				holder.labelTotalPrice.setText(R.string.total_price);
				// Adds shipping to the fragment's own totalPrice field: items of 1000 plus
				// shipping of 50 shows "1,050.00".
				double totalPrice = this.fragment.totalPrice + this.fragment.order.shippingCost;
				holder.totalPrice.setText(String.format("%s%s", this.fragment.app.currencyInfo.currency, this.priceFormat.format(totalPrice)));
				
			}
			else if(childPosition == 1)
			{	
				DiscountViewHolder holder = null;
				
				if(convertView != null && convertView.getTag() instanceof DiscountViewHolder)
				{	
					holder = (DiscountViewHolder)convertView.getTag();
					actualView = convertView;
				}
				else
				{
					actualView = this.inflater.inflate(R.layout.cell_cart_discount, parent, false);
					holder = new DiscountViewHolder(this);
					
					holder.label = (TextView)actualView.findViewById(R.id.lblLabel);
					holder.labelDesc = (TextView)actualView.findViewById(R.id.lblLabelDesc);
					holder.discount = (TextView)actualView.findViewById(R.id.lblDiscount);
					
					holder.label.setTypeface(this.boldTypeface);
					holder.labelDesc.setTypeface(this.regularTypeface);
					holder.discount.setTypeface(this.boldTypeface);
					// The description line is hidden once at inflation and never shown again, so
					// reused views stay hidden.
					holder.labelDesc.setVisibility(View.GONE);
				}
				
				actualView.setTag(holder);
				// Discount is shown as a plain amount with the currency symbol, for example 100
				// becomes "100.00".
				holder.discount.setText(String.format("%s%s", this.fragment.app.currencyInfo.currency, this.priceFormat.format(this.fragment.order.discount)));
			}
			else if(childPosition == 2)
			{	
				CostSummaryViewHolder holder = null;
				
				if(convertView != null && convertView.getTag() instanceof CostSummaryViewHolder)
				{	
					holder = (CostSummaryViewHolder)convertView.getTag();
					actualView = convertView;
				}
				else
				{
					actualView = this.inflater.inflate(R.layout.cell_cart_summary, parent, false);
					holder = new CostSummaryViewHolder(this);
					
					holder.totalPrice = (TextView)actualView.findViewById(R.id.lblTotalPrice);
					holder.labelTotalPrice = (TextView)actualView.findViewById(R.id.lblLabelTotalPrice);
					
					holder.totalPrice.setTypeface(this.boldTypeface);
					holder.labelTotalPrice.setTypeface(this.boldTypeface);
				}
				
				// The label is reset on each call because a reused view may come from child 0,
				// which reads total price.
				holder.labelTotalPrice.setText(R.string.net_price);
				
				actualView.setTag(holder);
				// Net uses order.totalPrice, while child 0 uses the fragment's totalPrice: 1000 +
				// 50 shipping - 100 discount = 950, shown as "950.00".
				double netPrice = this.fragment.order.totalPrice + this.fragment.order.shippingCost - this.fragment.order.discount;				
				String netPriceText = String.format("%s%s", this.fragment.app.currencyInfo.currency, this.priceFormat.format(netPrice));				
				SpannableString netPriceTxtUnderlined = new SpannableString(netPriceText);
				// The underline covers the whole string, from index 0 to its length.
				netPriceTxtUnderlined.setSpan(new UnderlineSpan(), 0, netPriceTxtUnderlined.length(), 0);				
				holder.totalPrice.setText(netPriceTxtUnderlined);
			}
		}
		else if(groupPosition == this.fragment.trackingRowIndex)
		{	
			// The tracking row index draws the earned points summary.
			PointSummaryViewHolder holder = null;
			
			if(convertView != null && convertView.getTag() instanceof PointSummaryViewHolder)
			{	
				holder = (PointSummaryViewHolder)convertView.getTag();
				actualView = convertView;
			}
			else
			{
				actualView = this.inflater.inflate(R.layout.cell_cart_point_summary, parent, false);
				holder = new PointSummaryViewHolder(this);
				
				holder.totalPoint = (TextView)actualView.findViewById(R.id.lblTotalPoint);
				holder.pointLabel = (TextView)actualView.findViewById(R.id.lblPointLabel);
				
				holder.pointLabel.setTypeface(this.boldTypeface);
				holder.totalPoint.setTypeface(this.boldTypeface);
			}
			
			actualView.setTag(holder);
			holder.pointLabel.setText(R.string.earned_point);
			String pointText = null;
			// Points are shown as whole numbers with grouping: 12345 becomes "12,345" followed by
			// a space and the point unit text.
			DecimalFormat intPointFormat = new DecimalFormat("###,###,###");
			pointText = intPointFormat.format(this.fragment.order.point) + " " + this.fragment.getString(R.string.point_unit);
			holder.totalPoint.setText(pointText);
		}
		else if(groupPosition == this.fragment.shippingRowIndex)
		{	
			// Order item rows use childPosition as an index into fragment.orderItems;
			// getChildrenCount sets the range from the same list's size.
			OrderItemViewHolder holder = null;
			
			if(convertView != null && convertView.getTag() instanceof OrderItemViewHolder)
			{	
				holder = (OrderItemViewHolder)convertView.getTag();
				actualView = convertView;
			}
			else
			{
				actualView = this.inflater.inflate(R.layout.cell_list_orderitem, parent, false);
				holder = new OrderItemViewHolder(this);
				holder.image = (NetworkImageView)actualView.findViewById(R.id.imgItem);
				holder.progressBar = (ProgressBar)actualView.findViewById(R.id.progressBar);
				holder.name = (TextView)actualView.findViewById(R.id.lblName);		
				holder.quantity = (TextView)actualView.findViewById(R.id.lblQuantity);
				holder.total = (TextView)actualView.findViewById(R.id.lblTotal);
				holder.itemPrice = (TextView)actualView.findViewById(R.id.lblItemPrice);
				holder.multiply = (TextView)actualView.findViewById(R.id.lblMultiply);
				
				// The progress bar is hidden once when the view is inflated.
				holder.progressBar.setVisibility(View.GONE);
				holder.itemPrice.setTypeface(this.boldTypeface);
				holder.name.setTypeface(this.regularTypeface);
				holder.quantity.setTypeface(this.boldTypeface);
				holder.total.setTypeface(this.boldTypeface);
				holder.multiply.setTypeface(this.boldTypeface);
			}
			
			actualView.setTag(holder);
			OrderItem oi = (this.fragment.orderItems.get(childPosition));
			holder.name.setText(oi.product.name);
			// fitImage equal to 1 fits the whole image inside the view; any other value crops it
			// to fill the view.
			if(oi.product.fitImage == 1)
			{
				holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			else
			{
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			
			// product.price is a string parsed with Double.parseDouble, so it must hold a number;
			// a non-numeric value throws NumberFormatException.
			holder.itemPrice.setText(String.format("%s%s", 
					this.fragment.app.currencyInfo.currency, this.priceFormat.format(Double.parseDouble(oi.product.price))));
			holder.quantity.setText(String.valueOf(oi.quantity));
			// Line total is quantity times unit price: 3 × "19.90" gives about 59.7, shown as
			// "59.70".
			holder.total.setText(String.format("%s%s", this.fragment.app.currencyInfo.currency, 
					this.priceFormat.format(oi.quantity * Double.parseDouble(oi.product.price))));
			
			if(oi.product.image != null)
			{	
				// NetworkImageView loads the URL through the shared loader and drops any request a
				// reused view still had for a different URL.
				holder.image.setImageUrl(oi.product.image.url, this.imageLoader);
			}
			else
			{
				// With no image, the default is set first, then a null URL cancels any load left
				// from the view's previous product, and the placeholder is also set directly.
				holder.image.setDefaultImageResId(R.drawable.noimage_3column);
				holder.image.setImageUrl(null, this.imageLoader);
				holder.image.setImageResource(R.drawable.noimage_3column);
			}
		}
		else if(groupPosition == this.fragment.paymentRowIndex)
		{
			// Action row: it is inflated fresh each call with no tag, then every button is hidden
			// and only those that fit the order state are shown.
			actualView = this.inflater.inflate(R.layout.cell_order_action, parent, false);
			
			Button btnConfirm = (Button)actualView.findViewById(R.id.btnConfirm);
			Button btnCancel = (Button)actualView.findViewById(R.id.btnCancel);
			Button btnCancelPayment = (Button)actualView.findViewById(R.id.btnCancelPayment);
			Button btnPaypal = (Button)actualView.findViewById(R.id.btnPaypal);
			Button btnSyncPaymentInfo = (Button)actualView.findViewById(R.id.btnSyncPaymentInfo);
			
			btnConfirm.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
			btnCancelPayment.setVisibility(View.GONE);
			btnPaypal.setVisibility(View.GONE);
			btnSyncPaymentInfo.setVisibility(View.GONE);
			
			btnConfirm.setTypeface(this.boldTypeface);
			btnCancel.setTypeface(this.boldTypeface);
			btnCancelPayment.setTypeface(this.boldTypeface);
			btnPaypal.setTypeface(this.boldTypeface);
			btnSyncPaymentInfo.setTypeface(this.boldTypeface);
			
			// canCancel overrides the status and shows only the sync button. Status 1 or 2 shows
			// cancel, plus money-transfer confirm and PayPal when enabled; status 3 shows cancel
			// payment, status 0 shows cancel, and any other status shows no button.
			if(this.fragment.canCancel)
			{	
				btnSyncPaymentInfo.setVisibility(View.VISIBLE);
			}
			else if(this.fragment.order.status == 1 || this.fragment.order.status == 2)
			{	
				// unpaid or payment rejected
				if(this.fragment.app.currencyInfo.moneyTransferEnable == 1)
				{	
					btnConfirm.setVisibility(View.VISIBLE);
				}
				
				btnCancel.setVisibility(View.VISIBLE);
				
				// PayPal appears only when the net total (items plus shipping minus discount)
				// reaches the shop minimum.
				if(this.fragment.app.currencyInfo.paypalEnable == 1 && 
					(this.fragment.order.totalPrice + this.fragment.order.shippingCost - this.fragment.order.discount) >= 
					this.fragment.app.currencyInfo.paypalMinimumAmount)
				{	
					// For example, with a minimum of 100 and a net of 950 the button shows; with a
					// net of 80 it stays hidden.
					btnPaypal.setVisibility(View.VISIBLE);
				}
			}
			else if(this.fragment.order.status == 3)
			{	
				btnCancelPayment.setVisibility(View.VISIBLE);
			}
			else if(this.fragment.order.status == 0)
			{	
				btnCancel.setVisibility(View.VISIBLE);
			}
			
			
			// Listeners go on every button, hidden or not, and each forwards the click to a
			// fragment method through this adapter's fragment field.
			btnConfirm.setOnClickListener(new ConfirmOrderClickListener(this));			
			btnPaypal.setOnClickListener(new PaypalClickListener(this));
			btnCancel.setOnClickListener(new CancelOrderClickListener(this));
			btnCancelPayment.setOnClickListener(new CancelPaymentClickListener(this));
			btnSyncPaymentInfo.setOnClickListener(new SyncPaymentInfoClickListener(this));
		}
		
		return actualView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{	
		// No child can be selected, so a tap on a row does nothing; the action row's buttons still
		// get their own clicks.
		return false;
	}
}
