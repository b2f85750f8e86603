/*
 * Routes a tap on a text-list menu row to the screen its tab describes, taking the ThemeSpecTab
 * from the activity's menuAdapter at the tapped position. When tabFeature is 29, the tab's JSON
 * parameter supplies a "type" and "value" that build a call, dial, email, web, browser or LINE
 * action, each reported to trackEvent. Any other tab is launched as a module activity named by its
 * comma-separated layout code through ModuleLocator, with the remaining codes, tab name and raw
 * parameter as extras.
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

class TextListItemClickListener implements AdapterView.OnItemClickListener
    {
        final TextListMenuLayoutActivity activity;

        TextListItemClickListener(TextListMenuLayoutActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // menuAdapter.getTab reads headerTabs by position, so the clicked position indexes the
            // list the adapter shows.
            ThemeSpecTab t = activity.menuAdapter.getTab(position);
            if(t.tabFeature == 29) {
                try {
                    // If tabParameter is not valid JSON, the JSONException is printed and nothing
                    // is logged or started.
                    JSONObject jsonObject = new JSONObject(t.tabParameter);
                    String value = jsonObject.optString("value");
                    // Tracking uses "ui_action" with the type and value as they are, including ""
                    // for missing keys, since optString returns "" rather than null.
                    activity.trackEvent("ui_action", jsonObject.optString("type"), value);
                    if (jsonObject.optString("type").equals("calling")) {
                        // This listener writes phoneUri, not phoneNumber as in the line menu, then
                        // asks the activity for call permission; the call is not placed here.
                        activity.phoneUri = "tel:" + value;
                        activity.requestCallPermission();
                    } else if (jsonObject.optString("type").equals("dial")) {
                        try {
                            String tel_uri = "tel:" + value;
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel_uri));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // A failure to start ACTION_DIAL, for example when no dialer exists,
                            // shows a long toast instead.
                            Toast.makeText(view.getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
                        }
                    } else if (jsonObject.optString("type").equals("email")) {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", value, null));
                        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                    } else if (jsonObject.optString("type").equals("website")) {
                        // Opens the in-app WebsiteActivity, passing the raw value as website_url
                        // without adding a scheme, unlike the browser branch.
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
                // split drops trailing empty strings, so "A,B," gives two codes, and an empty
                // layout code still yields one empty code.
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
                        // Only one category other than "0" counts as set, and only when another
                        // layout code follows the first. "12" sets it, while "0"
                        // and "3,5" do not. A missing "category" key throws and leaves it false.
                        if (codes.length > 1 && ((c.length == 1 && !c[0].equals("0")) || c.length <= 0)) {
                            found_category = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Starts after the target: index 1 normally, index 2 when a category was found.
                // "ProductCategory01,Item01,Extra01" with a category targets Item01 and passes
                // "Extra01".
                for (int i = ((found_category)?2:1); i < codes.length; i++) {
                    if (!layout_code.equals("")) {
                        layout_code += ",";
                    }
                    layout_code += codes[i];
                }
                if(codes[(found_category)?1:0].toLowerCase().equals("website")) {
                    try {
                        JSONObject jsonObject = new JSONObject(t.tabParameter);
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
                    // When ModuleLocator.currentShop is null, a getpoint01 target is replaced by
                    // the Member01 module with layout_name "Member" and no other extras.
                    Intent it = new Intent().setClassName(activity,
                            ModuleLocator.findModule("Member01Activity"));
                    it.putExtra("layout_name", "Member");
                    activity.startActivity(it);
                    return;
                }
                // findModule gets the target code plus "Activity", e.g. "Item01Activity", and its
                // result is the class name set on the intent.
                Intent it = new Intent().setClassName(activity, ModuleLocator.findModule(codes[(found_category)?1:0] + "Activity"));
                it.putExtra("layout_code", layout_code);
                it.putExtra("layout_name", t.tabName);
                it.putExtra("layout_param", t.tabParameter);
                activity.startActivity(it);
            }
        }
    }
