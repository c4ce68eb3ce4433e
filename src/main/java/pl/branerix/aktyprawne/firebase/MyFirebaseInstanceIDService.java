/*
 * Subclasses FirebaseInstanceIdService without overriding anything, so the inherited behaviour
 * applies unchanged.
 */
package pl.branerix.aktyprawne.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

}
