/*
 * Starts each ad activity with or without a url extra, reads the URL its WebView was told to load
 * from Robolectric's record, then clicks close_button. closeOpensMain runs the main looper after
 * the click so the start request is recorded, then checks that MainActivity was asked for and that
 * the ad is finishing.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.branerix.aktyprawne.ads.SplashAdActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.push.PushMarketingAdActivity;

/** The ad screens load their page, and close opens the main screen. */
public class AdScreensTest extends AppTest {

    /**
     * No page is fetched: the test compares only the URL handed to the WebView.
     */
    private static final String PROMO = "http://127.0.0.1:18080/advert?promo=1";

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T start(Class<T> type, String url) {
        Intent intent = new Intent(app, type);
        // With null no url extra is put at all, which is the case the splash test covers.
        if (url != null) {
            intent.putExtra("url", url);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String loaded(Activity ad, int webView) {
        return shadowOf((WebView) ad.findViewById(webView)).getLastLoadedUrl();
    }

    private static void closeOpensMain(Activity ad) {
        ad.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void splashAdWithoutUrlLoadsTheAdvert() {
        // With a url it loads that (SplashRoutingTest's marketing push).
        SplashAdActivity ad = start(SplashAdActivity.class, null);
        // The expected URL is the api_base_url string followed directly by advert, with no
        // separator added by the test.
        assertEquals(app.getString(R.string.api_base_url) + "advert", loaded(ad, R.id.webView_ads));
        closeOpensMain(ad);
    }

    @Test
    public void pushAdLoadsItsUrl() {
        PushMarketingAdActivity ad = start(PushMarketingAdActivity.class, PROMO);
        assertEquals(PROMO, loaded(ad, R.id.webView_push));
        closeOpensMain(ad);
    }
}
