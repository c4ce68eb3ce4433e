/*
 * Runs the purchase path from the splash screen to a tap on a product, then the empty case.
 * Product ids saved in PreferencesStorage before start-up are emptied once the main screen is up,
 * and PurchaseActivity then lists two products with title, price and trial text. A tap is seen
 * through the analytics event it logs. With no products, the screen shows a message in place of
 * the list.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.buy.PurchaseActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.splash.SplashActivity;

/** Purchase through the billing stand-in, which answers unpaid. */
public class PurchaseTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesStorage storage = App.appComponent(app).tokenStorage();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void productsOfTheConfigAreListedAndATapStartsThePurchase() {
        // The seeded id never appears among the listed products, and the wait below checks that
        // the stored list is emptied after start-up.
        storage.skus(Collections.singletonList("aktyprawne.old"));
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        waitUntil(() -> storage.skus().isEmpty());

        main.findViewById(R.id.menu_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final PurchaseActivity purchase = follow(main, PurchaseActivity.class);
        final RecyclerView list = purchase.findViewById(R.id.purchase_list);
        // Rows appear later than the screen's setup, so the test waits for both rows before
        // reading their views.
        waitUntil(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("Dostęp na miesiąc", text(first, R.id.product_title));
        assertEquals("9,99 zł", text(first, R.id.product_price));
        assertEquals("7 dni za darmo, potem 19,99 zł miesięcznie", text(first, R.id.trial_description));
        assertEquals("Dostęp na rok", text(list.getChildAt(1), R.id.product_title));

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean started = false;
        // The analytics call is seen only through Robolectric's log capture, so every item under
        // that tag is searched for the month product's event; |= keeps a match once found.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            started |= item.msg.contains("buy_subscription item_name=aktyprawne.month");
        }
        assertTrue(started);
        // Starting a purchase leaves the stored product list empty.
        assertTrue(storage.skus().isEmpty());
    }

    @Test
    public void withoutStoredProductsNoneAreOffered() {
        final PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // With nothing stored, the header switches to no_products and the list is hidden.
        waitUntil(() -> purchase.getString(R.string.no_products)
                .equals(text(purchase.getWindow().getDecorView(), R.id.purchase_header)));
        assertEquals(View.GONE, purchase.findViewById(R.id.purchase_list).getVisibility());
    }
}
