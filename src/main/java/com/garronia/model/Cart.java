/*
 * Cart holds a shopping cart's server state, parsed from JSON and carried between Android
 * components as a Parcel. Its static methods each send one shopping-API call: they build the URL
 * from the application's shopping host, and show a progress indicator when the context is one of
 * the two abstract activity types. Each then builds a request with method code 1, pairs it with a
 * response listener and an error listener that both receive the context and callback, disables
 * caching, and queues it under the caller's tag. Results reach the caller only through the
 * callback passed in.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONObject;

public class Cart implements Parcelable {

	public int id;
	public String uuid;
	public int user;
	public String deviceToken;
	public String updated;
	public int shippingMethod;
	public String shippingCountry;
	public int userAddress;
	public int totalQuantity;
	public int shop;
	public int point;
	public int pointRedeem;


    public Cart() {
        
    }
    
    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them; a field added,
     * removed or moved in one method must change in the other, or every later value is read into
     * the wrong field.
     */
    protected Cart(Parcel in) {
       
    	id = in.readInt();
    	uuid = in.readString();
    	user = in.readInt();
    	deviceToken = in.readString();
    	updated = in.readString();
    	shippingMethod = in.readInt();
    	shippingCountry = in.readString();
    	userAddress = in.readInt();
    	totalQuantity = in.readInt();
    	shop = in.readInt();
    	point = in.readInt();
    	pointRedeem = in.readInt();

    }
    
    /**
     * Returns null for null input. Missing int keys become 0 and missing string keys become "", so
     * a cart parsed from {} has id 0 and uuid "".
     */
    public static Cart fromJson(JSONObject json) {
    	
    	if (json == null) {
    		return null;
    	}
    	
    	Cart obj = new Cart();
    	
    	obj.id = json.optInt("id");
    	obj.uuid = json.optString("uuid");
    	obj.user = json.optInt("user");
    	obj.deviceToken = json.optString("device_token");
    	obj.updated = json.optString("updated");
    	obj.shippingMethod = json.optInt("shipping_method");
    	obj.point = json.optInt("point", 0);
    	obj.pointRedeem = json.optInt("point_redeem", 0);

		// Unlike the other strings, shippingCountry stays null when the key is absent, so callers
		// can tell "no country sent" from an empty value; writeString accepts the null.
		if (json.has("shipping_country")) {
			obj.shippingCountry = json.optString("shipping_country");
		}
    	obj.userAddress = json.optInt("user_address");
		obj.totalQuantity = json.optInt("total_quantity");
    	obj.shop = json.optInt("shop");

    	return obj;
    	
    }

	/**
	 * Sends the point amount to redeem, with success going to RedeemPointListener and failure to
	 * CheckoutErrorListener, the same error listener changeShippingCountry uses.
	 */
	public static void redeemPoint(Context context, int point, String tag, final CheckoutCallback mListener) {
		String url = String.format("%s/redeemPointForCart", MyApplication.getInstance().apiHostnameShopping);

		// Any other context, such as a non-activity one, shows no progress indicator, but the
		// request is still sent.
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		PointRequest request = new PointRequest(1, url, new RedeemPointListener(context, mListener),
				new CheckoutErrorListener(context, mListener), context, point);
		// With caching off, a repeated call always goes to the server instead of being answered
		// from an earlier stored response.
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	public static void checkout(Context context, String tag, final CheckoutCallback mListener) {

		String url = String.format("%s/checkout", MyApplication.getInstance().apiHostnameShopping);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}
		// The request gets the context but no other arguments; success goes to
		// CartResponseListener and failure to CartErrorListener.
		DeviceTokenRequest request = new DeviceTokenRequest(1, url, new CartResponseListener(context, mListener),
				new CartErrorListener(context, mListener), context);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	/**
	 * qty goes to the request as a String, and stock is passed alongside it; this call alone uses
	 * CartResponseListener3 and CartErrorListener2.
	 */
	public static void addToCart(Context context, String uuid, String qty, int stock, String tag, final CheckoutCallback mListener) {

		String url = String.format("%s/addToCart", MyApplication.getInstance().apiHostnameShopping);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}
		AddToCartRequest request = new AddToCartRequest(1, url, new CartResponseListener3(context, mListener),
				new CartErrorListener2(context, mListener), context, uuid, qty, stock);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	public static void selectShippingMethod(Context context, String uuid, String tag, final CheckoutCallback mListener) {

		String url = String.format("%s/selectShippingMethod", MyApplication.getInstance().apiHostnameShopping);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		// Only the uuid argument is sent; the result goes through the checkout-style listener pair
		// rather than the cart listeners.
		ShippingMethodRequest request = new ShippingMethodRequest(1, url, new CheckoutResponseListener(context, mListener),
				new CheckoutErrorListener2(context, mListener), context, uuid);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	/**
	 * Reports to an OrderCallback2 rather than a CheckoutCallback; param and deliveryDate are both
	 * handed to the request unchanged.
	 */
	public static void confirmOrder(Context context, String param, String deliveryDate, String tag, final OrderCallback2 mListener) {

		String url = String.format("%s/confirmOrder", MyApplication.getInstance().apiHostnameShopping);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}
		SendMessageRequest request = new SendMessageRequest(1, url, new OrderResponseListener2(context, mListener),
				new OrderErrorListener2(context, mListener), context, param, deliveryDate);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	/**
	 * p decides whether the progress indicator is shown, and it is also passed to both listeners,
	 * so a call with p false runs without the indicator.
	 */
	public static void getCart(Context context, boolean p, String tag, final CheckoutCallback mListener) {

		String url = String.format("%s/getCart", MyApplication.getInstance().apiHostnameShopping);

		if (p) {
			if (context instanceof AbstractFragmentActivity) {
				((AbstractFragmentActivity) context).showProgress(true);
			} else if (context instanceof AbstractActivity) {
				((AbstractActivity) context).showProgress(true);
			}
		}
		DeviceTokenRequest3 request = new DeviceTokenRequest3(1, url, new CartListener(p, context, mListener),
				new ActionErrorListener(p, context, mListener), context);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	public static void changeShippingCountry(Context context, String uuid, String tag, final CheckoutCallback mListener) {

		String url = String.format("%s/changeShippingCountry", MyApplication.getInstance().apiHostnameShopping);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		// Success goes to CartResponseListener2, while failure shares CheckoutErrorListener with
		// redeemPoint.
		ShippingCountryRequest request = new ShippingCountryRequest(1, url, new CartResponseListener2(context, mListener),
				new CheckoutErrorListener(context, mListener), context, uuid);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       
    	// The write order here is the contract the Parcel constructor reads back: int, two
    	// strings, int, string, int, string, then five ints.
    	dest.writeInt(id);
    	dest.writeString(uuid);
    	dest.writeInt(user);
    	dest.writeString(deviceToken);
    	dest.writeString(updated);
    	dest.writeInt(shippingMethod);
    	dest.writeString(shippingCountry);
    	dest.writeInt(userAddress);
    	dest.writeInt(totalQuantity);
		dest.writeInt(shop);
		dest.writeInt(point);
		dest.writeInt(pointRedeem);

    }
    
	/**
	 * Android looks up this static CREATOR to rebuild a Cart from a Parcel.
	 */
	public static final Parcelable.Creator<Cart> CREATOR = new CartCreator();
    
}
