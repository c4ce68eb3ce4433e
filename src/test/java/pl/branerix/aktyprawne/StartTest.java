/*
 * Smoke check that a SplashActivity started without extras finishes by itself and leads to a
 * MainActivity whose support action bar exists.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.splash.SplashActivity;

public class StartTest extends AppTest {

    @Test
    public void splashLoadsConfigAndOpensMain() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(main.getSupportActionBar() != null);
    }
}
