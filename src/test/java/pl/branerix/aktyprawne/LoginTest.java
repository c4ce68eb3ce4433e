/*
 * Drives the login screen and the drawer in Robolectric, then checks AuthManagerImpl directly. The
 * UI tests sign in through LoginActivity, and the result shows up in three places: MainActivity's
 * drawer labels, a dialog, and the credentials held in PreferencesStorage. Logout empties those
 * again. The error cases are empty fields, a password the server rejects and a missing network,
 * and another test ages the stored login time to see it renewed. The last test builds
 * AuthManagerImpl on a real DbHelperImpl, so being logged in depends on the UserAuth rows in the
 * database as well as on the stored credentials.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.branerix.aktyprawne.about.AboutAppActivity;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.db.DbHelperImpl;
import pl.branerix.aktyprawne.login.LoginActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.model.UserAuth;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;
import pl.branerix.aktyprawne.user.AuthManagerImpl;

/** Login and logout, and the rules of AuthManagerImpl. */
public class LoginTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the app component, so what the screens store can be read back here.
     */
    private final PreferencesStorage storage = App.appComponent(app).tokenStorage();

    private static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        // Running the main looper's queued tasks lets whatever the click posted run before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        return ((Button) main.findViewById(id)).getText().toString();
    }

    private static void setOffline(Context context) {
        // A null active network makes the app see no connection, and it stays so for the rest of
        // the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void loginFromTheDrawerThenLogout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.menu_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent MainActivity started for the login button is used to build the LoginActivity,
        // so the screen gets exactly what the drawer sent.
        ActivityController<LoginActivity> controller =
                Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final LoginActivity login = controller.get();
        signIn(login, "jan@example.pl", "tajne123");
        // The screen closes itself after a successful sign-in, which happens later than the click,
        // so the test waits for isFinishing instead of asserting at once.
        waitUntil(login::isFinishing);
        // Destroying the login screen and idling the looper lets MainActivity react to its return
        // before the drawer is read.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // A successful login turns the login button into logout and the buy button into
        // check_access, and it saves both email and password.
        assertEquals(main.getString(R.string.login_successful), dialogText());
        assertEquals(main.getString(R.string.logout), text(main, R.id.menu_login));
        assertEquals(main.getString(R.string.check_access), text(main, R.id.menu_buy));
        assertEquals("jan@example.pl", storage.login());
        assertEquals("tajne123", storage.password());

        // While logged in, the same button logs out in place: no screen is started, the labels
        // revert and the stored login is cleared.
        main.findViewById(R.id.menu_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.login), text(main, R.id.menu_login));
        assertEquals(main.getString(R.string.buy_credits), text(main, R.id.menu_buy));
        assertTrue(storage.isEmptyLoginData());
    }

    @Test
    public void typedFieldsSurviveTheScreenBeingRecreated() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.email)).setText("jan@example.pl");
        // recreate destroys and rebuilds the activity, so the email must come back from saved
        // instance state.
        controller.recreate();
        assertEquals("jan@example.pl", ((EditText) controller.get().findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoConnectionAreErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty input is rejected locally: each field gets its own error and no dialog is shown.
        signIn(login, "", "");
        String empty = login.getString(R.string.field_cannot_be_empty);
        assertEquals(empty, ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertEquals(empty, ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        signIn(login, "anna@example.pl", "zle-haslo");
        // The wrong password does reach the server, and its error text is shown as is in a dialog.
        // The field errors from the first attempt are gone and the screen stays open.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Nieprawidłowe hasło.", dialogText());
        assertNull(((EditText) login.findViewById(R.id.email)).getError());
        assertFalse(login.isFinishing());

        setOffline(app);
        signIn(login, "anna@example.pl", "haslo456");
        // Offline, the dialog appears without any waiting, and nothing is written to the stored
        // login.
        assertEquals(login.getString(R.string.no_internet), dialogText());
        assertTrue(storage.isEmptyLoginData());
    }

    @Test
    public void loginIsRenewedOnResumeAfterADay() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "jan@example.pl", "tajne123");
        waitUntil(login::isFinishing);

        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the stored login time below is a day and a
        // minute old.
        final long dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        storage.loginTime(dayAgo - 60000);
        // Resuming another screen, here AboutAppActivity, renews the old login: the stored time
        // must move past a day ago.
        Robolectric.buildActivity(AboutAppActivity.class).setup();
        waitUntil(() -> storage.loginTime() > dayAgo);
    }

    @Test
    public void loggedOnlyWithOneAuthRowAndOfflineLogoutKeepsTheLogin() throws Exception {
        DbHelperImpl db = new DbHelperImpl(app);
        AuthManager auth = new AuthManagerImpl(storage, db);
        Dao<UserAuth, Object> rows = db.getCachedDao(UserAuth.class);
        UserAuth row = new UserAuth();
        // Status 0 with hasAccessNow set is a row that grants access once login stores it.
        row.authStatusCode = 0;
        row.hasAccessNow = true;
        assertFalse(auth.isLogged());

        auth.login(row, "tajne123", "jan@example.pl");
        assertTrue(auth.isLogged());
        assertTrue(auth.hasAccess());
        assertEquals("jan@example.pl", auth.userName());
        UserAuth second = new UserAuth();
        second.authStatusCode = 0;
        // A second row in the table makes isLogged false, so being logged in means exactly one
        // UserAuth row.
        rows.create(second);
        assertFalse(auth.isLogged());

        setOffline(app);
        // Offline logout still deletes every row, so access is gone, but the stored email and
        // password remain for the next sign-in.
        auth.logout();
        assertEquals(0, rows.countOf());
        assertFalse(auth.isLogged());
        assertFalse(auth.hasAccess());
        assertTrue(auth.hasLoginInfo());
        assertEquals("jan@example.pl", auth.userName());
        assertEquals("tajne123", auth.password());
    }
}
