/*
 * Feeds an ExpandableListView that shows the shopping cart as fixed sections: cart items, item
 * subtotal, shipping country, shipping methods, price totals, points and a checkout button. Which
 * group index is which section comes from the activity's row fields, and rows are drawn mostly
 * from MyApplication's static cart, item list, shipping methods, countries and point setting.
 * Prices are summed in updateTotals and cached in fields, refreshed on construction and whenever
 * notifyDataSetChanged is called. Child rows attach the click listeners that change quantities,
 * pick a shipping method and start checkout.
 */
package com.garronia.module.product_feed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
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
import com.garronia.model.CartItem;
import com.garronia.model.Country;
import com.garronia.model.ShippingMethod;
import com.garronia.module.ModuleLocator;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Adapter for rendering parts of the List of ProductCart
 */
class ProductCartAdapter extends BaseExpandableListAdapter {
    /**
     * The owning activity; listeners built here reach it through this field to update the cart,
     * show dialogs and rebuild the list.
     */
    final ProductCartActivity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    /**
     * pointFormat drops decimals, e.g. 12345 as 12,345; priceFormat keeps two decimals with
     * grouping, e.g. 1234.5 as 1,234.50.
     */
    private DecimalFormat pointFormat;
    private DecimalFormat priceFormat;
    /**
     * Cached totals set only by updateTotals; row views read them instead of recomputing, so they
     * stay as they were until notifyDataSetChanged runs.
     */
    private double totalPrice;
    /**
     * A whole number of currency units, since it comes from integer division of points by the
     * rate.
     */
    private int discountAmount;
    private int shippingCost;

    public ProductCartAdapter(ProductCartActivity activity) {
        this.activity = activity;
        this.imageLoader = MyApplication.getInstance().getImageLoader();
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both fonts are loaded from assets once here and reused for every row this adapter draws.
        this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        this.regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
        this.priceFormat = new DecimalFormat("###,###,##0.00");
        this.pointFormat = new DecimalFormat("###,###,##0");
        // Totals are computed up front so the first getChildView call already sees them.
        this.updateTotals();
    }

    /**
     * Recomputes the three cached totals from the static cart state. The subtotal sums quantity
     * times the parsed price string, e.g. 2 × "150.50" plus 1 × "99" gives 400.00. Shipping is the
     * cost of the method whose id equals cart.shippingMethod, or 0 when none matches. The discount
     * is pointRedeem divided by the using rate in integer arithmetic, e.g. 250 points at 100 per
     * unit give 2, remainder dropped.
     */
    private void updateTotals() {
        this.totalPrice = 0;
        if (MyApplication.cartItems != null) {
            for (int i = 0; i < MyApplication.cartItems.size(); i++) {
                CartItem item = MyApplication.cartItems.get(i);
                // A price string that is not a number makes Double.parseDouble throw
                // NumberFormatException out of this method.
                totalPrice = totalPrice + (item.quantity * Double.parseDouble(item.product.price));
            } // end for
        }
        shippingCost = 0;
        if (MyApplication.shippingMethods != null) {
            for (int i = 0; i < MyApplication.shippingMethods.size(); i++) {
                ShippingMethod method = MyApplication.shippingMethods.get(i);
                // There is no break, so if several methods share the id the last one's cost is
                // kept.
                if (MyApplication.cart != null && MyApplication.cart.shippingMethod == method.id)
                    this.shippingCost = method.cost;
            }
        }
        discountAmount = 0;
        Log.i("TAG_DEBUG", "DISCOUNT ::: 0");
        // pointSetting is read only once a cart exists and pointRedeem is positive, so it must be
        // set whenever points are redeemed; the positive-rate test keeps the division away from
        // zero.
        if (MyApplication.cart != null && MyApplication.cart.pointRedeem > 0 && MyApplication.pointSetting.getUsingRatePerCurrency() > 0) {
            discountAmount = MyApplication.cart.pointRedeem / MyApplication.pointSetting.getUsingRatePerCurrency();
            Log.i("TAG_DEBUG", "DISCOUNT IN CAL ::: " + String.valueOf(discountAmount) + " POINT REDEEM ::: " + String.valueOf(MyApplication.cart.pointRedeem)
                    + " USING RATE ::: " + String.valueOf(MyApplication.pointSetting.getUsingRatePerCurrency()));
        }
    }


    /**
     * Only cart item rows have a backing object; any other group, or a position past the end of
     * the list, gives null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == activity.cartItemsRow && MyApplication.cartItems != null && MyApplication.cartItems.size() > childPosition) {
            return MyApplication.cartItems.get(childPosition);
        } else {
            return null;
        }
    }

    /**
     * Every id is 0, which goes with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Picks a layout by which section groupPosition equals. With no cart, or an empty item list,
     * every child is the empty-cart cell. A recycled view is reused only when its tag holder has
     * the type this section needs, since convertView may come from another section; otherwise a
     * fresh layout is inflated and its holder filled.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = null;
        if (MyApplication.cart != null) {
            // An empty list, not a null one, shows the empty cell; getGroupCount and
            // getChildrenCount then report one group with one child, so only this cell appears.
            if (MyApplication.cartItems != null && MyApplication.cartItems.size() == 0) {
                view = inflater.inflate(R.layout.cell_cart_empty, parent, false);
                TextView lblMessage = (TextView) view.findViewById(R.id.lblMessage);
                lblMessage.setTypeface(this.regularTypeface);
                return view;
            }

            if (groupPosition == activity.cartItemsRow) {
                view = convertView;
                ProductItemHolder holder = null;
                // The instanceof test rejects views recycled from other sections, whose tags hold
                // other holder types.
                if (view != null && view.getTag() instanceof ProductItemHolder) {
                    holder = (ProductItemHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.cell_list_cartitem, parent, false);
                    holder = new ProductItemHolder(this);
                    holder.lblUnit = (TextView) view.findViewById(R.id.lblUnit);
                    holder.imgItem = (NetworkImageView) view.findViewById(R.id.imgItem);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    // The progress bar is hidden once at inflation and never shown again by this
                    // adapter.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.lblName = (TextView) view.findViewById(R.id.lblName);
                    holder.lblQuantity = (TextView) view.findViewById(R.id.lblQuantity);
                    holder.lblTotal = (TextView) view.findViewById(R.id.lblTotal);
                    holder.btnPlus = (TextView) view.findViewById(R.id.btnPlus);
                    holder.btnMinus = (TextView) view.findViewById(R.id.btnMinus);

                    holder.btnPlus.setTypeface(this.boldTypeface);
                    holder.btnMinus.setTypeface(this.boldTypeface);
                    holder.lblName.setTypeface(this.boldTypeface);
                    holder.lblQuantity.setTypeface(this.boldTypeface);
                    holder.lblTotal.setTypeface(this.boldTypeface);
                    holder.lblUnit.setTypeface(this.regularTypeface);
                } // end if
                view.setTag(holder);

                // The cast relies on getChild returning a CartItem for this group; childPosition
                // stays within the list because getChildrenCount reports its size here.
                final CartItem item = (CartItem) this.getChild(groupPosition, childPosition);
                holder.lblName.setText(item.product.name);

                // fitImage 1 fits the whole picture inside the frame; any other value crops it to
                // fill.
                if (item.product.fitImage == 1) {
                    holder.imgItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    holder.imgItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                holder.lblQuantity.setText(String.valueOf(item.quantity));
                // The line total is quantity times unit price, e.g. 3 × "19.90" shows the currency
                // text followed by 59.70.
                holder.lblTotal.setText(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(item.quantity * Double.parseDouble(item.product.price))));
                holder.lblTotal.setTextColor(ContextCompat.getColor(activity, R.color.red_dark_color));

                // Listeners are replaced on every bind so a recycled row acts on the item it now
                // shows, not the one it last displayed.
                holder.btnPlus.setOnClickListener(new CartIncreaseClickListener(this, item));
                holder.btnMinus.setOnClickListener(new CartDecreaseClickListener(this, item));
                holder.lblQuantity.setOnClickListener(new CartQuantityClickListener(this, item));

                if (item.product.image != null) {
                    holder.imgItem.setImageUrl(item.product.image.url, imageLoader);
                } else {
                    // With no image, clearing the URL drops the previous product's request on this
                    // recycled view, and the placeholder is set both as the default and directly.
                    holder.imgItem.setDefaultImageResId(R.drawable.noimage_3column);
                    holder.imgItem.setImageUrl(null, imageLoader);
                    holder.imgItem.setImageResource(R.drawable.noimage_3column);
                }
            } else if (groupPosition == activity.summaryRow) {
                view = convertView;
                FourTextHolder holder = null;
                if (view != null && view.getTag() instanceof FourTextHolder) {
                    holder = (FourTextHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.cell_cart_product_summary, parent, false);
                    holder = new FourTextHolder(this);
                    holder.lblTotalQuantity = (TextView) view.findViewById(R.id.lblTotalQuantity);
                    holder.lblTotalItemPrice = (TextView) view.findViewById(R.id.lblTotalItemPrice);
                    holder.lblLabelTotalQuantity = (TextView) view.findViewById(R.id.lblLabelTotalQuantity);
                    holder.lblLabelTotalItemPrice = (TextView) view.findViewById(R.id.lblLabelTotalItemPrice);

                    holder.lblTotalQuantity.setTypeface(this.regularTypeface);
                    holder.lblTotalItemPrice.setTypeface(this.regularTypeface);
                    holder.lblLabelTotalQuantity.setTypeface(this.boldTypeface);
                    holder.lblLabelTotalItemPrice.setTypeface(this.boldTypeface);
                } // end if
                view.setTag(holder);

                // The quantity comes straight from cart.totalQuantity, while the price shown is
                // the cached totalPrice.
                if (MyApplication.cart != null) {
                    holder.lblTotalQuantity.setText(String.valueOf(MyApplication.cart.totalQuantity));
                }
                holder.lblTotalItemPrice.setText(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(totalPrice)));
            } else if (groupPosition == activity.couponRow) {
                // This section always inflates a new layout instead of reusing convertView.
                view = inflater.inflate(R.layout.cell_shipping_country, parent, false);
                TextView lblCountry = (TextView) view.findViewById(R.id.lblCountry);
                TextView lblShippingCountryLabel = (TextView) view.findViewById(R.id.lblShippingCountryLabel);
                lblCountry.setText(R.string.shipping_country_no_specify);
                lblCountry.setTypeface(this.boldTypeface);
                lblShippingCountryLabel.setTypeface(this.regularTypeface);

                // A shippingCountry that is null or the text "NULL" in any case keeps the
                // unspecified label; otherwise the first country whose code matches exactly
                // supplies the name, and no match also keeps the label.
                if (MyApplication.countries != null && MyApplication.cart != null && MyApplication.cart.shippingCountry != null && !MyApplication.cart.shippingCountry.toUpperCase().equals("NULL")) {
                    for (int i = 0; i < MyApplication.countries.size(); i++) {
                        Country country = MyApplication.countries.get(i);
                        if (country.getCountryCode().equals(MyApplication.cart.shippingCountry)) {
                            lblCountry.setText(country.getCountryName());
                            break;
                        }
                    }
                }
            } else if (groupPosition == activity.shippingRow) {
                view = convertView;
                ProductImageHolder holder = null;
                if (view != null && view.getTag() instanceof ProductImageHolder) {
                    holder = (ProductImageHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.cell_shipping_choice, parent, false);
                    holder = new ProductImageHolder(this);
                    holder.lblName = (TextView) view.findViewById(R.id.lblName);
                    holder.lblDetail = (TextView) view.findViewById(R.id.lblDetail);
                    holder.lblCost = (TextView) view.findViewById(R.id.lblCost);
                    holder.lblDuration = (TextView) view.findViewById(R.id.lblDuration);
                    holder.imgRadio = (ImageView) view.findViewById(R.id.imgRadio);

                    holder.lblName.setTypeface(this.boldTypeface);
                    holder.lblDetail.setTypeface(this.regularTypeface);
                    holder.lblCost.setTypeface(this.boldTypeface);
                    holder.lblDuration.setTypeface(this.regularTypeface);
                } // end if

                // childPosition indexes the shipping list directly; getChildrenCount gives this
                // group the list's size, so it is in range while the list is unchanged.
                ShippingMethod method = MyApplication.shippingMethods.get(childPosition);
                holder.lblName.setText(method.name);
                // cost is an int printed with %d, so it has no decimals, e.g. 50 shows as the
                // currency text followed by 50.
                holder.lblCost.setText(String.format(Locale.getDefault(), "%s%d", activity.app.currencyInfo.currency, method.cost));
                // lblDuration ends hidden in both branches; lblDetail is visible only when a
                // duration is present.
                if (method.duration == null) {
                    holder.lblDetail.setVisibility(View.GONE);
                    holder.lblDetail.setText(method.detail);
                    holder.lblDuration.setVisibility(View.GONE);
                } else {
                    holder.lblDuration.setVisibility(View.GONE);
                    holder.lblDuration.setText(method.duration);
                    holder.lblDetail.setVisibility(View.VISIBLE);
                    holder.lblDetail.setText(method.detail);
                }
                // The method whose id equals the cart's selection gets the filled radio and a dark
                // red bold cost; every other gets the empty radio and a gray regular cost, which
                // also resets recycled rows.
                if (MyApplication.cart.shippingMethod == method.id) {
                    holder.imgRadio.setImageResource(R.drawable.radio_selected);
                    holder.lblCost.setTextColor(ContextCompat.getColor(activity, R.color.red_dark_color));
                    holder.lblCost.setTypeface(this.boldTypeface);
                } else {
                    holder.imgRadio.setImageResource(R.drawable.radio_unselected);
                    holder.lblCost.setTextColor(ContextCompat.getColor(activity, R.color.black_gray));
                    holder.lblCost.setTypeface(this.regularTypeface);
                }
                // Only the radio image gets the listener that selects this method.
                holder.imgRadio.setOnClickListener(new ShippingMethodClickListener(this, method));
                view.setTag(holder);
            } else if (groupPosition == activity.totalRow) {
                // Child 0 is always drawn; children 1 and 2 exist only when getChildrenCount
                // returns 3 for this group.
                if (childPosition == 0) {
                    view = convertView;
                    TwoTextHolder holder = null;
                    if (view != null && view.getTag() instanceof TwoTextHolder) {
                        holder = (TwoTextHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.cell_cart_summary, parent, false);
                        holder = new TwoTextHolder(this);
                        holder.lblTotalPrice = (TextView) view.findViewById(R.id.lblTotalPrice);
                        holder.lblLabelTotalPrice = (TextView) view.findViewById(R.id.lblLabelTotalPrice);

                        holder.lblTotalPrice.setTypeface(this.boldTypeface);
                        holder.lblLabelTotalPrice.setTypeface(this.boldTypeface);
                    } // end if
                    view.setTag(holder);

                    holder.lblLabelTotalPrice.setText(R.string.total_price);
                    // The total before discount adds shipping, e.g. 400.00 + 50 shows 450.00,
                    // underlined across the whole string.
                    SpannableString spanString = new SpannableString(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(totalPrice + shippingCost)));
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    holder.lblTotalPrice.setText(spanString);
                } else if (childPosition == 1) {
                    view = convertView;
                    ThreeTextHolder holder = null;
                    if (view != null && view.getTag() instanceof ThreeTextHolder) {
                        holder = (ThreeTextHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.cell_cart_discount, parent, false);
                        holder = new ThreeTextHolder(this);
                        holder.lblLabel = (TextView) view.findViewById(R.id.lblLabel);
                        holder.lblLabelDesc = (TextView) view.findViewById(R.id.lblLabelDesc);
                        holder.lblDiscount = (TextView) view.findViewById(R.id.lblDiscount);

                        holder.lblLabel.setTypeface(this.boldTypeface);
                        holder.lblLabelDesc.setTypeface(this.regularTypeface);
                        holder.lblDiscount.setTypeface(this.boldTypeface);
                    } // end if
                    view.setTag(holder);
                    // The description is filled with the using rate, then the currency text; this
                    // row appears only when that rate is positive, so pointSetting is set here.
                    holder.lblLabelDesc.setText(String.format(activity.getString(R.string.cart_discount_desc), MyApplication.pointSetting.getUsingRatePerCurrency(), activity.app.currencyInfo.currency));
                    // discountAmount is an int formatted with two decimals, e.g. 2 shows as 2.00.
                    holder.lblDiscount.setText(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(discountAmount)));
                } else if (childPosition == 2) {
                    view = convertView;
                    TwoTextHolder holder = null;
                    if (view != null && view.getTag() instanceof TwoTextHolder) {
                        holder = (TwoTextHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.cell_cart_summary, parent, false);
                        holder = new TwoTextHolder(this);
                        holder.lblTotalPrice = (TextView) view.findViewById(R.id.lblTotalPrice);
                        holder.lblLabelTotalPrice = (TextView) view.findViewById(R.id.lblLabelTotalPrice);

                        holder.lblTotalPrice.setTypeface(this.boldTypeface);
                        holder.lblLabelTotalPrice.setTypeface(this.boldTypeface);
                    } // end if
                    // Same layout as child 0 but labelled as the net price.
                    holder.lblLabelTotalPrice.setText(R.string.net_price);
                    view.setTag(holder);
                    // The net price subtracts the point discount, e.g. 400.00 + 50 − 2 gives
                    // 448.00.
                    SpannableString spanString = new SpannableString(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(totalPrice + shippingCost - discountAmount)));
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    holder.lblTotalPrice.setText(spanString);
                }
            } else if (groupPosition == activity.pointsRow) {
                view = convertView;
                TwoTextViewHolder holder = null;
                if (view != null && view.getTag() instanceof TwoTextViewHolder) {
                    holder = (TwoTextViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.cell_cart_point_summary, parent, false);
                    holder = new TwoTextViewHolder(this);
                    holder.lblTotalPoint = (TextView) view.findViewById(R.id.lblTotalPoint);
                    holder.lblPointLabel = (TextView) view.findViewById(R.id.lblPointLabel);

                    holder.lblPointLabel.setTypeface(this.boldTypeface);
                    holder.lblTotalPoint.setTypeface(this.boldTypeface);
                } // end if
                view.setTag(holder);

                // Points come from activity.app.cart rather than MyApplication.cart and are shown
                // without decimals, followed by the point unit.
                holder.lblTotalPoint.setText(this.pointFormat.format(activity.app.cart.point) + " " + activity.getString(R.string.point_unit));
            } else if (groupPosition == activity.feeRow) {
                view = convertView;
                ButtonHolder holder = null;
                if (view != null && view.getTag() instanceof ButtonHolder) {
                    holder = (ButtonHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.cell_cart_checkout, parent, false);
                    holder = new ButtonHolder(this);
                    holder.btnCheckout = (Button) view.findViewById(R.id.btnCheckout);
                    holder.btnCheckout.setTypeface(this.boldTypeface);
                } // end if

                view.setTag(holder);
                // A new CheckoutClickListener is attached on each bind; it reads the activity and
                // static cart when tapped, not when bound.
                holder.btnCheckout.setOnClickListener(new CheckoutClickListener(this));
            }
        } else {
            view = inflater.inflate(R.layout.cell_cart_empty, parent, false);
            TextView lblMessage = (TextView) view.findViewById(R.id.lblMessage);
            lblMessage.setTypeface(this.regularTypeface);
        }

        return view;
    }

    /**
     * Mirrors getChildView's choice of layout: one child when there is no cart or the item list is
     * empty, the list sizes for the item and shipping groups, one child each for subtotal,
     * checkout, shipping country and points, and 0 for any group index that matches no section.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int nums = 0;
        if (this.activity.app.cart != null) {
            if (MyApplication.cartItems != null && MyApplication.cartItems.size() == 0) {
                return 1;
            }

            if (groupPosition == activity.cartItemsRow) {
                Log.i("TAG_DEBUG", "GROUP CART ITEM");
                if (MyApplication.cartItems != null) {
                    Log.i("TAG_DEBUG", "- " + String.valueOf(MyApplication.cartItems.size()) + " rows");
                    return MyApplication.cartItems.size();
                } else {
                    Log.i("TAG_DEBUG", "- 0 row");
                    return 0;
                }

            } else if (groupPosition == activity.summaryRow || groupPosition == activity.feeRow
                    || groupPosition == activity.couponRow || groupPosition == activity.pointsRow) {
                if (groupPosition == activity.summaryRow) {
                    Log.i("TAG_DEBUG", "SUMMARY ITEM PRICE = 1 row");
                } else if (groupPosition == activity.feeRow) {
                    Log.i("TAG_DEBUG", "CHECKOUT BUTTON = 1 row");
                } else if (groupPosition == activity.couponRow) {
                    Log.i("TAG_DEBUG", "SHIPPING COUNTRY = 1 row");
                } else if (groupPosition == activity.pointsRow) {
                    Log.i("TAG_DEBUG", "SUMMARY POINT = 1 row");
                }
                return 1;
            } else if (groupPosition == activity.totalRow) {
                Log.i("TAG_DEBUG", "TOTAL PRICE");
                // The discount and net-price rows appear only when a shop is set, enablePoint is
                // 1, the shop has points and the using rate is positive; otherwise only the total
                // row shows.
                if (ModuleLocator.currentShop != null && activity.app.currencyInfo.enablePoint == 1 && ModuleLocator.currentShop.point > 0
                        && MyApplication.pointSetting.getUsingRatePerCurrency() > 0) {
                    Log.i("TAG_DEBUG", "- 3 rows");
                    return 3;
                } else {
                    Log.i("TAG_DEBUG", "- 1 row");
                    return 1;
                }
            } else if (groupPosition == activity.shippingRow) {
                Log.i("TAG_DEBUG", "SHIPPING METHOD");
                if (MyApplication.shippingMethods != null) {
                    Log.i("TAG_DEBUG", "- " + String.valueOf(MyApplication.shippingMethods.size()) + " rows");
                    return MyApplication.shippingMethods.size();
                } else {
                    Log.i("TAG_DEBUG", "- 0 rows");
                    return 0;
                }
            }
            return nums;
        } else {
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * The activity's itemCount sets how many sections exist; no cart, or an empty item list,
     * reduces the list to a single group holding the empty-cart cell.
     */
    @Override
    public int getGroupCount() {
        if (this.activity.app.cart != null) {
            if (MyApplication.cartItems != null && MyApplication.cartItems.size() == 0) {
                return 1;
            }
            Log.i("TAG_DEBUG", "TOTAL GROUP: " + String.valueOf(activity.itemCount));
            return activity.itemCount;
        } else {
            return 1;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Draws the section headers and expands each group as it is drawn, so children always show.
     * Only the cart items, shipping and totals sections get a header with text; other groups get
     * an empty View.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = null;
        ((ExpandableListView) parent).expandGroup(groupPosition);
        if (groupPosition == activity.cartItemsRow) {
            view = inflater.inflate(R.layout.view_group_cart_summary, parent, false);
            TextView lblSummary = (TextView) view.findViewById(R.id.lblSummary);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            lblSummary.setTextColor(ContextCompat.getColor(activity, R.color.black_gray));
            String message;
            // With no cart the count is fixed at 0; otherwise it comes from cart.totalQuantity.
            if (MyApplication.cart == null) {
                message = String.format(Locale.getDefault(), "%s (%d item)", activity.getString(R.string.product_items), 0);
            } else {
                message = String.format(Locale.getDefault(), "%s (%d items)", activity.getString(R.string.product_items), MyApplication.cart.totalQuantity);
            }
            img.setImageResource(R.drawable.box_package);
            lblSummary.setText(message);
        } else if (groupPosition == activity.couponRow || groupPosition == activity.shippingRow) {
            // The shipping header appears once: on the couponRow group, with the shippingRow
            // header left blank, unless couponRow is 999, in which case the shippingRow group
            // carries it.
            if (groupPosition != activity.couponRow && activity.couponRow != 999) {
                view = new View(activity);
            } else {
                view = inflater.inflate(R.layout.view_group_cart_summary, parent, false);
                TextView lblSummary = (TextView) view.findViewById(R.id.lblSummary);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                lblSummary.setTypeface(boldTypeface);
                img.setImageResource(R.drawable.truck);
                lblSummary.setTextColor(ContextCompat.getColor(activity, R.color.black_gray));
                lblSummary.setText(activity.getString(R.string.shipping));
            }
        } else if (groupPosition == activity.totalRow) {
            view = inflater.inflate(R.layout.view_group_cart_summary, parent, false);
            TextView lblSummary = (TextView) view.findViewById(R.id.lblSummary);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            lblSummary.setTypeface(boldTypeface);
            img.setImageResource(R.drawable.wallet);
            lblSummary.setTextColor(ContextCompat.getColor(activity, R.color.black_gray));
            lblSummary.setText(activity.getString(R.string.cost_summary));
        } else {
            view = new View(activity);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Selectable rows are the shipping-country row, each shipping method and the discount row
     * (child 1 of the totals group); item rows act through their own controls.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return groupPosition == activity.couponRow || groupPosition == activity.shippingRow || (groupPosition == activity.totalRow && childPosition == 1);
    }

    /**
     * Totals are recomputed before the base notification so views redrawn in response already read
     * the new values; calling super first would draw the previous totals.
     */
    @Override
    public void notifyDataSetChanged() {
        this.updateTotals();
        super.notifyDataSetChanged();
    }
}
