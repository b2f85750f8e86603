/*
 * Builds the registration form from a User and a map of extra fields. The API key and the
 * application's authTokenKey go as headers, so ModuleLocator.currentShop is not read. The User's
 * fields are added first, then each extras entry, converted by the type of its value.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

final class RegisterRequest extends com.android.volley.toolbox.StringRequest {
    final Context context;

    final User user;
    final Map extras;

    RegisterRequest(int method, String url, com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener, Context context, User user, Map extras) {

        super(method, url, responseListener, errorListener);
        this.context = context;

        this.user = user;
        this.extras = extras;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        MyApplication application = (MyApplication) context.getApplicationContext();

        // y-MM-d yields the full year, a two-digit month and an unpadded day; month 3 day 5 ends
        // in -03-5.
        SimpleDateFormat sdf = new SimpleDateFormat("y-MM-d");

        // name, lastname, telephone and email are trimmed directly, so each must be non-null.
        params.put("name",       user.name.trim());
        params.put("lastname",   user.lastname.trim());
        params.put("telephone",  user.telephone.trim());
        params.put("email",      user.email.trim());
        // The password is put in as the User holds it, untrimmed.
        params.put("password",   user.password);
        params.put("type",       "android");
        params.put("device_token", application.registrationId);
        params.put("sex",        String.valueOf(user.sex));
        // code is added whenever it is non-null, even if empty, while dob must also be non-empty.
        if (user.code != null) params.put("code", user.code);
        if (user.dob != null && !user.dob.equals("")) params.put("dob", user.dob);

        // extras and its String keys must be non-null. Entries added here overwrite a fixed field
        // of the same name, such as email.
        Iterator it = extras.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            // A String[] is sent as JSON array text, for example ["a","b"].
            if (entry.getValue() instanceof String[]) {
                String[] array = (String[]) entry.getValue();
                JSONArray jsonArray = new JSONArray();
                int i = 0;
                while (i < array.length) jsonArray.put(array[i++]);

                params.put((String) entry.getKey(), jsonArray.toString());
            }
            else if (entry.getValue() instanceof Date) {
                Date date = (Date) entry.getValue();
                if (date == null) {
                    params.put((String) entry.getKey(), "");
                }
                else {
                    String dateValue = sdf.format(date);
                    if (dateValue == null) dateValue = "";
                    params.put((String) entry.getKey(), dateValue);
                }
            }
            else {
                // Other values go as trimmed toString text, so they must be non-null.
                params.put((String) entry.getKey(), entry.getValue().toString().trim());
            }
        }

        return params;
    }
}
