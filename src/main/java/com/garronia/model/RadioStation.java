/*
 * Represents a radio station returned by the server, including its stream url, image, order and
 * category. It can be parsed from JSON and passed through a Parcel. It also offers two fetches: a
 * paged list of stations for a category uuid, and one station by uuid. Both show the activity's
 * progress indicator first, then queue an uncached Volley POST under the caller's tag.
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

public class RadioStation implements Parcelable {
	
	public int id;
	public String uuid;
	public String name;
	public String subtitle;
	public String url;
	public CustomImage image;
	public int seq;
	public int status;
	public int radioCategory;
	public int fitImage;
	public String modified;
	
	public RadioStation() {
	}
	
	/**
	 * Field reads follow writeToParcel's order exactly. Moving one read breaks every field after
	 * it.
	 */
	public RadioStation(Parcel in) {
		id = in.readInt();
		uuid = in.readString();
		name = in.readString();
		subtitle = in.readString();
		url = in.readString();
		
		// Rebuilt with CustomImage's class loader; a null image stays null.
		image = in.readParcelable(CustomImage.class.getClassLoader());
		
		seq = in.readInt();
		status = in.readInt();
		radioCategory = in.readInt();
		fitImage = in.readInt();
		modified = in.readString();
	}
	
	/**
	 * Returns null when json is null. Absent keys give 0 for numbers and empty strings for text,
	 * so url can be empty but not null after parsing.
	 */
	public static RadioStation fromJson(JSONObject json) {
		RadioStation obj = null;
		if(json != null) {
			obj = new RadioStation();
			
			obj.id = json.optInt("id");
			obj.uuid = json.optString("uuid");
			obj.name = json.optString("name");
			obj.subtitle = json.optString("subtitle");
			obj.url = json.optString("url");
			
			// image is only set when "image" holds a JSON object.
			JSONObject jsonInObj = json.optJSONObject("image");
			if(jsonInObj != null) {
				obj.image = CustomImage.fromJson(jsonInObj);
			}
			
			obj.seq = json.optInt("seq");
			obj.status = json.optInt("status");
			obj.radioCategory = json.optInt("radio_category");
			// A missing "fit_image" defaults to 0.
			obj.fitImage = json.optInt("fit_image", 0);
			
			// modified is kept as the raw string from the server and is not parsed here.
			obj.modified = json.optString("modified");
		}
		return obj;
	}
	
	/**
	 * Never returns null. A null array gives an empty list, and entries that are not objects are
	 * skipped.
	 */
	public static List<RadioStation> fromJsonArray(JSONArray jsonAry) {
		List<RadioStation> list = new ArrayList<RadioStation>();
		if(jsonAry != null) {
			int cnt = jsonAry.length();
			RadioStation obj;
			for(int i = 0; i < cnt; i++) {
				obj = RadioStation.fromJson(jsonAry.optJSONObject(i));
				if(obj != null) {
					list.add(obj);
				}
			}
		}
		return list;
	}
	
	/**
	 * Loads one page of stations in the category identified by categoryUuid.
	 */
	public static void loadRadioStations(final Context cxt, String categoryUuid, int page, final String request_tag, final RadioStationListCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/radioStation", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		// Method 1 is Volley's POST. The page and category uuid go to the request object.
		com.android.volley.toolbox.StringRequest jsObjRequest = new CategoryPageRequest3(1
				, url
				, new RadioStationListResponseListener(cxt, callback)
				, new RadioStationListErrorListener(cxt, callback)
				, page
				, categoryUuid);
		// Turning off Volley's cache forces a fresh response for every page.
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}
	
	/**
	 * Fetches a single station by uuid and delivers it through RadioStationCallback.
	 */
	public static void loadById(final Context cxt, String uuid, final String request_tag, final RadioStationCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/radioStationByID", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		com.android.volley.toolbox.StringRequest jsObjRequest = new RadioStationRequest(1
				, url
				, new RadioStationResponseListener(cxt, callback)
				, new RadioStationErrorListener(cxt, callback)
				, uuid);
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
		// Writes in the same order the Parcel constructor reads.
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(subtitle);
		dest.writeString(url);
		
		dest.writeParcelable(image, flags);
		
		dest.writeInt(seq);
		dest.writeInt(status);
		dest.writeInt(radioCategory);
		dest.writeInt(fitImage);
		
		dest.writeString(modified);
	}
	
	/**
	 * The framework reads this field when unparceling stations.
	 */
	public static final Parcelable.Creator<RadioStation> CREATOR
	= new RadioStationCreator();
}
