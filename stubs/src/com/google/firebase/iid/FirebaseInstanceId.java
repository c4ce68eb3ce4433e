/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId of Firebase (instance-id service), which no
 * registry serves here. There is no instance-id service here, so there is never a token.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * No token here: always null.
     */
    public String getToken() {
        return null;
    }
}
