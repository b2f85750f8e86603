/*
 * Opens whatever a tapped menu entry points to, fetching the tab through the activity's adapter. A
 * feature 29 tab holds a JSON action in tabParameter and starts a dial, call-permission, email,
 * web or LINE intent directly. Any other tab lists comma-separated templates in layoutCode: the
 * first usable one names the activity started, and the templates after it are passed on as
 * layout_code, with the tab name and raw parameter.
 */
package com.garronia.module.moremenu;

import android.content.Context;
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

class MoreMenu03WhiteLabelItemClickListener implements AdapterView.OnItemClickListener {
    final MoreMenu03WhiteLabelActivity activity;

    MoreMenu03WhiteLabelItemClickListener(MoreMenu03WhiteLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        // open next feature

        ThemeSpecTab tab = activity.adapter.getTab(position);
        // feature 29: action (calling, dial, email, website, browser, line)
        if (tab.tabFeature == 29) {
            try {

                // A missing key reads as an empty string through optString, so an unknown type
                // matches no branch and the tap is only tracked; unparsable JSON falls to the
                // catch and opens nothing.
                JSONObject obj = new JSONObject(tab.tabParameter);
                String value = obj.optString("value");
                // Tracking happens before any branch, so it is logged even when nothing opens or
                // the launch fails.
                activity.trackEvent("ui_action",obj.optString("type"),value);
                if (obj.optString("type").equals("calling")) {
                    // Nothing is started here: the tel: URI is stored on the activity, and then
                    // call permission is requested from it.
                    activity.phoneUri = "tel:" + value;
                    activity.requestCallPermission();
                }
                else if (obj.optString("type").equals("dial")) {
                    try {
                        String uri = "tel:" + value ;
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Context context = view.getContext();
                        Toast.makeText(context, "This device doesn't support call phone feature",Toast.LENGTH_LONG).show();
                    }
                }
                else if (obj.optString("type").equals("email")) {
                    // The value is the mailto recipient; the chooser lets the user pick the mail
                    // app.
                    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", value, null));
                    activity.startActivity(Intent.createChooser(email, "Send email..."));
                }
                else if (obj.optString("type").equals("website")) {
                    // The URL and tab name go as extras to the in-app WebsiteActivity.
                    Intent intent = new Intent(activity, WebsiteActivity.class);
                    intent.putExtra("website_url", value);
                    intent.putExtra("layout_name", tab.tabName);
                    activity.startActivity(intent);
                }
                else if (obj.optString("type").equals("browser")) {
                    if (!value.startsWith("http")) value = "http://" + value;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                    activity.startActivity(intent);
                }
                else if (obj.optString("type").equals("line")) {
                    // The value goes at the end of the line.me path, opened by whatever handles
                    // ACTION_VIEW.
                    String linkUrl = String.format("http://line.me/ti/p/%s", value);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            String[] templates = tab.layoutCode.split(",");
            // a single selected category skips the first (category) layout
            boolean isModifiedParameter = false;
            // The search covers the whole lowercased chain, so a category template in any position
            // triggers the check.
            if (tab.layoutCode.toLowerCase().contains("productcategory") ||
                    tab.layoutCode.toLowerCase().contains("informationcategory") ||
                    tab.layoutCode.toLowerCase().contains("ebookcategory") ||
                    tab.layoutCode.toLowerCase().contains("eventcategory") ||
                    tab.layoutCode.toLowerCase().contains("radiocategory") ||
                    tab.layoutCode.toLowerCase().contains("newscategory") ||
                    tab.layoutCode.toLowerCase().contains("locationcategory") ||
                    tab.layoutCode.toLowerCase().contains("contactuscategory") ||
                    tab.layoutCode.toLowerCase().contains("videocategory") ||
                    tab.layoutCode.toLowerCase().contains("pointcategory")) {
                if (tab.tabParameter != null && !tab.tabParameter.equals("")) {
                    try {
                        JSONObject obj = new JSONObject(tab.tabParameter);
                        // A missing category key throws JSONException here, keeping
                        // isModifiedParameter false.
                        String category = obj.getString("category");
                        String[] categories = category.split(",");
                        // The first template is skipped when a second one exists and the category
                        // list is a single value other than "0", or empty (for instance "," splits
                        // to length 0). Example: "NewsCategory01,NewsList01" with category "12"
                        // gives true; "0" or "4,9" gives false.
                        if (templates.length > 1 && ((categories.length == 1 && !categories[0].equals("0")) || categories.length <= 0)) {
                            isModifiedParameter = true;
                        } else {
                            isModifiedParameter = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String layoutCode = "";
            // Builds layout_code from the templates after the target: for "A,B,C" without the skip
            // the target is A and layout_code is "B,C"; with it the target is B and layout_code is
            // "C".
            for (int i= isModifiedParameter ? 2 : 1; i < templates.length; i++) {
                if (!layoutCode.equals("")) {
                    layoutCode += ",";
                }
                layoutCode += templates[i];
            }
            // Index 1 is only reached when isModifiedParameter is true, which requires at least
            // two templates.
            if (templates[isModifiedParameter ? 1 : 0].toLowerCase().equals("website")) {
                try {
                    JSONObject obj = new JSONObject(tab.tabParameter);
                    // Only outside == 1 opens the URL in an external viewer and returns; any other
                    // value, or a JSON error, falls through to the generic launch.
                    if (obj.optInt("outside", 0) == 1) {
                        String url = obj.optString("url");
                        if (!url.startsWith("http")) url = "http://" + url;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if (templates[isModifiedParameter ? 1 : 0].toLowerCase().equals("getpoint01") && ModuleLocator.currentShop == null) {
                // A getpoint01 target with no current shop is redirected to the member module, and
                // the method returns.
                Intent intent = new Intent().setClassName(activity, ModuleLocator.findModule("Member01Activity"));
                intent.putExtra("layout_name", "Member");
                activity.startActivity(intent);
                return;
            }
            // ModuleLocator.findModule receives the target template plus "Activity", such as
            // "NewsList01Activity"; the tab's raw parameter is forwarded unchanged as
            // layout_param.
            Intent intent = new Intent().setClassName(activity, ModuleLocator.findModule(templates[isModifiedParameter ? 1 : 0] + "Activity"));
            intent.putExtra("layout_code", layoutCode);
            intent.putExtra("layout_name", tab.tabName);
            intent.putExtra("layout_param", tab.tabParameter);
            activity.startActivity(intent);
        }

    }
}
