/*
 * Background task that posts this device's token, app version, Android ID and reformatted OS
 * version as form data to the backend's setDevice endpoint. It uses the API and auth keys held on
 * the application object. Network errors are printed and otherwise ignored, and nothing is
 * returned.
 */
package com.garronia.gcm;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import com.garronia.application.MyApplication;

import java.io.IOException;

import com.garronia.util.HttpClient;

class TokenRegistrationTask extends AsyncTask<Void, Void, Void> {

    final RegistrationIntentService service;

    TokenRegistrationTask(RegistrationIntentService service) {
        super();
        this.service = service;
    }

    @Override
    protected Void doInBackground(Void... params) {
        MyApplication app = (MyApplication) service.getApplication();
        String apiHostname = app.apiHostname;
        String path = "setDevice";
        // Joins host and path with one slash, so a host that already ends in a slash yields a
        // double slash.
        String url = String.format("%s/%s", apiHostname, path);

        String deviceToken = app.registrationId;
        String deviceID = Settings.Secure.getString(service.getContentResolver(), Settings.Secure.ANDROID_ID);
        String osVersionStr = Build.VERSION.RELEASE;
        // Keep only the first dot, e.g. "4.4.2" becomes "4.42"
        String[] osVersionArr = osVersionStr.split("\\.");
        if (osVersionArr.length > 2) {
            osVersionStr = osVersionArr[0] + ".";
            for (int i = 1; i < osVersionArr.length; i++) {
                osVersionStr += osVersionArr[i];
            }
        }

        // The token comes from the application object, so it must be set there before this task
        // runs.
        String postData = String.format("device_token=%s&device_type=android&app_version=%s&device_id=%s&os_version=%s", deviceToken, app.appVersion, deviceID, osVersionStr);
        try {
            HttpClient.post(url, postData, app.apiKey, app.authTokenKey);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
