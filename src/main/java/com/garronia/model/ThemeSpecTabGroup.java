/*
 * Splits a JSON object into named tab groups: each key becomes a group whose tabs are parsed from
 * that key's array and stamped with the group's name. Groups can also be passed through a Parcel
 * together with their tabs.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeSpecTabGroup implements Parcelable {
	
	public String name;
	/**
	 * Created here so the Parcel constructor's readTypedList has a list to fill.
	 */
	public List<ThemeSpecTab> tabs = new ArrayList<ThemeSpecTab>();
	
	public ThemeSpecTabGroup() {
	}
	
	public ThemeSpecTabGroup(Parcel in) {
		name = in.readString();
		in.readTypedList(tabs, ThemeSpecTab.CREATOR);
	}
	
	public static List<ThemeSpecTabGroup> fromJson(Context cxt, JSONObject json, int id, int menu,int designId,boolean fullImageTabs) {
		List<ThemeSpecTabGroup> list = new ArrayList<ThemeSpecTabGroup>();
		
		// Groups are added in the order json.keys() yields them, and tab positions restart at 1 in
		// each group.
		Iterator<String> iter = json.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			// A value that is not an array gives null here, and fromJsonArray turns that into an
			// empty tab list.
			JSONArray data = json.optJSONArray(key);
			ThemeSpecTabGroup obj = new ThemeSpecTabGroup();
			obj.name = key;
			obj.tabs = ThemeSpecTab.fromJsonArray(cxt, data, id, menu,designId, fullImageTabs);
			// groupName is assigned here because ThemeSpecTab.fromJson never sets it.
			for (int i=0; i<obj.tabs.size();i++) {
				obj.tabs.get(i).groupName = key;
			}
			list.add(obj);
		}
		return list;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeTypedList(tabs);
	}

	public static final Parcelable.Creator<ThemeSpecTabGroup> CREATOR
	= new ThemeSpecTabGroupCreator();
}
