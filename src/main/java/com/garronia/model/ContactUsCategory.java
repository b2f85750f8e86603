/*
 * ContactUsCategory is a contact-us category parsed from JSON, with an optional image, and passed
 * between components as a Parcel. byUuid and byIds fetch one category or a list from the general
 * API host, not the shopping host. They follow the pattern of the other models: show progress on
 * one of the two activity types, build a request with method code 1, disable caching, and queue it
 * under the tag.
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

public class ContactUsCategory implements Parcelable {

	public int id;
	public String uuid;
	public String name;
	public String detail;
	public CustomImage image;
	public int shop;
	public int fitImage;

    public ContactUsCategory() {
        
    }
    
    /**
     * Field order must match writeToParcel exactly; the image is read with CustomImage's class
     * loader so the nested Parcelable can be rebuilt.
     */
    public ContactUsCategory(Parcel in) {
       
    	id = in.readInt();
    	uuid = in.readString();
    	name = in.readString();
    	detail = in.readString();
    	image = in.readParcelable(CustomImage.class.getClassLoader());
    	shop = in.readInt();
    	fitImage = in.readInt();
    	
    }
    
    /**
     * Returns null for null input; missing ints become 0 and missing strings "", and fit_image has
     * an explicit default of 0.
     */
    public static ContactUsCategory fromJson(JSONObject json) {
    	
    	if (json == null) {
    		return null;
    	}
    	
    	ContactUsCategory obj = new ContactUsCategory();

		obj.id = json.optInt("id");
		obj.uuid = json.optString("uuid");
		obj.name = json.optString("name");
		obj.detail = json.optString("detail");
    	// optJSONObject returns null when "image" is absent, JSON null or not an object, so image
    	// then stays null.
    	JSONObject jsonImage = json.optJSONObject("image");
    	
    	if(jsonImage != null) {
    		obj.image = CustomImage.fromJson(jsonImage);
    	}
		obj.shop =json.optInt("shop");

		obj.fitImage = json.optInt("fit_image", 0);
    	
    	return obj;
    	
    }
    
    /**
     * The list is created before the null check, so a null array returns an empty list; entries
     * that are not objects are dropped.
     */
    public static List<ContactUsCategory> listFromJson(JSONArray jsonArray) {
    	
    	List<ContactUsCategory> objList= new ArrayList<ContactUsCategory>();
    	
		if (jsonArray == null) {
    		return objList;
    	}
    	
    	int length = jsonArray.length();
    	
    	for (int i=0; i< length; i++) {
    		
    		ContactUsCategory obj = fromJson(jsonArray.optJSONObject(i));
    		
    		if (obj != null) {
    			objList.add(obj);
    		}
    	}
    	
    	return objList;
    	
    }

	public static void byUuid(Context ctx, String code, String tag, final ContactUsCategoryCallback mListener) {
		String url = String.format("%s/contactUsCategoryByUUID", MyApplication.getInstance().apiHostname);

		if (ctx instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)ctx).showProgress(true);
		}else if (ctx instanceof AbstractActivity) {
			((AbstractActivity)ctx).showProgress(true);
		}

		// The request is given only the code and no context, unlike the cart requests.
		CategoryRequest4 request = new CategoryRequest4(1, url, new ContactUsCategoryResponseListener(ctx, mListener), new ContactUsCategoryErrorListener(ctx, mListener), code);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	/**
	 * The whole code array goes in one request, and the result arrives as a list through
	 * ContactUsCategoryListCallback.
	 */
	public static void byIds(Context ctx, String[] code, String tag, final ContactUsCategoryListCallback mListener) {
		String url = String.format("%s/contactUsCategoryByIDs", MyApplication.getInstance().apiHostname);

		if (ctx instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)ctx).showProgress(true);
		}else if (ctx instanceof AbstractActivity) {
			((AbstractActivity)ctx).showProgress(true);
		}

		IdsArrayRequest request = new IdsArrayRequest(1, url, new ContactUsCategoryListResponseListener(ctx, mListener), new ContactUsCategoryListErrorListener(ctx, mListener), code);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	
		// Order here, including the image as a nested Parcelable in fifth place, is what the
		// Parcel constructor expects.
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(detail);
    	dest.writeParcelable(image, flags);
    	dest.writeInt(shop);
    	dest.writeInt(fitImage);
    	
    }
    
	/**
	 * Android uses this static CREATOR to rebuild instances from a Parcel.
	 */
	public static final Creator<ContactUsCategory> CREATOR = new ContactUsCategoryCreator();
    
}
