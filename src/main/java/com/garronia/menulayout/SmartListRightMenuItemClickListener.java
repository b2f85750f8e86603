/*
 * Reacts to taps on the icon list menu by fetching the tapped tab from the activity's menu
 * adapter. Feature-29 tabs parse their JSON parameter and, after logging a "ui_action" event, act
 * on its "type": dial, call via the activity's permission flow, email chooser, in-app website,
 * external browser or LINE link. All other tabs split their layoutCode on commas, may skip a
 * leading category code when exactly one category is chosen, and start the activity that
 * ModuleLocator maps to the chosen code. The codes after the chosen one are passed along as
 * layout_code.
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

class SmartListRightMenuItemClickListener implements AdapterView.OnItemClickListener {

    final SmartListRightMenuActivity activity;

    SmartListRightMenuItemClickListener(SmartListRightMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes headerTabs directly, because the adapter's rows come from that list
        // in order.
        ThemeSpecTab tab = activity.menuAdapter.getTab(position);
        // Feature 29 is a direct action (call, dial, email, website, browser, LINE)
        if(tab.tabFeature == 29){
            try {
                // Invalid JSON throws here, before any tracking, so the tap does nothing. Absent
                // keys read as "" through optString.
                JSONObject param = new JSONObject(tab.tabParameter);
                String dataValue = param.optString("value");

                // Logged ahead of the type checks, so an unrecognized type is tracked but triggers
                // no action.
                activity.trackEvent("ui_action", param.optString("type"), dataValue);

                if(param.optString("type").equals("calling")){
                    // No call starts here. The tel: URI is stored on the activity for its
                    // call-permission handling.
                    activity.phoneUri = "tel:" + dataValue;
                    activity.requestCallPermission();
                } else if(param.optString("type").equals("dial")){
                    try {
                        String url = "tel:" + dataValue;
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // Reached if starting the dial intent throws, such as when no dialer
                        // handles ACTION_DIAL.
                        Toast.makeText(view.getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
                    }
                } else if(param.optString("type").equals("email")){
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", dataValue, null));
                    activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } else if(param.optString("type").equals("website")){
                    Intent intent = new Intent(activity, WebsiteActivity.class);
                    intent.putExtra("website_url", dataValue);
                    intent.putExtra("layout_name", tab.tabName);
                    activity.startActivity(intent);
                }  else if(param.optString("type").equals("browser")){
                    String url = dataValue;
                    if(!url.startsWith("http")) {
                        url = "http://"+dataValue;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                }  else if(param.optString("type").equals("line")){
                    String redirectUrl = String.format("http://line.me/ti/p/%s", dataValue);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // For example, "NewsCategory01,NewsDetail01" gives two codes; offset picks the one to
            // launch.
            String[] codes = tab.layoutCode.split(",");
            int offset = 0;
            if(tab.layoutCode.toLowerCase().contains("productcategory") ||
                    tab.layoutCode.toLowerCase().contains("informationcategory") ||
                    tab.layoutCode.toLowerCase().contains("ebookcategory") ||
                    tab.layoutCode.toLowerCase().contains("eventcategory") ||
                    tab.layoutCode.toLowerCase().contains("radiocategory") ||
                    tab.layoutCode.toLowerCase().contains("newscategory") ||
                    tab.layoutCode.toLowerCase().contains("locationcategory") ||
                    tab.layoutCode.toLowerCase().contains("contactuscategory") ||
                    tab.layoutCode.toLowerCase().contains("videocategory") ||
                    tab.layoutCode.toLowerCase().contains("pointcategory")
                    ){
                if(tab.tabParameter != null && !tab.tabParameter.equals("")) {
                    try {
                        JSONObject tabParameter = new JSONObject(tab.tabParameter);
                        String categoryCode = tabParameter.getString("category");
                        String[] categoryCodes = categoryCode.split(",");
                        // A single selected category skips the category layout code
                        if (codes.length > 1 && (categoryCodes.length == 1 && !categoryCodes[0].equals("0") || categoryCodes.length <= 0)) {
                            offset = 1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String childrenCode = "";
            // Concatenates the codes after the launched one with commas. For A,B,C this gives
            // "B,C" at offset 0 and "C" at offset 1; it gives "" if nothing follows.
            for(int i=offset+1;i<codes.length;i++) {
                if(!childrenCode.equals("")) {
                    childrenCode += ",";
                }
                childrenCode += codes[i];
            }
            // The comparison ignores case, but findModule below is given the code unchanged.
            if(codes[offset].toLowerCase().equals("website")) {
                try {
                    JSONObject parameters = new JSONObject(tab.tabParameter);
                    // An outside value of 1 sends the URL to an external browser and returns. Any
                    // other value, or a parse failure, continues to the generic launch.
                    if(parameters.optInt("outside", 0) == 1) {
                        String url = parameters.optString("url");
                        if(!url.startsWith("http")) {
                            url = "http://"+url;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if(codes[offset].toLowerCase().equals("getpoint01") && ModuleLocator.currentShop == null) {
                Intent intent = new Intent().setClassName(activity, ModuleLocator.findModule("Member01Activity"));
                intent.putExtra("layout_name", "Member");
                activity.startActivity(intent);
                return;
            }
            // For example, "News01,NewsDetail01" at offset 0 starts findModule("News01Activity")
            // with layout_code "NewsDetail01", the tab name and the raw parameter string.
            Intent intent = new Intent().setClassName(activity, ModuleLocator.findModule(codes[offset] + "Activity"));
            intent.putExtra("layout_code", childrenCode);
            intent.putExtra("layout_name", tab.tabName);
            intent.putExtra("layout_param", tab.tabParameter);
            activity.startActivity(intent);
        }
    }
}
