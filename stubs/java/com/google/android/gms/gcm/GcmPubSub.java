// Stand-in for GCM GcmPubSub: records the topics subscribed to.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GcmPubSub {
    private static GcmPubSub instance;
    private final List<String> topics = new ArrayList<>();

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        // Only recorded here, while the SDK sends the subscription to GCM and can throw
        // IOException.
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
    }

    /** Test hook (not in the SDK): the topics subscribed to. */
    public synchronized List<String> getTopics() {
        return new ArrayList<>(topics);
    }
}
