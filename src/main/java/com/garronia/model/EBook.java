/*
 * EBook is an e-book entry parsed from JSON, with an optional cover image, and passed between
 * components as a Parcel. ebooks fetches a paged list for a category and ebookById fetches one
 * entry, both from the general API host. Both show progress on the two activity types, use method
 * code 1, disable caching, and queue the request under the tag.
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

public class EBook implements Parcelable {

	public int id;
	public String uuid;
	public String name;
	public String detail;
	public String link;
	public CustomImage image;
	public int category;
	public int fitImage;
	public String modified;

    public EBook() {
        
    }
    
    /**
     * Nine fields are read in writeToParcel's order; the image comes back through CustomImage's
     * class loader.
     */
    public EBook(Parcel in) {
       
    	id = in.readInt();
    	uuid = in.readString();
    	name = in.readString();
    	detail = in.readString();
    	link = in.readString();
    	image = in.readParcelable(CustomImage.class.getClassLoader());
    	category = in.readInt();
    	fitImage = in.readInt();
		modified = in.readString();

    }
    
    /**
     * Returns null for null input; missing keys give 0 or "", and image stays null unless "image"
     * is a JSON object.
     */
    public static EBook fromJson(JSONObject json) {
    	
    	if (json == null) {
    		return null;
    	}

    	EBook obj = new EBook();

		obj.id = json.optInt("id");
		obj.uuid = json.optString("uuid");
		obj.name = json.optString("name");
		obj.detail = json.optString("detail");
		obj.link = json.optString("link");
		JSONObject jsonImage = json.optJSONObject("image");
    	
    	if(jsonImage != null) {
    		obj.image = CustomImage.fromJson(jsonImage);
    	}
		obj.category = json.optInt("category");
		obj.fitImage = json.optInt("fit_image", 0);
		obj.modified = json.optString("modified");
    	
    	return obj;
    	
    }
    
    /**
     * A null array gives an empty list, and entries that are not objects are skipped.
     */
    public static List<EBook> listFromJson(JSONArray jsonArray) {

		List<EBook> objList= new ArrayList<EBook>();

		if (jsonArray == null) {
			return objList;
		}

		int length = jsonArray.length();

		for (int i=0; i< length; i++) {

			EBook obj = fromJson(jsonArray.optJSONObject(i));

			if (obj != null) {
				objList.add(obj);
			}
		}

		return objList;
		
    }

	/**
	 * category is passed as a String and page as an int to CategoryPageRequest; the list comes
	 * back through EBookListCallback.
	 */
	public static void ebooks(Context context, String category, int page, String tag, final EBookListCallback mListener) {
		String url = String.format("%s/ebook", MyApplication.getInstance().apiHostname);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}
		CategoryPageRequest request = new CategoryPageRequest(1, url, new EBookListResponseListener(context, mListener),
				new EBookListErrorListener(context, mListener), page, category);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}


	/**
	 * Only the uuid is sent, and the single result comes back through EBookCallback.
	 */
	public static void ebookById(Context context, String uuid, String tag, final EBookCallback mListener) {
		String url = String.format("%s/ebookByID", MyApplication.getInstance().apiHostname);

		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity)context).showProgress(true);
		}else if (context instanceof AbstractActivity) {
			((AbstractActivity)context).showProgress(true);
		}
		EBookRequest request = new EBookRequest(1, url, new EBookResponseListener(context, mListener),
				new EBookErrorListener(context, mListener), uuid);
		request.setShouldCache(false);
		MyApplication.getInstance().addRequestWithTag(request, tag);
	}

	@Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

		// The order must match the Parcel constructor, ending with category, fitImage and
		// modified.
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(detail);
		dest.writeString(link);
    	dest.writeParcelable(image, flags);
    	dest.writeInt(category);
		dest.writeInt(fitImage);
    	dest.writeString(modified);
    	
    }
    
	/**
	 * Android uses this static CREATOR to rebuild an EBook from a Parcel.
	 */
	public static final Parcelable.Creator<EBook> CREATOR = new EBookCreator();
    
}
