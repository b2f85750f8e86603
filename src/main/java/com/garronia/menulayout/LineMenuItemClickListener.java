/*
 * Handles a tap on a row of the line menu by fetching the row's ThemeSpecTab from the activity's
 * adapter and launching what the tab describes. Feature code 29 tabs carry a JSON action whose
 * "type" selects a phone, email, web, browser or LINE intent, logged first through trackEvent.
 * Other tabs split their layout code on commas to pick a module activity through ModuleLocator,
 * forwarding the later codes, tab name and parameter as extras.
 */
package com.garronia.menulayout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garronia.module.ModuleLocator;
import com.garronia.model.ThemeSpecTab;
import com.garronia.module.website.WebsiteActivity;

import org.json.JSONException;
import org.json.JSONObject;

class LineMenuItemClickListener implements AdapterView.OnItemClickListener
    {
        final LineMenuLayoutActivity activity;

        LineMenuItemClickListener(LineMenuLayoutActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The position is looked up through adapter.getTab, so it must index the same
            // headerTabs list the adapter displays.
            ThemeSpecTab t = activity.adapter.getTab(position);
            if(t.tabFeature == 29) {
                try {
                    // Parsing happens before logging, so a malformed parameter skips both; the
                    // JSONException is only printed.
                    JSONObject jsonObject = new JSONObject(t.tabParameter);
                    String value = jsonObject.optString("value");
                    activity.trackEvent("ui_action", jsonObject.optString("type"), value);
                    if (jsonObject.optString("type").equals("calling")) {
                        // The call is not placed here; the "tel:" URI is stored in phoneNumber and
                        // requestCallPermission is called.
                        activity.phoneNumber = "tel:" + value;
                        activity.requestCallPermission();
                    } else if (jsonObject.optString("type").equals("dial")) {
                        // ACTION_DIAL only fills in the dialer and needs no call permission. A
                        // failure to start it becomes a long toast on the clicked view's context.
                        try {
                            String tel_uri = "tel:" + value;
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel_uri));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(v.getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
                        }
                    } else if (jsonObject.optString("type").equals("email")) {
                        // The address is the scheme-specific part of a mailto URI, and the chooser
                        // lets the user pick which app sends it.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", value, null));
                        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                    } else if (jsonObject.optString("type").equals("website")) {
                        Intent webView = new Intent(activity, WebsiteActivity.class);
                        webView.putExtra("website_url", value);
                        webView.putExtra("layout_name", t.tabName);
                        activity.startActivity(webView);
                    } else if (jsonObject.optString("type").equals("browser")) {
                        if (!(value.startsWith("http"))) {
                            value = "http://" + value;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                        activity.startActivity(intent);
                    } else if (jsonObject.optString("type").equals("line")) {
                        value = String.format("http://line.me/ti/p/%s", value);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                        activity.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                String layout_code = "";
                String[] codes = t.layoutCode.split(",");
                boolean found_category = false;
                // when a category is set, the first layout code is skipped
                if ((t.layoutCode.toLowerCase().contains("productcategory") ||
                        t.layoutCode.toLowerCase().contains("informationcategory") ||
                        t.layoutCode.toLowerCase().contains("ebookcategory") ||
                        t.layoutCode.toLowerCase().contains("eventcategory") ||
                        t.layoutCode.toLowerCase().contains("radiocategory") ||
                        t.layoutCode.toLowerCase().contains("newscategory") ||
                        t.layoutCode.toLowerCase().contains("locationcategory") ||
                        t.layoutCode.toLowerCase().contains("contactuscategory") ||
                        t.layoutCode.toLowerCase().contains("videocategory") ||
                        t.layoutCode.toLowerCase().contains("pointcategory"))
                        && (t.tabParameter != null && !t.tabParameter.equals(""))) {
                    try {
                        JSONObject jsonObject = new JSONObject(t.tabParameter);
                        String category = jsonObject.getString("category");
                        String[] c = category.split(",");
                        // codes.length > 1 is tested first, so the flag is only set when a second
                        // layout code exists for codes[1] to read. The category must be one value
                        // other than "0": "7" sets it, while "4,9" and "0" do not. A missing key
                        // throws and leaves it false.
                        if (codes.length > 1 && ((c.length == 1 && !c[0].equals("0")) || c.length <= 0)) {
                            found_category = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Codes after the target are rejoined with commas. For "X,Y,Z" without a category
                // the target is X and layout_code is "Y,Z"; with a category the target is Y and
                // layout_code is "Z".
                for (int i = ((found_category)?2:1); i < codes.length; i++) {
                    if (!layout_code.equals("")) {
                        layout_code += ",";
                    }
                    layout_code += codes[i];
                }
                if(codes[(found_category)?1:0].toLowerCase().equals("website")) {
                    try {
                        JSONObject jsonObject = new JSONObject(t.tabParameter);
                        // Only "outside" equal to 1 opens the url externally and returns. A
                        // missing key defaults to 0, so the tab falls through to the website
                        // module below.
                        if(jsonObject.optInt("outside", 0) == 1) {
                            String url = jsonObject.optString("url");
                            if(!url.startsWith("http"))
                                url = "http://" + url;

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(intent);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(codes[(found_category)?1:0].toLowerCase().equals("getpoint01") &&
                        ModuleLocator.currentShop == null) {
                    // Without a current shop, getpoint01 opens the Member01 module named "Member"
                    // and returns before the generic launch.
                    Intent it = new Intent().setClassName(activity,
                            ModuleLocator.findModule("Member01Activity"));
                    it.putExtra("layout_name", "Member");
                    activity.startActivity(it);
                    return;
                }
                // The module name keeps the layout code's original case plus "Activity", and
                // layout_param carries tabParameter unparsed.
                Intent it = new Intent().setClassName(activity, ModuleLocator.findModule(codes[(found_category)?1:0] + "Activity"));
                it.putExtra("layout_code", layout_code);
                it.putExtra("layout_name", t.tabName);
                it.putExtra("layout_param", t.tabParameter);
                activity.startActivity(it);
            }
        }
    }
