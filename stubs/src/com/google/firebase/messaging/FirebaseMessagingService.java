/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService of Firebase (push service), which
 * no registry serves here. A Service: an intent it is started with (or one handed to handleIntent)
 * becomes a RemoteMessage built from the intent's extras, which goes to onMessageReceived. See
 * RemoteMessage for which extras are data and which the notification.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A push arrives as the intent the service is started with.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
