/*
 * Turns a tap on a menu row into navigation, using the tab that the activity's adapter returns for
 * that position. A UI action tab (feature 29) carries JSON whose "type" picks a phone call, a dial
 * screen, an email chooser, an in-app web page, an external browser or a profile link. Every other
 * tab is routed by its comma-separated layout code: one code names the module activity to start,
 * and the codes after it travel along as plugin codes.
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

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    private final SmartListCenterMenuActivity activity;

    MenuItemClickListener(SmartListCenterMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeSpecTab tab = activity.adapter.getTab(position);

        // UI action tab: the parameter holds an action type and its value
        if (tab.tabFeature == 29) {
            try {
                JSONObject jsonObject = new JSONObject(tab.tabParameter);
                String value = jsonObject.optString("value");
                // Each UI action is reported through trackEvent before it runs; a parameter that
                // fails to parse is only logged, so the tap does nothing.
                activity.trackEvent("ui_action", jsonObject.optString("type"), value);
                if (jsonObject.optString("type").equals("calling")) {
                    // The tel: URI is stored on the activity before requestCallPermission runs, so
                    // it is in place for whichever call path follows.
                    activity.phoneNumber = "tel:" + value;
                    activity.requestCallPermission();
                } else if (jsonObject.optString("type").equals("dial")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(view.getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
                    }
                } else if (jsonObject.optString("type").equals("email")) {
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", value, null));
                    activity.startActivity(Intent.createChooser(i, "Send email..."));
                } else if (jsonObject.optString("type").equals("website")) {
                    Intent i = new Intent(activity, WebsiteActivity.class);
                    i.putExtra("website_url", value);
                    i.putExtra("layout_name", tab.tabName);
                    activity.startActivity(i);
                } else if (jsonObject.optString("type").equals("browser")) {
                    String url = value;
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    activity.startActivity(i);
                } else if (jsonObject.optString("type").equals("line")) {
                    String url = String.format("http://line.me/ti/p/%s", value);
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    activity.startActivity(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // By default codes[0] is the module and every later code is joined back into
            // pluginCodes.
            String[] codes = tab.layoutCode.split(",");

            int moduleCodeIndex = 0;
            if (tab.layoutCode.toLowerCase().contains("productcategory")
                    || tab.layoutCode.toLowerCase().contains("informationcategory")
                    || tab.layoutCode.toLowerCase().contains("ebookcategory")
                    || tab.layoutCode.toLowerCase().contains("eventcategory")
                    || tab.layoutCode.toLowerCase().contains("radiocategory")
                    || tab.layoutCode.toLowerCase().contains("newscategory")
                    || tab.layoutCode.toLowerCase().contains("locationcategory")
                    || tab.layoutCode.toLowerCase().contains("contactuscategory")
                    || tab.layoutCode.toLowerCase().contains("videocategory")
                    || tab.layoutCode.toLowerCase().contains("pointcategory")) {

                if (tab.tabParameter != null && !tab.tabParameter.equals("")) {
                    try {
                        JSONObject jsonParam = new JSONObject(tab.tabParameter);

                        String category = jsonParam.getString("category");
                        String[] categories = category.split(",");

                        // By operator precedence this reads codes.length > 1 && (exactly one
                        // category other than "0" || no categories). Example:
                        // "NewsCategory,News,Comments" with category "12" picks index 1, which
                        // starts News with plugin codes "Comments". Category "0" or "3,4" keeps
                        // index 0, which starts NewsCategory with "News,Comments".
                        if (codes.length > 1 && (categories.length == 1 && !categories[0].equals("0") || categories.length <= 0)) {
                            moduleCodeIndex = 1;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            int pluginCodeIndex = moduleCodeIndex + 1;
            String pluginCodes = "";
            // When index 1 is chosen, codes[0] appears in neither the module name nor the plugin
            // codes.
            for (int m = pluginCodeIndex, mLen = codes.length; m < mLen; m++) {
                if (!pluginCodes.equals("")) {
                    pluginCodes += ",";
                }
                pluginCodes += codes[m];
            }

            if (codes[moduleCodeIndex].toLowerCase().equals("website")) {
                try {
                    JSONObject jsonPluginParam = new JSONObject(tab.tabParameter);
                    // Only outside == 1 leaves the app. Otherwise, or when the parameter fails to
                    // parse, the website module is started like any other code below.
                    if (jsonPluginParam.optInt("outside", 0) == 1) {
                        String url = jsonPluginParam.optString("url");
                        if (!url.startsWith("http")) {
                            url = "http://" + url;
                        }

                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        activity.startActivity(i);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (codes[moduleCodeIndex].toLowerCase().equals("getpoint01")) {
                // With no current shop, the point module is replaced by the member module, which
                // opens under the fixed name "Member".
                if (ModuleLocator.currentShop == null) {
                    Intent sIntent = new Intent().setClassName(activity,
                            ModuleLocator.findModule("Member01Activity"));
                    sIntent.putExtra("layout_name", "Member");
                    activity.startActivity(sIntent);
                    return;
                }
            }
            // ModuleLocator resolves the activity class from the module code plus "Activity". The
            // target receives the plugin codes, the tab name and the raw tab parameter.
            Intent sIntent = new Intent().setClassName(activity,
                    ModuleLocator.findModule(codes[moduleCodeIndex] + "Activity"));
            sIntent.putExtra("layout_code", pluginCodes);
            sIntent.putExtra("layout_name", tab.tabName);
            sIntent.putExtra("layout_param", tab.tabParameter);
            activity.startActivity(sIntent);
        }
    }

}
