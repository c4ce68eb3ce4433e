/*
 * Drives SplashActivity under Robolectric with hand-built launch intents and checks where it
 * routes. A plain start stores a token, the products and the stylesheet, then opens MainActivity.
 * A marketing category opens SplashAdActivity, and the chronicle category reaches
 * ChronicleActivity by way of MainActivity. The splash helper builds each intent, runs the
 * activity through setup and waits for it to finish, so every test reads the started intent only
 * after routing is done. Tests share the app's PreferencesStorage and the styles.css file, so the
 * order of splash runs within one test matters: the CSS test deletes the file between two starts.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.branerix.aktyprawne.ads.SplashAdActivity;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.chronicle.ChronicleActivity;
import pl.branerix.aktyprawne.chronicle.ChronicleFragment;
import pl.branerix.aktyprawne.db.DbHelperImpl;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.model.Product;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.splash.SplashActivity;

/** The start and the routing of push extras by SplashActivity. */
public class SplashRoutingTest extends AppTest {

    /**
     * Category value that the splash treats as a chronicle push; the tests pair it with a doc_id
     * extra, which must come out as ChronicleActivity.INFOR_ID.
     */
    private static final String CHRONICLE = "CHRONICLE_MESSAGE_CATEGORY";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the app's own component, so it reads what the splash stored during its start.
     */
    private final PreferencesStorage storage = App.appComponent(app).tokenStorage();
    /**
     * Where the downloaded stylesheet is expected; the tests compare its text, read as UTF-8, with
     * the stub server's act.css.
     */
    private final File css = new File(app.getFilesDir(), "styles.css");

    /**
     * A null category or a null key leaves that extra out entirely, which gives the no-push start;
     * a non-null key with a null value still puts the key in with a null string.
     */
    private SplashActivity splash(String category, String key, String value) {
        Intent intent = new Intent(app, SplashActivity.class);
        if (category != null) {
            intent.putExtra(SplashActivity.CATEGORY, category);
        }
        if (key != null) {
            intent.putExtra(key, value);
        }
        // setup runs create, start and resume, but the splash routes asynchronously, so waitUntil
        // polls until it has called finish; only then is its next started activity settled.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitUntil(splash::isFinishing);
        return splash;
    }

    @Test
    public void startStoresProductsDownloadsCssAndOpensMain() throws Exception {
        follow(splash(null, null, null), MainActivity.class);

        assertNotNull(storage.currentToken());
        File served = new File("stubs/data/api/act.css");
        // The stored CSS time is in seconds, the served file's millisecond mtime divided by 1000
        // with the remainder dropped, e.g. an mtime of 12345 ms must be stored as 12.
        assertEquals(served.lastModified() / 1000, storage.cssUpdateTime());
        assertEquals(FileUtils.readFileToString(served, "UTF-8"), FileUtils.readFileToString(css, "UTF-8"));
        List<String> ids = new ArrayList<>();
        for (Product p : new DbHelperImpl(app).getCachedDao(Product.class).queryForAll()) {
            ids.add(p.id);
        }
        // The stub API's product list must have been cached in full: exactly these two ids, in
        // this order.
        assertEquals("[aktyprawne.month, aktyprawne.year]", ids.toString());
    }

    @Test
    public void cssIsDownloadedOnlyWhenItsTimeChanged() {
        // The first start downloads the file and records its time; with the server time unchanged,
        // the second start must skip the download, so the deleted file stays missing.
        splash(null, null, null);
        assertTrue(css.delete());
        follow(splash(null, null, null), MainActivity.class);
        assertFalse(css.exists());

        // A stored time of 1 differs from the server's, which forces the next start to download
        // the stylesheet again.
        storage.cssUpdateTime(1);
        follow(splash(null, null, null), MainActivity.class);
        assertTrue(css.exists());
    }

    @Test
    public void marketingPushOpensTheAdWithItsUrl() {
        String url = "http://127.0.0.1:18080/advert?promo=1";
        SplashAdActivity ad = follow(splash(SplashActivity.MARKETING_KEY, SplashActivity.URL, url), SplashAdActivity.class);
        WebView web = ad.findViewById(R.id.webView_ads);
        // getLastLoadedUrl records the URL given to loadUrl, so the ad WebView must load exactly
        // the URL extra from the push.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void chroniclePushOpensMainThenTheChronicle() {
        // The splash's started intent, which carries the document id, is replayed into a real
        // MainActivity controller so that MainActivity's own routing runs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash(CHRONICLE, "doc_id", "KP-2023-43")).getNextStartedActivity()).setup();
        ChronicleActivity chronicle = follow(main.get(), ChronicleActivity.class);
        assertEquals("KP-2023-43", chronicle.getSupportFragmentManager().findFragmentByTag(ChronicleFragment.TAG)
                .getArguments().getString(ChronicleActivity.INFOR_ID));
        // once only: a rotated main screen does not open it again
        main.recreate();
        // The chronicle start was already taken from this activity above, so null means the
        // recreated screen started nothing new.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void pushRoutingRules() {
        // A marketing push without a url still opens the ad screen, with a null url.
        Intent ad = shadowOf(splash(SplashActivity.MARKETING_KEY, null, null)).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.hasExtra(SplashActivity.URL));
        assertNull(ad.getStringExtra(SplashActivity.URL));

        // The chronicle push clears the activities above an existing main screen.
        Intent chronicle = shadowOf(splash(CHRONICLE, "doc_id", "KP-2023-42")).getNextStartedActivity();
        // The document id travels on the main-screen intent; CLEAR_TOP is tested as a bit because
        // other flags may be set as well.
        assertEquals(MainActivity.class.getName(), chronicle.getComponent().getClassName());
        assertEquals("KP-2023-42", chronicle.getStringExtra(ChronicleActivity.INFOR_ID));
        assertTrue((chronicle.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Any other category is no push: the plain main screen.
        Intent other = shadowOf(splash("OTHER_CATEGORY", SplashActivity.URL, "http://127.0.0.1:18080/advert"))
                .getNextStartedActivity();
        // An unknown category ignores the URL extra and forwards no document id.
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        assertFalse(other.hasExtra(ChronicleActivity.INFOR_ID));
    }
}
