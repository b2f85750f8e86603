/*
 * Holds one custom option parsed from JSON and offers list parsing plus a contact-us submission.
 * parse copies the scalar fields and an optional nested image. parseList drops array entries that
 * are not objects. submitContactUs shows progress before queuing a POST whose listeners report
 * back through ListResultCallback.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomOption {
    public int id;
    public String uuid, name, value, type;
    public CustomImage image;

    public static CustomOption parse(JSONObject object) {
        CustomOption option = null;
        // A null object yields null rather than an empty option; parseList relies on this to drop
        // bad entries.
        if (object != null) {
            option = new CustomOption();
            option.id = object.optInt("id");
            option.uuid = object.optString("uuid");
            option.name = object.optString("name");
            option.value = object.optString("value");
            option.type = object.optString("type");

            // isNull is true for both a missing key and JSON null, so either case leaves image
            // null instead of calling CustomImage.fromJson.
            if (object.isNull("image"))
                option.image = null;
            else
                option.image = CustomImage.fromJson(object.optJSONObject("image"));
        }
        return option;
    }

    public static List<CustomOption> parseList(JSONArray data) {
        // Always returns a list, which is empty when data is null.
        List<CustomOption> items = new ArrayList<CustomOption>();

        if (data != null) {
            int len = data.length();
            for (int i=0;i<len;i++){
                CustomOption option = parse(data.optJSONObject(i));
                if (option != null)
                    items.add(option);
            }
        }

        return items;
    }

    public static void submitContactUs(Context context, String id, String tag, ListResultCallback callback) {
        String url = String.format("%s/getContactUs", MyApplication.getInstance().apiHostname);
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        } else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }
        // method 1 is POST
        com.android.volley.toolbox.StringRequest request = new CategoryRequest4(1, url,
                new ListResponseListener(context, callback),
                new ListErrorListener(context, callback), id);

        // Caching is disabled so that Volley never answers this submission from its cache.
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }
}
