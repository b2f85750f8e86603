/*
 * Builds the tabs of a theme's tab bar from server JSON. For each tab it chooses which image
 * variant to use, based on screen density, the menu style, the design id and the full-image flag.
 * fromJsonArray numbers tabs from 1 in array order. allFilesExist then checks that each tab's icon
 * file is present in the app's data directory. Tabs can also be passed through a Parcel.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garronia.application.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeSpecTab implements Parcelable {
	
	public String uuid;
	public int shop;
	public int position;
	public String tabName;
	public String inactiveIconImage;
	public String activeIconImage;
	public String inactiveImage;
	public String iconUrl;
	public String layoutCode;
	public String tabModify;
	public String tabParameter;
	public int tabFeature;
	public String groupName;
	
	public ThemeSpecTab() {
	}
	
	/**
	 * Reads fields in writeToParcel's order, including groupName, which is set by the group parser
	 * and not by fromJson.
	 */
	public ThemeSpecTab(Parcel in) {
		uuid = in.readString();
		shop = in.readInt();
		position = in.readInt();
		tabName = in.readString();
		
		inactiveIconImage = in.readString();
		activeIconImage = in.readString();
		inactiveImage = in.readString();
		iconUrl = in.readString();
		
		layoutCode = in.readString();
		tabModify = in.readString();
		tabParameter = in.readString();
		tabFeature = in.readInt();
		
		groupName = in.readString();
	}
	
	/**
	 * Returns null for null json. position comes from the caller, not from the JSON.
	 */
	public static ThemeSpecTab fromJson(Context cxt, JSONObject json, int shopId, int position, int menu,int designId,boolean fullImageTabs) {

		ThemeSpecTab obj = null;
		if(json != null) {
			obj = new ThemeSpecTab();
			obj.uuid = json.optString("uuid");
			obj.shop = json.optInt("shop");
			obj.position = position;
			obj.tabFeature = json.optInt("tab_feature");
			obj.tabName = json.optString("tab_name");
			obj.tabModify = json.optString("tab_modify");
			
			obj.inactiveIconImage = json.optString("tab_inactive_icon_image");
			obj.activeIconImage = json.optString("tab_active_icon_image");
			
			// if non-null and not equals "", select string from index 0 up to, not including, lastIndexOf(".") when a dot exists
			if(obj.inactiveIconImage != null && !obj.inactiveIconImage.equals("") && obj.inactiveIconImage.lastIndexOf(".") >= 0) {
				// Example: "home.png" becomes "home", "a.b.png" becomes "a.b", and "icon" has no
				// dot and is left as it is.
				obj.inactiveIconImage = obj.inactiveIconImage.substring(0, obj.inactiveIconImage.lastIndexOf("."));
			}
			
			obj.tabParameter = json.optString("tab_parameter");
			
			// Keeps only the text before the first colon, so "grid:3" gives "grid". A value with
			// no colon is kept whole.
			obj.layoutCode = json.optString("layout_code").split(":")[0];
			
			// Density is the display scale factor; values above 1.0 take the high-resolution
			// branches below.
			float density  = cxt.getResources().getDisplayMetrics().density;
			
			// Full-image menu: design 2 always uses "square120". Other designs use "retina" above
			// density 1.0 and "normal" otherwise. Every branch sets inactiveImage only when an
			// inactive icon name exists; otherwise it stays null.
			if((menu==1) && (fullImageTabs==true)) {
		        if (density >1.0) {
                    if(designId==2) {
                            if (!obj.inactiveIconImage.equals("")) {
                                obj.inactiveImage = json.optJSONObject("inactive_image").optString("square120");
                            }
                    }else {
                        if (!obj.inactiveIconImage.equals(""))
                            obj.inactiveImage = json.optJSONObject("inactive_image").optString("retina");
                    }
                }else {
                    if(designId==2) {
                        if (!obj.inactiveIconImage.equals("")) {
                            obj.inactiveImage = json.optJSONObject("inactive_image").optString("square120");
                        }
                    }else {
                        if (!obj.inactiveIconImage.equals("")) {
                            obj.inactiveImage = json.optJSONObject("inactive_image").optString("normal");
                        }
                    }
                }

			}else {
				// Regular tabs: density above 1.0 always uses "square120". At density 1.0 or
				// below, design 2 uses "square120" and other designs use "square90". For example,
				// density 2.0 with design 1 gives "square120".
				if (density >1.0) {
					//RETINA
                    if (!obj.inactiveIconImage.equals(""))
					obj.inactiveImage = json.optJSONObject("inactive_image").optString("square120");
				}else {
					//normal
					if(designId==2) {
						//design 2
						if (!obj.inactiveIconImage.equals("")) {
							obj.inactiveImage = json.optJSONObject("inactive_image").optString("square120");
						}
					}else {
						if (!obj.inactiveIconImage.equals("")) {
                        obj.inactiveImage = json.optJSONObject("inactive_image").optString("square90");
                        }
					}
				}	

			}
	
		}
		return obj;
	}
	/**
	 * Positions are 1-based: the third array element gets position 3. The id argument becomes
	 * fromJson's shopId.
	 */
	public static List<ThemeSpecTab> fromJsonArray(Context cxt, JSONArray jsonAry, int id, int menu,int designId,boolean fullImageTabs) {
		List<ThemeSpecTab> list = new ArrayList<ThemeSpecTab>();
		if(jsonAry != null) {
			int cnt = jsonAry.length();
			ThemeSpecTab obj;
			for(int i = 0; i < cnt; i++) {
				obj = ThemeSpecTab.fromJson(cxt, jsonAry.optJSONObject(i), id, i+1, menu,designId,fullImageTabs);
				if(obj != null) {
					list.add(obj);
				}
			}
		}
		return list;
	}

	/**
	 * Returns true for an empty list. Otherwise it returns true only if every tab's icon file
	 * exists under appDataDir.
	 */
	public static boolean allFilesExist(Context cxt, List<ThemeSpecTab> datas) {
		MyApplication myApplication = (MyApplication)cxt.getApplicationContext();
		boolean result = true;
		ThemeSpecTab obj;
		int cnt = datas.size();
		for(int i = 0; i < cnt; i++) {
			obj = datas.get(i);
			// The file name is the extension-stripped inactiveIconImage. Once one file is missing,
			// "result &&" keeps result false for the rest of the loop.
			if(result && new File(myApplication.appDataDir + File.separator + obj.inactiveIconImage).exists()) {
				result = true;
			} else {
				result = false;
			}
			
			if(!new File(myApplication.appDataDir + File.separator + obj.inactiveIconImage).exists()) {
				
			}
		}
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uuid);
		dest.writeInt(shop);
		dest.writeInt(position);
		dest.writeString(tabName);
		
		dest.writeString(inactiveIconImage);
		dest.writeString(activeIconImage);
		dest.writeString(inactiveImage);
		dest.writeString(iconUrl);
		
		dest.writeString(layoutCode);
		dest.writeString(tabModify);
		dest.writeString(tabParameter);
		dest.writeInt(tabFeature);
		
		dest.writeString(groupName);
	}

	public static final Parcelable.Creator<ThemeSpecTab> CREATOR
	= new ThemeSpecTabCreator();
}
