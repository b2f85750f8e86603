/*
 * Handles a tap on a cell of the multiple-column menu by looking up its header tab and starting
 * what that tab describes. Feature 29 tabs hold a JSON action in tabParameter and lead to a call,
 * dial, email, in-app web page, browser or LINE link. Other tabs name a module in a
 * comma-separated field of layoutCode, started through ModuleLocator with the remaining fields and
 * the raw tabParameter as extras.
 */
package com.garronia.menulayout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garronia.model.ThemeSpecTab;
import com.garronia.module.ModuleLocator;
import com.garronia.module.website.WebsiteActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MultipleColumnItemClickListener implements AdapterView.OnItemClickListener {

	final MultipleColumnListMenuActivity activity;
	
	MultipleColumnItemClickListener(MultipleColumnListMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		ThemeSpecTab spec = activity.adapter.getTab(position);
		// feature 29: the tab runs a direct action described by "type" and "value"
		if(spec.tabFeature == 29) {
			try {
				JSONObject data = new JSONObject(spec.tabParameter);
				final String value = data.optString("value");
				// Logging comes before the type check, so a missing or unknown type, which
				// optString turns into "", is still tracked but starts nothing.
				activity.trackEvent("ui_action", data.optString("type"), value);
				if(data.optString("type").equals("calling")) {
					// The number goes onto the activity before requestCallPermission is called;
					// this branch starts no intent itself.
					activity.phoneNumber = "tel:" + value;
					activity.requestCallPermission();
				} else if(data.optString("type").equals("dial")) {
					try {
						String number = "tel:" + value;
						// ACTION_DIAL just opens the dialer with the number filled in; any
						// exception from starting it shows a toast.
						Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
						activity.startActivity(callIntent);
					} catch (Exception e) {
						Toast.makeText(view.getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
					}
				} else if(data.optString("type").equals("email")) {
			        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
			                "mailto", value, null));
			        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
				} else if(data.optString("type").equals("website")) {
					final Intent launch = new Intent(activity, WebsiteActivity.class);
					launch.putExtra("website_url", value);
					launch.putExtra("layout_name", spec.tabName);
					activity.startActivity(launch);
				} else if(data.optString("type").equals("browser")) {
					String url = value;
					if (!url.startsWith("http")) {
				        url = "http://" + url;
				    }
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(browserIntent);
				} else if(data.optString("type").equals("line")) {
					String url = String.format("http://line.me/ti/p/%s", value);
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(browserIntent);
				}
			} catch(JSONException ex) {
				ex.printStackTrace();
			}
		} else {
			String[] commands = spec.layoutCode.split(",");
			int offset = 0;
			// For category layouts the first field is skipped when the tab holds one category
			// other than "0". E.g. "NewsCategory01,News01" with category "7" starts News01Activity
			// with empty params; category "0" or "2,4" starts NewsCategory01Activity with params
			// "News01".
			if(spec.layoutCode.toLowerCase().contains("productcategory") || spec.layoutCode.toLowerCase().contains("informationcategory") 
					|| spec.layoutCode.toLowerCase().contains("ebookcategory") || spec.layoutCode.toLowerCase().contains("eventcategory") 
					|| spec.layoutCode.toLowerCase().contains("radiocategory") || spec.layoutCode.toLowerCase().contains("newscategory")
					|| spec.layoutCode.toLowerCase().contains("locationcategory") || spec.layoutCode.toLowerCase().contains("contactuscategory")
					|| spec.layoutCode.toLowerCase().contains("videocategory") ||  spec.layoutCode.toLowerCase().contains("pointcategory")) {
				if(spec.tabParameter != null && !spec.tabParameter.equals("")) {
					try {
						String[] categoryList = null;
						JSONObject data = new JSONObject(spec.tabParameter);
						categoryList = data.getString("category").split(",");
						// Because && binds tighter than ||, this needs a second field and either
						// one category not "0" or an empty list; a missing "category" key throws,
						// is logged, and offset stays 0.
						if(commands.length > 1 && (categoryList.length == 1 && categoryList[0].equals("0") == false || categoryList.length <= 0)) {
							offset = 1;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			String params = "";
			// Rejoins the fields after the chosen one with commas, e.g. "A,B,C" at offset 0 gives
			// "B,C"; one field alone gives "".
			for(int i = offset + 1; i < commands.length; i ++) {
				if(!params.equals("")) {
					params += ",";
				}
				params += commands[i];
			}
			
			if(commands[offset].toLowerCase().equals("website")) {
				try {
					JSONObject data = new JSONObject(spec.tabParameter);
					// outside set to 1 opens the url in an external browser and returns;
					// otherwise, or on bad JSON, the module below starts as usual.
					if(data.optInt("outside", 0) == 1) {
						String url = data.optString("url");
						if (!url.startsWith("http")) {
					        url = "http://" + url;
					    }
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						activity.startActivity(browserIntent);
						return;
					}
				} catch(JSONException ex) {
					ex.printStackTrace();
				}
			} else if(commands[offset].toLowerCase().equals("getpoint01")) {
				// With no current shop the member module opens in place of the points module.
				if(ModuleLocator.currentShop == null) {
					Intent launch = new Intent().setClassName(activity, ModuleLocator.findModule("Member01Activity"));
					launch.putExtra("layout_name", "Member");
					activity.startActivity(launch);
					return;
				}
			}
			
			final Intent launch = new Intent().setClassName(activity, ModuleLocator.findModule(commands[offset] + "Activity"));
			launch.putExtra("layout_code", params);
			launch.putExtra("layout_name", spec.tabName);
			launch.putExtra("layout_param", spec.tabParameter);
			activity.startActivity(launch);
		}
	}

}
