/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase (push service), which no
 * registry serves here. Built from a push intent's extras as the push service delivers them: every
 * String extra is a data entry (e.g. "category", "url", "doc_id"), except the notification fields,
 * whose keys start with "gcm.notification." (the body is "gcm.notification.body"). Without any
 * notification field there is no notification (a data-only message).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private static final String NOTIFICATION_BODY = NOTIFICATION_PREFIX + "body";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith(NOTIFICATION_PREFIX)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification(bundle.getString(NOTIFICATION_BODY));
            }
        }
        return null;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
