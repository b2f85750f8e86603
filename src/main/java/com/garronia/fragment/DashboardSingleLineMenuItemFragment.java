/*
 * Builds one dashboard page that holds up to three menu entries from a list of ThemeSpecTab items.
 * newInstance hands in the list and the page position. onCreateView then decides on the
 * white-label badge, the background color and which of the three menu views appear. The list
 * survives recreation through the saved-state bundle. Only the first three items are ever shown,
 * and the badge can appear only on the page at position 0.
 */
package com.garronia.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.component.WhiteLabelClickListener;
import com.garronia.application.MyApplication;
import com.garronia.component.DashboardMenuView;
import com.garronia.model.ThemeSpecTab;

import java.util.ArrayList;
import java.util.List;

public class DashboardSingleLineMenuItemFragment extends Fragment {

	/**
	 * The fields are set directly rather than through arguments. On recreation only menus is
	 * restored, so position falls back to 0.
	 */
	public static DashboardSingleLineMenuItemFragment newInstance(List<ThemeSpecTab> menus, int index){
		DashboardSingleLineMenuItemFragment frag = new DashboardSingleLineMenuItemFragment();
		frag.menus = menus;
		frag.position = index;

		return frag;
	}
	public   List<ThemeSpecTab> menus;
	private int position = 0;

	DashboardMenuView menuView1;
	DashboardMenuView menuView2;
	DashboardMenuView menuView3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup groupView = (ViewGroup)inflater.inflate(R.layout.fragment_dashboard_singline_line_menu_item, container, false);
		ImageView txtView = (ImageView) groupView.findViewById(R.id.viewWhiteLabel);
		menuView1 = (DashboardMenuView) groupView.findViewById(R.id.menu1);
		menuView2 = (DashboardMenuView) groupView.findViewById(R.id.menu2);
		menuView3 = (DashboardMenuView) groupView.findViewById(R.id.menu3);
		MyApplication app = (MyApplication) getActivity().getApplicationContext();
		// The badge shows only on the first page, and only when isWhiteLabel is anything other
		// than 1.
		if(app.currencyInfo.isWhiteLabel ==1 ||  position > 0){
			txtView.setVisibility(View.GONE);
		} else {
			txtView.setVisibility(View.VISIBLE);
			txtView.setOnClickListener(new WhiteLabelClickListener());
		}
		//setup background
		if(app.shopSettings.mainTheme.menuBackgroundActive == 0){
			menuView1.setBackgroundColor(0);
			menuView2.setBackgroundColor(0);
			menuView3.setBackgroundColor(0);
		} else {
			// The alpha fraction becomes a hex prefix. For 0.5, round(127.5) gives 128, which is
			// "80". For 0.02 the result is 5, which is padded below to "05".
			String alpha = Integer.toHexString((int)Math.round(255*app.shopSettings.mainTheme.menuBackgroundAlpha));
			if(alpha.length() == 0){
				alpha = "00";
			}
			else if(alpha.length() == 1)
				alpha = "0"+alpha;
			// With a six-digit menuBackgroundColor such as FF0000 and alpha 0.5, this yields
			// "#80FF0000", an ARGB string that Color.parseColor accepts.
			String color = "#"+alpha + app.shopSettings.mainTheme.menuBackgroundColor;

			menuView1.setBackgroundColor(Color.parseColor(color));
			menuView2.setBackgroundColor(Color.parseColor(color));
			menuView3.setBackgroundColor(Color.parseColor(color));
		}

        // All three views start invisible, so a list shorter than three leaves the unused slots
        // blank while they keep their layout space.
        menuView1.setVisibility(View.INVISIBLE);
        menuView2.setVisibility(View.INVISIBLE);
        menuView3.setVisibility(View.INVISIBLE);
		int c = menus.size();
		if(c >= 1){
			menuView1.setVisibility(View.VISIBLE);
			menuView1.setMenu(menus.get(0));
		}
		if(c >= 2) {
			menuView2.setVisibility(View.VISIBLE);
			menuView2.setMenu(menus.get(1));
		}
		if(c >= 3) {
			menuView3.setVisibility(View.VISIBLE);
			menuView3.setMenu(menus.get(2));
		}
		return groupView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("DashboardSingleLineMenuItemFragment:MENUS")){
				menus = savedInstanceState.getParcelableArrayList("DashboardSingleLineMenuItemFragment:MENUS");
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast requires menus to be an ArrayList of Parcelable items. The key matches the one
		// read back in onCreate.
		outState.putParcelableArrayList("DashboardSingleLineMenuItemFragment:MENUS", (ArrayList<? extends Parcelable>) menus);
	}
}
