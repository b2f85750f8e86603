/*
 * Fetches a GCM token for the configured sender id and stores it on the application object and in
 * preferences. It then posts the token to the backend through TokenRegistrationTask and subscribes
 * it to the listed topics. The outcome is recorded as the sentTokenToServer flag. A local
 * "registrationComplete" broadcast is sent whether the steps succeeded or failed, so listeners
 * must read the flag to learn the result.
 */
package com.garronia.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.garronia.application.MyApplication;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Each entry becomes a "/topics/<name>" subscription for the token.
     */
    private static final String[] topics = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    private void registerDeviceInfo(String token) {
        TokenRegistrationTask regTaskWorker = new TokenRegistrationTask(this);
        regTaskWorker.execute();
    }

    /**
     * Subscribe to the GCM topics listed in topics.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : topics) {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Locking on the string constant TAG serializes token fetches across every instance of
            // this service in the process.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                // Blocking network call; a failure throws and skips every later step in this
                // block, leaving the stored token unchanged.
                String token = instanceID.getToken(MyApplication.getInstance().gcmSenderId,
                        "GCM", null);
                ((MyApplication) getApplication()).registrationId = token;
                // Kept where MyApplication.loadShopConfig reads it back on the next start.
                getSharedPreferences(com.garronia.menulayout.MainTabActivity.class.getSimpleName(), MODE_PRIVATE).edit().putString("registration_id", token).apply();
                // Runs after registrationId is set, because the task reads the token from the
                // application object rather than from this argument.
                registerDeviceInfo(token);
                subscribeTopics(token);
                // Reached only when the token fetch and topic subscription succeeded. The backend
                // post runs asynchronously, so its outcome does not affect this flag.
                sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
