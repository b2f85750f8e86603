/*
 * Model for a poster with an id, uuid, name and optional image, plus a fetch entry point. parse
 * builds a Poster from JSON. fetchPoster shows the progress indicator and queues a POST for one
 * poster id under the caller's tag. The reply then goes to PosterResponseListener and
 * PosterErrorListener, which receive the same context and callback.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONObject;

public class Poster {

    public int id;
    public String uuid;
    public String name;
    public CustomImage image;

    /**
     * Returns null for a null input, not an empty Poster. A missing id defaults to 0, and missing
     * uuid and name default to empty strings.
     */
    public static Poster parse(JSONObject json) {
        Poster poster = null;
        if (json != null) {
            poster = new Poster();
            poster.id = json.optInt("id");
            poster.uuid = json.optString("uuid");
            poster.name = json.optString("name", "");
            if (!json.isNull("image")) {
                poster.image = CustomImage.fromJson(json.optJSONObject("image"));
            }
        }
        return poster;
    }

    public static void fetchPoster(
            Context context,
            String posterId,
            String tag,
            PosterCallback posterCallback
    ) {
        String url = String.format("%s/posterByID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        StringRequest request = new PosterRequest(
                Request.Method.POST,
                url,
                new PosterResponseListener(context, posterCallback),
                new PosterErrorListener(context, posterCallback),
                posterId
        );
        // Caching is turned off so each fetch goes to the network instead of reusing a stored
        // response.
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }
}
