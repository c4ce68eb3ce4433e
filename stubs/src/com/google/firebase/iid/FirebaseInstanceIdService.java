/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService of Firebase (instance-id service),
 * which no registry serves here. A plain Service; no token ever refreshes here.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
