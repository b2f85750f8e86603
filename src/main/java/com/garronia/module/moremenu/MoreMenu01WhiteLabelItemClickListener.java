/*
 * Turns a click on a white-label menu tab into navigation. A tab with tabFeature 29 holds JSON in
 * tabParameter whose type and value choose a contact action; any other tab is routed by its
 * comma-separated layoutCode to an activity found through ModuleLocator, which receives the
 * leftover codes, the tab name and the raw parameter as extras. Phone calls are handed to the
 * activity through phoneUri and requestCallPermission, where the permission result arrives.
 */
package com.garronia.module.moremenu;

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

class MoreMenu01WhiteLabelItemClickListener implements AdapterView.OnItemClickListener {
    final MoreMenu01WhiteLabelActivity activity;

    MoreMenu01WhiteLabelItemClickListener(MoreMenu01WhiteLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position is an index into the activity's tabs list.
        ThemeSpecTab tab = activity.tabs.get(position);

        // feature 29: contact action (call, dial, e-mail, website, browser, LINE)
        if (tab.tabFeature == 29) {
            try {
                JSONObject parameter = new JSONObject(tab.tabParameter);
                String action = parameter.optString("value");

                // Tracked before any type is matched, so an unrecognized type, or none at all
                // since optString returns "", is logged and then ignored; a tabParameter that
                // fails to parse throws first and is neither logged nor handled.
                activity.trackEvent("ui_action", parameter.optString("type"), action);

                if (parameter.optString("type").equals("calling")) {
                    // phoneUri has to be stored first because startCall reads it, perhaps only
                    // once the permission dialog has been answered.
                    activity.phoneUri = "tel:" + action;
                    activity.requestCallPermission();
                } else if (parameter.optString("type").equals("dial")) {
                    try {
                        String uri = "tel:" + action;
                        // ACTION_DIAL just opens the dialer with the number filled in, so this
                        // path needs no CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));

                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(view.getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
                    }
                } else if (parameter.optString("type").equals("email")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", action, null));
                    // A chooser is shown so the user picks which mailto-capable app sends the
                    // message.
                    activity.startActivity(Intent.createChooser(intent, "Send email..."));
                } else if (parameter.optString("type").equals("website")) {
                    Intent intent = new Intent(activity, WebsiteActivity.class);
                    intent.putExtra("website_url", action);
                    intent.putExtra("layout_name", tab.tabName);
                    activity.startActivity(intent);
                } else if (parameter.optString("type").equals("browser")) {
                    if (!action.startsWith("http")) {
                        action = "http://" + action;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                    activity.startActivity(intent);
                } else if (parameter.optString("type").equals("line")) {
                    String lineAction = String.format("http://line.me/ti/p/%s", action);

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lineAction));
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // e.g. "NewsCategory01,NewsDetail01" gives two codes; normally the first names the
            // activity to open and the rest are handed on.
            String[] codes = tab.layoutCode.split(",");

            boolean isFound = false;
            // For category-style codes, the first code is skipped when another code follows it and
            // the tab pins exactly one category other than "0".
            if (tab.layoutCode.toLowerCase().contains("productcategory") ||
                    tab.layoutCode.toLowerCase().contains("informationcategory") ||
                    tab.layoutCode.toLowerCase().contains("ebookcategory") ||
                    tab.layoutCode.toLowerCase().contains("eventcategory") ||
                    tab.layoutCode.toLowerCase().contains("radiocategory") ||
                    tab.layoutCode.toLowerCase().contains("newscategory") ||
                    tab.layoutCode.toLowerCase().contains("locationcategory") ||
                    tab.layoutCode.toLowerCase().contains("contactuscategory") ||
                    tab.layoutCode.toLowerCase().contains("videocategory") ||
                    tab.layoutCode.toLowerCase().contains("pointcategory")
                    ) {
                if (tab.tabParameter != null && !tab.tabParameter.equals("")) {
                    try {
                        JSONObject parameter = new JSONObject(tab.tabParameter);
                        String paramCategory = parameter.getString("category");

                        String[] paramCategories = paramCategory.split(",");
                        // Worked case: with that layoutCode and tabParameter {"category":"7"},
                        // isFound is set and NewsDetail01 opens with nothing handed on; category
                        // "0" or "2,7" keeps it false, so NewsCategory01 opens with "NewsDetail01"
                        // handed on. A category of "," splits into an empty array and also sets
                        // it.
                        if (codes.length > 1 && ((paramCategories.length == 1 && !paramCategories[0].equals("0")) || paramCategories.length <= 0)) {
                            isFound = true;
                        }
                    } catch (JSONException e) {
                        // If category is missing, isFound stays false and the first code is used.
                        e.printStackTrace();
                    }
                }
            }
            String codeTemp = "";
            // Begins right after the chosen code, so codeTemp collects the codes that follow it
            // joined by commas, or stays "" when there are none.
            for (int i = (isFound ? 1 : 0) + 1; i < codes.length; i++) {
                if (!codeTemp.equals("")) {
                    codeTemp += ",";
                }
                codeTemp += codes[i];
            }

            if (codes[isFound ? 1 : 0].toLowerCase().equals("website")) {
                String url = "";
                boolean inside = false;
                try {
                    JSONObject parameter = new JSONObject(tab.tabParameter);

                    // Only outside equal to 1 sends url to an external viewer and returns;
                    // otherwise, or when the parameter cannot be parsed, the tab continues to the
                    // generic launch below.
                    if (parameter.optInt("outside", 0) == 1) {
                        inside = true;
                        url = parameter.optString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (inside) {
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return;
                }
            } else if (codes[isFound ? 1 : 0].toLowerCase().equals("getpoint01") && ModuleLocator.currentShop == null) {
                Intent intent = new Intent().setClassName(activity, ModuleLocator.findModule("Member01Activity"));
                intent.putExtra("layout_name", "Member");
                activity.startActivity(intent);
                return;
            }

            // The target class is the chosen code, with its case kept, plus "Activity";
            // layout_name and layout_param are the keys the menu activities read back from their
            // intent.
            Intent intent = new Intent().setClassName(activity, ModuleLocator.findModule(codes[isFound ? 1 : 0] + "Activity"));
            intent.putExtra("layout_code", codeTemp);
            intent.putExtra("layout_name", tab.tabName);
            intent.putExtra("layout_param", tab.tabParameter);
            activity.startActivity(intent);
        }
    }
}
