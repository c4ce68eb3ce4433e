/*
 * Feeds data messages to MyFirebaseMessagingService as a started service and reads back what
 * NotificationManager holds. The category extra picks the target: a chronicle message opens
 * ChronicleActivity with the document id, and a marketing message opens PushMarketingAdActivity
 * with its url. A message without a category opens MainActivity. The body key supplies the
 * notification text, and the switch in SettingsActivity stops notifications altogether.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.branerix.aktyprawne.chronicle.ChronicleActivity;
import pl.branerix.aktyprawne.firebase.MyFirebaseMessagingService;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.push.PushMarketingAdActivity;
import pl.branerix.aktyprawne.settings.SettingsActivity;

/** A push data message becomes a notification by its category. */
public class PushTest extends AppTest {

    /**
     * Key under which the message carries its notification text.
     */
    private static final String BODY = "gcm.notification.body";

    @Test
    public void chronicleMessageNotifiesAndOpensThatChronicle() {
        Notification n = push("category", "CHRONICLE_MESSAGE_CATEGORY", "doc_id", "KP-2023-42", BODY, "Nowa kronika");
        // The text comes from the body key, while the title is the app's name.
        assertEquals("Nowa kronika", shadowOf(n).getContentText());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(n).getContentTitle());
        Intent open = opens(n, ChronicleActivity.class);
        // The document id travels to the chronicle screen under INFOR_ID.
        assertEquals("KP-2023-42", open.getStringExtra(ChronicleActivity.INFOR_ID));
    }

    @Test
    public void otherCategoriesOpenTheAdOrTheMainScreen() {
        Notification ad = push("category", "MARKETING_MESSAGE_CATEGORY", "url", "http://127.0.0.1:18080/promocja", BODY, "Promocja");
        assertEquals("http://127.0.0.1:18080/promocja", opens(ad, PushMarketingAdActivity.class).getStringExtra("url"));
        // a data-only message without a category: the main screen, no text
        Notification other = push("doc_id", "KP-2023-42");
        opens(other, MainActivity.class);
        // Without a body key there is no content text.
        assertNull(shadowOf(other).getContentText());
    }

    @Test
    public void aNotificationThatReplacesAnotherOpensItsOwnChronicleOrLink() {
        push("category", "CHRONICLE_MESSAGE_CATEGORY", "doc_id", "KP-2023-41");
        // Both pushes are read back as notification 0, so the second takes the first one's place.
        // Its intent must carry the newer id, not the one from the earlier message.
        Notification chronicle = push("category", "CHRONICLE_MESSAGE_CATEGORY", "doc_id", "KP-2023-42");
        assertEquals("KP-2023-42", opens(chronicle, ChronicleActivity.class).getStringExtra(ChronicleActivity.INFOR_ID));
        push("category", "MARKETING_MESSAGE_CATEGORY", "url", "http://127.0.0.1:18080/promocja");
        Notification ad = push("category", "MARKETING_MESSAGE_CATEGORY", "url", "http://127.0.0.1:18080/nowosci");
        assertEquals("http://127.0.0.1:18080/nowosci", opens(ad, PushMarketingAdActivity.class).getStringExtra("url"));
    }

    @Test
    public void noNotificationWhenSwitchedOffInSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // One click on the notifications switch turns them off, and idling lets the click's work
        // finish before the push arrives.
        settings.findViewById(R.id.notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        push("category", "CHRONICLE_MESSAGE_CATEGORY", "doc_id", "KP-2023-42", BODY, "Nowa kronika");
        // No notification of any id is posted.
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    /** Starts the service with the message's extras, as the push service delivers it. */
    private static Notification push(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class);
        // Arguments are read as key and value pairs, so an odd count would throw on the missing
        // value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // create followed by startCommand, with flags 0 and start id 1, hands the intent to the
        // service the way a delivered message would arrive.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Reads the notification posted with id 0, the id every test here expects; this is null if
        // none was posted.
        return shadowOf(manager()).getNotification(0);
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent opens(Notification n, Class<?> activity) {
        // The saved intent is the one the PendingIntent was made from, so it can be checked
        // without firing the notification.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
