/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics of Firebase (analytics service), which
 * no registry serves here. Each event is only logged with android.util.Log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics sInstance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.d(TAG, "logEvent: " + text);
    }

    /**
     * Only two of Firebase's many Param names are defined in this stub; their values match
     * Firebase's.
     */
    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String VALUE = "value";
    }
}
