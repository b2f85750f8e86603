/*
 * Turns a tap on one bottom-column tab into navigation from the owning
 * BGBottomColumnScrollActivity. Tabs with feature code 29 hold JSON in tabParameter. Its "type"
 * picks a call, dial, email, in-app web, browser or LINE intent, and the tap is logged through
 * trackEvent first. Every other tab is routed by its comma-separated layout code: one entry names
 * the module activity, looked up through ModuleLocator, and the entries after it are forwarded
 * with the tab name and raw parameter.
 */
package com.garronia.menulayout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garronia.module.ModuleLocator;
import com.garronia.model.ThemeSpecTab;
import com.garronia.module.website.WebsiteActivity;

import org.json.JSONException;
import org.json.JSONObject;

class BottomColumnClickListener implements View.OnClickListener {
        final BGBottomColumnScrollActivity activity;
        /**
         * The tab is fixed at construction, so each clickable view needs its own listener
         * instance.
         */
        final ThemeSpecTab tab;

        BottomColumnClickListener(BGBottomColumnScrollActivity activity, ThemeSpecTab tab) {
            super();
            this.activity = activity;
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            ThemeSpecTab t = tab;
            if(t.tabFeature == 29) {
                try {
                    // A malformed parameter throws JSONException here, which is only printed, so
                    // the tap neither logs nor navigates.
                    JSONObject jsonObject = new JSONObject(t.tabParameter);
                    String value = jsonObject.optString("value");
                    // optString gives "" for a missing key, so every parsed tab is logged. When
                    // "type" matches no branch below, logging is the only effect.
                    activity.trackEvent("ui_action", jsonObject.optString("type"), value);
                    if (jsonObject.optString("type").equals("calling")) {
                        // No call starts here: the "tel:" URI is stored in the activity's
                        // phoneNumber field before requestCallPermission is called.
                        activity.phoneNumber = "tel:" + value;
                        activity.requestCallPermission();
                    } else if (jsonObject.optString("type").equals("dial")) {
                        try {
                            String tel_uri = "tel:" + value;
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel_uri));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(activity, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
                        }
                    } else if (jsonObject.optString("type").equals("email")) {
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
                        // The flag needs a single category other than "0" and at least two layout
                        // codes, which keeps codes[1] below in range. An empty category also sets
                        // it, since "" splits into one empty element. A missing "category" key
                        // throws and leaves it false.
                        if (((c.length == 1 && !c[0].equals("0")) || c.length <= 0) && codes.length > 1) {
                            found_category = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The target is codes[0], or codes[1] when a category was found, and only the
                // codes after it form layout_code: "A,B,C" gives target A with "B,C", or target B
                // with "C".
                for (int i = ((found_category) ? 2 : 1); i < codes.length; i++) {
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
                    // A getpoint01 target with no ModuleLocator.currentShop goes to the Member01
                    // module instead, with the fixed name "Member" and no layout code or
                    // parameter.
                    Intent it = new Intent().setClassName(v.getContext(),
                            ModuleLocator.findModule("Member01Activity"));
                    it.putExtra("layout_name", "Member");
                    activity.startActivity(it);
                    return;
                }
                // The target plus "Activity" is passed to ModuleLocator.findModule for the class
                // name to launch; case is kept here even though the checks above compared in lower
                // case.
                Intent it = new Intent().setClassName(activity, ModuleLocator.findModule(codes[(found_category)?1:0] + "Activity"));
                it.putExtra("layout_code", layout_code);
                it.putExtra("layout_name", t.tabName);
                it.putExtra("layout_param", t.tabParameter);
                activity.startActivity(it);
            }
        }
    }
