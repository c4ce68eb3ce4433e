/*
 * Drives MainActivity's drawer items to the about screen and to settings, and checks what each
 * shows. mainAfterClick builds a resumed MainActivity, clicks a view by id and runs the main
 * looper so the started activity is recorded, and follow then launches it. The notifications test
 * checks that the switch state outlives its activity by building a second SettingsActivity that
 * reads the stored value.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.branerix.aktyprawne.about.AboutAppActivity;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.settings.SettingsActivity;

/** The about screen and the settings, opened from the drawer. */
public class AboutSettingsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity mainAfterClick(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(id).performClick();
        // Idling runs posted work, such as a start queued by the click, before follow looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aboutShowsTheHtmlAndTheVersion() {
        AboutAppActivity about = follow(mainAfterClick(R.id.menu_about), AboutAppActivity.class);
        // The expected text starts with a space; it is compared character for character with the
        // shown TextView.
        assertEquals(" 2.1.2 (43)", ((TextView) about.findViewById(R.id.version_info)).getText().toString());
        WebView html = about.findViewById(R.id.about_html);
        // The WebView is checked by the data last passed to loadDataWithBaseURL, which Robolectric
        // records instead of rendering.
        assertEquals(about.getString(R.string.about_app_html), shadowOf(html).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void notificationsSwitchIsStored() {
        PreferencesStorage storage = App.appComponent(app).tokenStorage();
        SettingsActivity settings = follow(mainAfterClick(R.id.settings), SettingsActivity.class);
        Switch notifications = settings.findViewById(R.id.notifications);
        assertTrue(notifications.isChecked());

        notifications.performClick();
        assertFalse(storage.isNotificationsEnabled());
        assertEquals(settings.getString(R.string.notifications_disabled), notifications.getText().toString());

        // A new activity, built without going through the drawer, must show the stored off state
        // rather than carry over the previous instance's view.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        notifications = settings.findViewById(R.id.notifications);
        assertFalse(notifications.isChecked());
        notifications.performClick();
        assertTrue(storage.isNotificationsEnabled());
        assertEquals(settings.getString(R.string.notifications_enabled), notifications.getText().toString());
    }
}
