/*
 * Builds MainActivity in Robolectric and checks three things: where each drawer button and tile
 * leads, which search tabs the pager holds, and how the codes tile behaves offline. Each click is
 * followed by a run of the main looper, and the started intent is read from the activity's shadow.
 * The search tiles all open SearchActivity and differ only in the SEARCH_TYPE extra, which the
 * test pairs with each button.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pl.branerix.aktyprawne.about.AboutAppActivity;
import pl.branerix.aktyprawne.buy.PurchaseActivity;
import pl.branerix.aktyprawne.db.DbHelperImpl;
import pl.branerix.aktyprawne.forms.AdvancedSearchForm;
import pl.branerix.aktyprawne.forms.PredicateSearchForm;
import pl.branerix.aktyprawne.forms.SimpleSearchForm;
import pl.branerix.aktyprawne.login.LoginActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.search.SearchActivity;
import pl.branerix.aktyprawne.settings.SettingsActivity;

/** The main screen's drawer buttons, search tabs and tiles. */
public class MainScreenTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the intent started by the click, or null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> expected, Intent intent) {
        // Comparing class names checks the intent's target without starting it.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void drawerTabsAndTilesOpenTheirScreens() {
        MainActivity main = main();
        assertOpens(LoginActivity.class, click(main, R.id.menu_login));
        assertOpens(PurchaseActivity.class, click(main, R.id.menu_buy));
        assertOpens(AboutAppActivity.class, click(main, R.id.menu_about));
        assertOpens(SettingsActivity.class, click(main, R.id.settings));
        // Each pair is a button id and the SEARCH_TYPE it must send. A drawer entry and a tile for
        // the same list send the same type: 3 for codes, 6 for favs and 8 for the law chronicle.
        int[][] searches = {{R.id.menu_codes, 3}, {R.id.codes, 3}, {R.id.menu_favs, 6}, {R.id.favs, 6},
                {R.id.last_seen, 5}, {R.id.menu_law_chronicle, 8}, {R.id.law_chronicle, 8}};
        for (int[] search : searches) {
            Intent intent = click(main, search[0]);
            assertOpens(SearchActivity.class, intent);
            // A missing extra reads as 0, which matches none of the expected types.
            assertEquals(search[1], intent.getIntExtra(SearchActivity.SEARCH_TYPE, 0));
        }

        ViewPager pager = main.findViewById(R.id.search_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.with_title), pager.getAdapter().getPageTitle(0));
        assertEquals(main.getString(R.string.with_id), pager.getAdapter().getPageTitle(1));
        assertEquals(main.getString(R.string.with_predicate), pager.getAdapter().getPageTitle(2));
        // ViewPager keeps only the pages next to the current one, so moving to the third page
        // makes its form fragment exist before the fragments are collected.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Set<Class<?>> forms = new HashSet<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            forms.add(f.getClass());
        }
        // Set equality also fails if any other fragment class sits in the activity's fragment
        // manager.
        assertEquals(new HashSet<>(java.util.Arrays.asList(SimpleSearchForm.class, AdvancedSearchForm.class,
                PredicateSearchForm.class)), forms);
    }

    @Test
    public void codesOfflineOpenOnlyWhenCached() throws Exception {
        MainActivity main = main();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no network the codes tile starts nothing and shows the no_internet dialog instead.
        assertNull(click(main, R.id.codes));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.no_internet), message.getText().toString());

        Document code = new Document();
        code.id = "1001";
        code.isCode = true;
        // Storing one Document marked isCode is enough for the codes to open offline, this time
        // from the drawer entry.
        new DbHelperImpl(app).getCachedDao(Document.class).create(code);
        Intent intent = click(main, R.id.menu_codes);
        assertEquals(3, intent.getIntExtra(SearchActivity.SEARCH_TYPE, 0));
    }
}
