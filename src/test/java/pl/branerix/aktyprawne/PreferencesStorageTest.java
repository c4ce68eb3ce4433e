/*
 * Checks PreferencesStorageImpl through the app's PreferencesStorage. One test covers how a text
 * size maps to a zoom percentage within its limits, and the other checks that the stored login
 * counts only when both email and password are set.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

/** PreferencesStorageImpl: the text zoom's bounds and the stored login. */
public class PreferencesStorageTest extends AppTest {

    private final PreferencesStorage storage = App.appComponent(RuntimeEnvironment.getApplication()).tokenStorage();

    @Test
    public void textZoomStaysWithinItsBounds() {
        assertEquals(100, storage.textZoom());
        storage.textSize(PreferencesStorage.MIN + 4);
        // From these asserts, MIN gives 100 and MIN + 4 gives 140. A size above MAX is held at 180
        // and one below MIN at 100.
        assertEquals(140, storage.textZoom());
        storage.textSize(PreferencesStorage.MAX + 5);
        assertEquals(180, storage.textZoom());
        storage.textSize(PreferencesStorage.MIN - 5);
        assertEquals(100, storage.textZoom());
    }

    @Test
    public void loginDataNeedsBothParts() {
        assertTrue(storage.isEmptyLoginData());
        storage.setLogin("jan@example.pl");
        assertTrue(storage.isEmptyLoginData());
        storage.setPassword("tajne123");
        assertFalse(storage.isEmptyLoginData());
        assertEquals("jan@example.pl", storage.login());
        assertEquals("tajne123", storage.password());
        // An empty login string counts as missing even while the password is still stored.
        storage.setLogin("");
        assertTrue(storage.isEmptyLoginData());
    }
}
