/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase (push service), which no
 * registry serves here. Topic subscriptions are only logged.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        Log.d(TAG, "subscribeToTopic: " + topic);
    }
}
