/*
 * The portal version of a dashboard menu page inflates the same six-slot layout, fills the slots
 * in order from the first six tabs and leaves the rest invisible. The white-label view is set to
 * GONE on every path. The first page of a shop whose isWhiteLabel is not 1 also gets a click
 * listener on that view. Slot backgrounds are either transparent or one color built from the
 * theme's alpha fraction and hex color. Tabs come from newInstance and survive recreation through
 * instance state under this class's own key, while the page position resets to 0.
 */
package com.garronia.fragment;

import android.annotation.SuppressLint;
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

/**
 * The fragment for dashboard menu item
 */
@SuppressLint("NewApi") public class DashboardPortalMenuItemFragment extends Fragment {
	/**
	 * Must be non-null before the view is created; only the first six items are shown.
	 */
	public List<ThemeSpecTab> tabs;
	DashboardMenuView menuView1, menuView2, menuView3, menuView4, menuView5, menuView6;
	/**
	 * A zero-based page index, compared against 1 when deciding whether to attach the white-label
	 * listener.
	 */
	private int menuPosition = 0;
	
	/**
	 * Creates a fragment showing up to six of the given tabs.
	 *
	 * @param tabs menus to show
	 * @param position page position of the fragment
	 */
	public static DashboardPortalMenuItemFragment newInstance(List<ThemeSpecTab> tabs, int position) {
		DashboardPortalMenuItemFragment f = new DashboardPortalMenuItemFragment();
		f.tabs = tabs;

		// The position is kept only in this field, not in arguments or saved state, so after
		// recreation it is 0.
		f.menuPosition = position;

		return f;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {

		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_dashboard_menu_item, container, false);
		ImageView whiteLabelView = (ImageView)rootView.findViewById(R.id.viewWhiteLabel);
		menuView1 = (DashboardMenuView)rootView.findViewById(R.id.menu1);
		menuView2 = (DashboardMenuView)rootView.findViewById(R.id.menu2);
		menuView3 = (DashboardMenuView)rootView.findViewById(R.id.menu3);
		menuView4 = (DashboardMenuView)rootView.findViewById(R.id.menu4);
		menuView5 = (DashboardMenuView)rootView.findViewById(R.id.menu5);
		menuView6 = (DashboardMenuView)rootView.findViewById(R.id.menu6);
		
		// The application context is cast to MyApplication to read currencyInfo and shopSettings.
		final MyApplication app = (MyApplication) getActivity().getApplicationContext();
		
		if (app.currencyInfo.isWhiteLabel != 1 && this.menuPosition < 1) {
			whiteLabelView.setVisibility(View.GONE);
			whiteLabelView.setOnClickListener(new WhiteLabelClickListener());
		}
		else {
			whiteLabelView.setVisibility(View.GONE);
		}
		
		if (app.shopSettings.mainTheme.menuBackgroundActive == 0) {
			menuView1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			menuView2.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			menuView3.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			menuView4.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			menuView5.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			menuView6.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		} else {
			// The fraction is scaled to a byte in two hex digits: 1.0 gives 255, "ff", and 0.0
			// gives "0", padded to "00".
			String hex = Integer.toHexString((int) Math.round(app.shopSettings.mainTheme.menuBackgroundAlpha * 255));
			if (hex.length() == 0)
				hex = "00";
			else if (hex.length() == 1)
				hex = "0" + hex;

			// Forms #AARRGGBB for parseColor, so menuBackgroundColor is expected as six hex digits
			// without '#'; for example, "ff" with "336699" gives "#ff336699", fully opaque.
			String bgColor = "#" + hex + app.shopSettings.mainTheme.menuBackgroundColor;

			menuView1.setBackgroundColor(android.graphics.Color.parseColor(bgColor));
			menuView2.setBackgroundColor(android.graphics.Color.parseColor(bgColor));
			menuView3.setBackgroundColor(android.graphics.Color.parseColor(bgColor));
			menuView4.setBackgroundColor(android.graphics.Color.parseColor(bgColor));
			menuView5.setBackgroundColor(android.graphics.Color.parseColor(bgColor));
			menuView6.setBackgroundColor(android.graphics.Color.parseColor(bgColor));
		}
		
		
		// Unused slots stay INVISIBLE rather than GONE, so the visible ones keep their positions
		// in the grid.
		menuView1.setVisibility(View.INVISIBLE);
		menuView2.setVisibility(View.INVISIBLE);
		menuView3.setVisibility(View.INVISIBLE);
		menuView4.setVisibility(View.INVISIBLE);
		menuView5.setVisibility(View.INVISIBLE);
		menuView6.setVisibility(View.INVISIBLE);
		
		
		// tabs must not be null here, or this throws.
		int itemCount = tabs.size();
		
		
		// With 7 tabs all six slots are filled and the seventh is ignored; with 2, only slots 1
		// and 2 become visible.
		if (itemCount >= 1) {
			menuView1.setVisibility(View.VISIBLE);
			menuView1.setMenu(tabs.get(0));
		}
		
		if (itemCount >= 2) {
			menuView2.setVisibility(View.VISIBLE);
			menuView2.setMenu(tabs.get(1));
		}	
		
		if (itemCount >= 3) {
			menuView3.setVisibility(View.VISIBLE);
			menuView3.setMenu(tabs.get(2));
		}
		
		if (itemCount >= 4) {
			menuView4.setVisibility(View.VISIBLE);
			menuView4.setMenu(tabs.get(3));
		}
		
		if (itemCount >= 5) {
			menuView5.setVisibility(View.VISIBLE);
			menuView5.setMenu(tabs.get(4));
		}
		
		if (itemCount >=  6) {
			menuView6.setVisibility(View.VISIBLE);
			menuView6.setMenu(tabs.get(5));
		}

		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// Restores the list written by onSaveInstanceState; otherwise tabs keeps the value
			// newInstance assigned.
			if(savedInstanceState.containsKey("DashboardPortalMenuItemFragment:MENUS")){
				tabs = savedInstanceState.getParcelableArrayList("DashboardPortalMenuItemFragment:MENUS");
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The cast needs tabs to be an ArrayList; any other List implementation throws
		// ClassCastException here.
		outState.putParcelableArrayList("DashboardPortalMenuItemFragment:MENUS", (ArrayList<? extends Parcelable>) tabs);
	}
}
