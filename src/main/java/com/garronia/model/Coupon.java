/*
 * Coupon is a coupon parsed from JSON and passed as a Parcel, plus static calls to the general API
 * host. myCoupons, receiveCoupon and useCoupon first check ModuleLocator.currentShop. If the
 * session is missing, they report a session-expired ApiError straight through the callback and
 * send nothing. fetchCoupon and couponById skip that check. Every call that sends a request shows
 * progress on the two activity types, disables caching, and queues the request under the tag.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Coupon implements Parcelable {

	public int id;
	public String uuid;
	public String name;
	public String detail;
	public CustomImage image;
	public String code;
	public int quantity;
	public int used;
	public String dateUseStart;
	public String dateUseExpire;
	public int oneTimeUse;
	public int status;
	public String message;
	public String usedDate;
	public int shop;
	public int fitImage;
	public int isScanReceive;

    public Coupon() {
        
    }
    
    /**
     * Reads seventeen fields in writeToParcel's order; any change to one list must be made in the
     * other at the same position.
     */
    public Coupon(Parcel in) {
       
    	id = in.readInt();
    	uuid = in.readString();
    	name = in.readString();
    	detail = in.readString();
    	image = in.readParcelable(CustomImage.class.getClassLoader());
    	code = in.readString();
    	quantity = in.readInt();
    	used = in.readInt();
    	dateUseStart = in.readString();
    	dateUseExpire = in.readString();
    	oneTimeUse = in.readInt();
    	status = in.readInt();
    	message = in.readString();
    	usedDate = in.readString();
    	shop = in.readInt();
    	fitImage = in.readInt();
		isScanReceive = in.readInt();

    }
    
    /**
     * Returns null for null input. Missing ints become 0 and missing strings "", except usedDate,
     * which is handled below.
     */
    public static Coupon fromJson(JSONObject json) {
    	
    	if (json == null) {
    		return null;
    	}

    	Coupon obj = new Coupon();

		obj.id = json.optInt("id");
		obj.uuid = json.optString("uuid");
		obj.name = json.optString("name");
		obj.detail = json.optString("detail");
    	JSONObject jsonImage = json.optJSONObject("image");
    	
    	if(jsonImage != null) {
    		obj.image = CustomImage.fromJson(jsonImage);
    	}
		obj.code = json.optString("code");
		obj.quantity = json.optInt("quantity");
		obj.used = json.optInt("used");
    	obj.dateUseStart = json.optString("date_use_start");
    	obj.dateUseExpire = json.optString("date_use_expire");
		obj.oneTimeUse = json.optInt("one_time_use");
		obj.status = json.optInt("status");
		obj.message = json.optString("message");

		// usedDate stays null when the key is missing or JSON null, so a coupon that was never
		// used can be told apart from one with an empty date.
		if (!json.isNull("used_date")) {
			obj.usedDate = json.optString("used_date");
		}
		obj.shop = json.optInt("shop");
		obj.fitImage = json.optInt("fit_image", 0);
		obj.isScanReceive = json.optInt("is_scan_receive", 0);
    	
    	return obj;
    	
    }
    
    /**
     * A null array gives an empty list; entries that are not objects are dropped.
     */
    public static List<Coupon> listFromJson(JSONArray jsonArray) {
    	

    	List<Coupon> objList= new ArrayList<Coupon>();

		if (jsonArray == null) {
			return objList;
		}
    	
    	int length = jsonArray.length();
    	
    	for (int i=0; i< length; i++) {
    		
    		Coupon obj = fromJson(jsonArray.optJSONObject(i));
    		
    		if (obj != null) {
    			objList.add(obj);
    		}
    	}
    	
    	return objList;
    	
    }

	/**
	 * mListener must not be null here, because it is called without a check when no shop is set.
	 * In that case the error is delivered at once, before any progress indicator is shown.
	 */
	public static void myCoupons(Context context, int status, int page, String tag, final CouponListCallback mListener) {

		if (ModuleLocator.currentShop == null) {
			ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
			mListener.onCouponListResult(null, error);
			return;
		}

		String url = String.format("%s/myCoupon", MyApplication.getInstance().apiHostname);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		// page and status both go in the request body, which is sent with method code 1.
		PagedStatusRequest request = new PagedStatusRequest(1, url, new CouponListAuthResponseListener(context, mListener), new CouponListAuthErrorListener(context, mListener), page, status);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	/**
	 * Uses method code 0 and a request with no extra arguments, and reports to a CouponListHandler
	 * rather than a callback.
	 */
	public static void fetchCoupon(Context context, String tag, final CouponListHandler mListener) {

		String url = String.format("%s/coupon", MyApplication.getInstance().apiHostname);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		AuthenticatedRequest request = new AuthenticatedRequest(0, url, new CouponListResponseListener(context, mListener),
				new CouponListErrorListener(context, mListener));
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	/**
	 * The code is sent through ValidateCodeRequest, but the result uses the same detail listener
	 * classes as couponById.
	 */
	public static void receiveCoupon(Context context, String code, String tag, final CouponCallback mListener) {

		if (ModuleLocator.currentShop == null) {
			ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
			mListener.onCouponResult(null, error);
			return;
		}

		String url = String.format("%s/receiveCoupon", MyApplication.getInstance().apiHostname);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		ValidateCodeRequest request = new ValidateCodeRequest(1, url, new CouponDetailResponseListener(context, mListener), new CouponDetailErrorListener(context, mListener), code);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	public static void couponById(Context context, String uuid, String tag, final CouponDetailCallback mListener) {

		String url = String.format("%s/couponByID", MyApplication.getInstance().apiHostname);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		CouponRequest request = new CouponRequest(1, url, new CouponDetailResponseListener(context, mListener), new CouponDetailErrorListener(context, mListener), uuid);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	/**
	 * This check is stricter than the other session checks: a shop whose token is "" is also
	 * rejected. The listener may be null, and when a shop is set its token must be non-null for
	 * equals to run.
	 */
	public static void useCoupon(Context context, String uuid, String detail, String tag, final CouponSingleCallback mListener) {

		// A session without a token cannot use coupons
		if (ModuleLocator.currentShop == null || ModuleLocator.currentShop.token.equals("")) {
			ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Invalid user session! Please re-login again.");
			if (mListener != null){
				mListener.onCouponResult(null, error);
			}
			return;
		}

		String url = String.format("%s/useCoupon", MyApplication.getInstance().apiHostname);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}

		// uuid and detail are both passed unchanged to the request.
		ApplyCouponRequest request = new ApplyCouponRequest(1, url, new CouponResponseListener2(context, mListener),
				new CouponErrorListener2(context, mListener), uuid, detail);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	@Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

		// Writes the same seventeen fields in the constructor's order, with the image as a nested
		// Parcelable in fifth place.
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(detail);
    	dest.writeParcelable(image, flags);
    	dest.writeString(code);
    	dest.writeInt(quantity);
		dest.writeInt(used);
		dest.writeString(dateUseStart);
		dest.writeString(dateUseExpire);
		dest.writeInt(oneTimeUse);
		dest.writeInt(status);
		dest.writeString(message);
		dest.writeString(usedDate);
		dest.writeInt(shop);
		dest.writeInt(fitImage);
		dest.writeInt(isScanReceive);

    }
    
	public static final Parcelable.Creator<Coupon> CREATOR = new CouponCreator();
    
}
