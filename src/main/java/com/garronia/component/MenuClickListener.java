/*
 * Handles clicks on a DashboardMenuView by reading its ThemeSpecTab. Feature 29 tabs hold JSON
 * with a type and value that pick a contact or link action: call, dial, email, in-app website,
 * browser or a line.me page. Other tabs treat layoutCode as a comma list: one entry names the
 * module activity to start through ModuleLocator, and the entries after it are forwarded as
 * layout_code. Some entries (website and getpoint01) can first send the user elsewhere and return.
 */
package com.garronia.component;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garronia.module.ModuleLocator;
import com.garronia.module.website.WebsiteActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MenuClickListener implements View.OnClickListener {

    final DashboardMenuView menu;

    MenuClickListener(DashboardMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // For feature 29, tabParameter must be JSON; if parsing fails, the error is printed and
        // the click does nothing.
        if(this.menu.theme.tabFeature == 29){
            try {
                JSONObject advanced = new JSONObject(this.menu.theme.tabParameter);
                // optString yields an empty string when "value" is absent, so val is never null.
                String val = advanced.optString("value");
                // Tracked through the host screen, with its level gate and shop-name prefix.
                ((AbstractFragmentActivity) this.menu.context).trackEvent("ui_action", advanced.optString("type"), val);

                if(advanced.optString("type").equals("calling")){
                    // Stored before asking, because placeCall reads phoneUri, possibly only after
                    // the permission answer arrives.
                    this.menu.phoneUri = "tel:"+ val;
                    this.menu.requestCallPermission();
                }else if(advanced.optString("type").equals("dial")){
                    try {
                        String uri = "tel:" + val;
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                        this.menu.context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this.menu.context, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
                    }
                }else if(advanced.optString("type").equals("email")){
                    // fromParts builds the mailto URI from the raw address, encoding it as needed.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", val, null));
                    this.menu.context.startActivity(Intent.createChooser(intent, "Send email..."));
                }else if(advanced.optString("type").equals("website")){
                    Intent ia = new Intent(this.menu.context, WebsiteActivity.class);
                    ia.putExtra("website_url", val);
                    ia.putExtra("layout_name", this.menu.theme.tabName);
                    this.menu.context.startActivity(ia);
                }else if(advanced.optString("type").equals("browser")){
                    if(!val.startsWith("http")){
                        val = "http://"+val;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(val));
                    this.menu.context.startActivity(i);
                }else if(advanced.optString("type").equals("line")){
                    // The value is inserted as the last path segment of the line.me address.
                    String uri = String.format("http://line.me/ti/p/%s", val);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    this.menu.context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // plusIndex picks which entry names the module; every entry after it is forwarded.
            String[] appPage = this.menu.theme.layoutCode.split(",");
            int plusIndex = 0;
            // Category pages with a non-empty parameter may skip their first entry, depending on
            // the category list in the JSON.
            if((this.menu.theme.layoutCode.toLowerCase().contains("productcategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("informationcategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("ebookcategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("eventcategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("radiocategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("newscategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("locationcategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("contactuscategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("videocategory") ||
                    this.menu.theme.layoutCode.toLowerCase().contains("pointcategory")) && this.menu.theme.tabParameter != null && !this.menu.theme.tabParameter.equals("")){
                try {
                    JSONObject json = new JSONObject(this.menu.theme.tabParameter);
                    String[] ids = json.getString("category").split(",");
                    // Example: "ProductCategory01,ProductDetail01" with category "5" gives
                    // plusIndex 1, so ProductDetail01Activity starts with an empty prefix; with
                    // category "0" plusIndex stays 0 and the prefix is "ProductDetail01". A
                    // missing "category" throws, and plusIndex stays 0.
                    if(appPage.length > 1 && ((ids.length == 1 && !ids[0].equals("0")) || ids.length <= 0)){
                        plusIndex = 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String prefix = "";
            // Joins the entries after plusIndex with commas, e.g. "A,B,C,D" with plusIndex 0 gives
            // "B,C,D".
            for(int i = plusIndex + 1,j = appPage.length; i < j; i++){
                if(!prefix.equals("")){
                    prefix += ",";
                }

                prefix += appPage[i];
            }

            if(appPage[plusIndex].toLowerCase().equals("website")){
                try {
                    JSONObject json = new JSONObject(this.menu.theme.tabParameter);
                    // Only outside equal to 1 opens the URL in an external viewer; otherwise, or
                    // when the JSON fails to parse, the generic module launch below runs.
                    int outside = json.optInt("outside", 0);
                    if(outside == 1){
                        String url = json.optString("url");
                        if(!url.startsWith("http")){
                            url = "http://" + url;
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        this.menu.context.startActivity(i);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if((appPage[plusIndex].toLowerCase().equals("getpoint01"))){
                // Without a current shop, the member screen opens instead of the points page.
                if(ModuleLocator.currentShop == null) {
                    Intent i = new Intent().setClassName(v.getContext(), ModuleLocator.findModule("Member01Activity"));
                    i.putExtra("layout_name", "Member");
                    this.menu.context.startActivity(i);
                    return;
                }
            }

            // A tabFeature of 0 launches nothing.
            if(this.menu.theme.tabFeature != 0){
                // The class name is whatever ModuleLocator.findModule returns for the chosen entry
                // plus "Activity".
                Intent i = new Intent().setClassName(v.getContext(), ModuleLocator.findModule(appPage[plusIndex] + "Activity"));
                i.putExtra("layout_code", prefix);
                i.putExtra("layout_name", this.menu.theme.tabName);
                i.putExtra("layout_param", this.menu.theme.tabParameter);
                this.menu.context.startActivity(i);
            }
        }
    }
}
