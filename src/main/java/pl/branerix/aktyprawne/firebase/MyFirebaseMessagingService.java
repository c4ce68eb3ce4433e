/*
 * Turns Firebase Cloud Messaging pushes into a system notification when the user setting in the
 * injected PreferencesStorage allows it. onCreate injects storage before any intent arrives.
 * handleIntent drops intents while notifications are off, and onMessageReceived checks the setting
 * again. The category data key picks one of three builders that differ only in the activity
 * opened: PushMarketingAdActivity with a url, ChronicleActivity with a document id, or
 * MainActivity otherwise. All of them post with notification id 0, so a new notification replaces
 * the one still shown.
 */
package pl.branerix.aktyprawne.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import javax.inject.Inject;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.chronicle.ChronicleActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.push.PushMarketingAdActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Data-payload key read for chronicle messages; its value is forwarded under
     * ChronicleActivity.INFOR_ID.
     */
    public static final String KEY_DOC_ID = "doc_id";

    /**
     * Data-payload key whose value selects the notification branch; a missing or unknown value
     * falls through to the MainActivity notification.
     */
    private static final String CATEGORY = "category";
    private static final String CATEGORY_MARKETING = "MARKETING_MESSAGE_CATEGORY";
    public static final String CATEGORY_CHRONICLE = "CHRONICLE_MESSAGE_CATEGORY";

    /**
     * Used both to read the link from the data payload and as the extra name passed to
     * PushMarketingAdActivity.
     */
    private static final String KEY_URL = "url";

    @Inject
    PreferencesStorage storage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any message handling, which dereferences
        // storage.
        App.appComponent(this).inject(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // When notifications are disabled the intent never reaches the base class, so it is
        // neither dispatched to onMessageReceived nor handled by the library.
        if (storage.isNotificationsEnabled())
            super.handleIntent(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Checked again here, so a message that reaches this method while notifications are off
        // still shows nothing.
        if (storage.isNotificationsEnabled()) {
            Map<String, String> data = message.getData();

            if (data != null) {
                // data-only messages carry no notification payload
                RemoteMessage.Notification notification = message.getNotification();
                String body = notification != null ? notification.getBody() : null;
                // Calling equals on the constant tolerates a missing category key, whose null
                // value falls to the last branch.
                if (CATEGORY_MARKETING.equals(data.get(CATEGORY))) {
                    showNotification(body, data.get(KEY_URL));
                } else if (CATEGORY_CHRONICLE.equals(data.get(CATEGORY))) {
                    showChronicleNotification(body, data.get(KEY_DOC_ID));
                } else {
                    showNotification(body);
                }
            }
        }
    }

    /**
     * docId is null when the key is absent, and it is still put as the extra.
     */
    private void showChronicleNotification(String body, String docId) {
        Intent intent = new Intent(this, ChronicleActivity.class);
        intent.putExtra(ChronicleActivity.INFOR_ID, docId);
        // If ChronicleActivity is already in the task, the activities above it are closed instead
        // of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. FLAG_UPDATE_CURRENT puts the new
        // extras into the PendingIntent of a notification still shown, which this one replaces;
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE) //Set the sound
                .setContentIntent(pendingIntent);
        // A null or empty body leaves only the app-name title, with no content text.
        if (!TextUtils.isEmpty(body)) {
            notificationBuilder.setContentText(body);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is shared with the other two builders, so this notification replaces any earlier
        // one from this service.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Built like the chronicle notification, but it opens PushMarketingAdActivity and passes the
     * url, which may be null.
     */
    private void showNotification(String body, String url) {
        Intent intent = new Intent(this, PushMarketingAdActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE) //Set the sound
                .setContentIntent(pendingIntent);
        if (!TextUtils.isEmpty(body)) {
            notificationBuilder.setContentText(body);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Fallback for messages without a known category: it opens MainActivity with no extras and
     * uses the same flags, defaults and id 0.
     */
    private void showNotification(String body) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE) //Set the sound
                .setContentIntent(pendingIntent);
        if (!TextUtils.isEmpty(body)) {
            notificationBuilder.setContentText(body);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }
}
