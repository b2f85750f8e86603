/*
 * Represents a product category from the server: JSON parsing, Parcel round-tripping, and two
 * lookups that fetch one category by uuid or several by an array of uuids. Both lookups show the
 * hosting activity's progress indicator and queue an uncached POST under the caller's tag.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCategory implements Parcelable {
	
	public int id;
	public String uuid;
	public String name;
	public String detail;
	public CustomImage image;
	public int item;
	public int shop;
	public int fitImage;
	
	public ProductCategory() {
	}
	
	/**
	 * The read order mirrors writeToParcel exactly. A change on one side must be copied to the
	 * other.
	 */
	public ProductCategory(Parcel in) {
		id = in.readInt();
		uuid = in.readString();
		name = in.readString();
		detail = in.readString();
		
		image = in.readParcelable(CustomImage.class.getClassLoader());
		
		item = in.readInt();
		shop = in.readInt();
		fitImage = in.readInt();
	}
	
	/**
	 * Returns null for null input. Missing keys become 0 or empty strings, and image stays null
	 * unless "image" is a JSON object.
	 */
	public static ProductCategory fromJson(JSONObject json) {
		ProductCategory obj = null;
		if(json != null) {
			obj = new ProductCategory();
			
			obj.id = json.optInt("id");
			obj.uuid = json.optString("uuid");
			obj.name = json.optString("name");
			obj.detail = json.optString("detail");
			
			JSONObject jsonInObj = json.optJSONObject("image");
			if(jsonInObj != null) {
				obj.image = CustomImage.fromJson(jsonInObj);
			}
			
			obj.item = json.optInt("item");
			obj.shop = json.optInt("shop");
			// A missing "fit_image" yields 0.
			obj.fitImage = json.optInt("fit_image", 0);
		}
		return obj;
	}
	
	/**
	 * Returns an empty list for null input and skips elements that are not JSON objects.
	 */
	public static List<ProductCategory> fromJsonArray(JSONArray jsonAry) {
		List<ProductCategory> list = new ArrayList<ProductCategory>();
		if(jsonAry != null) {
			int cnt = jsonAry.length();
			ProductCategory obj;
			for(int i = 0; i < cnt; i++) {
				obj = ProductCategory.fromJson(jsonAry.optJSONObject(i));
				if(obj != null) {
					list.add(obj);
				}
			}
		}
		return list;
	}
	
	/**
	 * Fetches one category by uuid. The response goes through ProductCategoryResponseListener to
	 * the single-category callback.
	 */
	public static void loadByUuid(final Context cxt, String uuid, final String request_tag, final ProductCategoryCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/categoryByUUID", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		// Method 1 is Volley's POST. The uuid is handed to the request object.
		com.android.volley.toolbox.StringRequest jsObjRequest = new ProductsByCategoryRequest(1
				, url
				, new ProductCategoryResponseListener(cxt, callback)
				, new ProductCategoryErrorListener2(cxt, callback)
				, uuid);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}

	/**
	 * Sends the whole uuid array in one request and delivers the result to a list callback.
	 */
	public static void loadByIds(final Context cxt, String[] uuids, final String request_tag, final ProductCategoryListCallback callback) {
		MyApplication myApplication = (MyApplication) MyApplication.getInstance();
		String url = String.format("%s/categoryByIDs", myApplication.apiHostname);

		// Shows progress only when the context is one of the two abstract activity types.
		if (cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if (cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}

		com.android.volley.toolbox.StringRequest jsObjRequest = new CategoriesByIdsRequest(1
				, url
				, new ProductCategoryListResponseListener(cxt, callback)
				, new ProductCategoryListErrorListener(cxt, callback)
				, uuids);
		// Caching is turned off so repeated lookups always reach the server.
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay in the same order as the Parcel constructor's reads.
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(detail);
		
		dest.writeParcelable(image, flags);
		
		dest.writeInt(item);
		dest.writeInt(shop);
		dest.writeInt(fitImage);
	}
	
	/**
	 * Android uses this field to rebuild categories from a Parcel.
	 */
	public static final Parcelable.Creator<ProductCategory> CREATOR
	= new ProductCategoryCreator();
}
