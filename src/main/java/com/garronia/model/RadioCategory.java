/*
 * Models a radio category and converts it from server JSON and to and from a Parcel. Its two
 * network helpers fetch one category by uuid or several by uuid array. Each shows the activity's
 * progress indicator, then queues an uncached Volley POST whose listeners report to the given
 * callback.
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

public class RadioCategory implements Parcelable {
	
	public int id;
	public String uuid;
	public String name;
	public String detail;
	public CustomImage image;
	public int itemCount;
	public int sequence;
	public int shop;
	public int fitImage;
	public String note;
	
	public RadioCategory() {
	}
	
	/**
	 * Reads in the same order writeToParcel writes. The two methods must change together.
	 */
	public RadioCategory(Parcel in) {
		id = in.readInt();
		uuid = in.readString();
		name = in.readString();
		detail = in.readString();
		
		// CustomImage's class loader is needed to rebuild the nested parcelable; a null image
		// round-trips as null.
		image = in.readParcelable(CustomImage.class.getClassLoader());
		
		itemCount = in.readInt();
		sequence = in.readInt();
		shop = in.readInt();
		fitImage = in.readInt();
		note = in.readString();
	}
	
	/**
	 * Returns null for null input. itemCount, sequence and note are not read here, so after
	 * parsing they hold 0, 0 and null.
	 */
	public static RadioCategory fromJson(JSONObject json) {
		RadioCategory obj = null;
		if(json != null) {
			obj = new RadioCategory();
			
			obj.id = json.optInt("id");
			obj.uuid = json.optString("uuid");
			obj.name = json.optString("name");
			obj.detail = json.optString("detail");
			
			JSONObject jsonInObj = json.optJSONObject("image");
			if(jsonInObj != null) {
				obj.image = CustomImage.fromJson(jsonInObj);
			}
			
			obj.shop = json.optInt("shop");
			// A missing "fit_image" yields 0, the same as optInt's usual default.
			obj.fitImage = json.optInt("fit_image", 0);
		}
		return obj;
	}
	
	/**
	 * Null input gives an empty list. Non-object entries produce null from fromJson and are
	 * dropped.
	 */
	public static List<RadioCategory> fromJsonArray(JSONArray jsonAry) {
		List<RadioCategory> list = new ArrayList<RadioCategory>();
		if(jsonAry != null) {
			int cnt = jsonAry.length();
			RadioCategory obj;
			for(int i = 0; i < cnt; i++) {
				obj = RadioCategory.fromJson(jsonAry.optJSONObject(i));
				if(obj != null) {
					list.add(obj);
				}
			}
		}
		return list;
	}
	
	/**
	 * Looks up one radio category by uuid; the tag is passed along when the request is queued.
	 */
	public static void loadByUuid(final Context cxt, String uuid, final String request_tag, final RadioCategoryCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/radioCategoryByUUID", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		// Method 1 is Volley's POST. The uuid goes to the request object.
		com.android.volley.toolbox.StringRequest jsObjRequest = new CategoryRequest4(1
				, url
				, new RadioCategoryResponseListener(cxt, callback)
				, new RadioCategoryErrorListener(cxt, callback)
				, uuid);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}

	/**
	 * Batch form of loadByUuid: all uuids go out in one request, and the result arrives as a list.
	 */
	public static void loadByIds(final Context cxt, String[] uuids, final String request_tag, final RadioCategoryListCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/radioCategoryByIDs", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		com.android.volley.toolbox.StringRequest jsObjRequest = new RadioCategoriesByIdsRequest(1
				, url
				, new RadioCategoryListResponseListener(cxt, callback)
				, new RadioCategoryListErrorListener(cxt, callback)
				, uuids);
		// No cached response is reused; each call hits the server.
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
		// This order is the Parcel layout and must match the constructor's reads one for one.
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(detail);
		
		dest.writeParcelable(image, flags);
		
		dest.writeInt(itemCount);
		dest.writeInt(sequence);
		dest.writeInt(shop);
		dest.writeInt(fitImage);
		dest.writeString(note);
	}
	
	/**
	 * Android looks up this static field to create instances from a Parcel.
	 */
	public static final Parcelable.Creator<RadioCategory> CREATOR
	= new RadioCategoryCreator();
}
