/*
 * Exercises the search screens end to end against the server the tests run, then the rules beneath
 * them. Forms on MainActivity start SearchActivity with type, phrase and field extras. Its tabs
 * are CoreSearchFragment lists, and the helpers read their RecyclerView rows, scrolling as they go
 * and so triggering paging. The rule tests call ApiManager directly to see when a token is
 * fetched, kept or dropped. They also check that a short page ends paging and that the year field
 * controls the number field. Results arrive later than the clicks, so checks wait on row counts,
 * and settle gives requests that must not happen time to show up.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.codes.CodesActivity;
import pl.branerix.aktyprawne.codes.CodesActivityFragment;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.forms.AdvancedSearchForm;
import pl.branerix.aktyprawne.forms.PredicateSearchForm;
import pl.branerix.aktyprawne.forms.SimpleSearchForm;
import pl.branerix.aktyprawne.history.HistoryFragment;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.search.AdvanceSearchJudgementsFragment;
import pl.branerix.aktyprawne.search.AdvanceSearchRegulationFragment;
import pl.branerix.aktyprawne.search.SearchActivity;
import pl.branerix.aktyprawne.search.SearchJudgementsFragment;
import pl.branerix.aktyprawne.search.SearchRegulationFragment;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

/**
 * The searches, the codes, recently viewed documents and the expired token, then the rules they
 * rest on: ApiManagerImpl's token handling, CoreSearchFragment's paging and the year rule of
 * AdvancedSearchForm.
 */
public class SearchTest extends AppTest {

    @Test
    public void titleSearchShowsActsAndJudgementsTabsAndRejectsAnEmptyField() {
        MainActivity main = main();
        // An empty phrase starts no search, so titleSearch returns null and the empty-field dialog
        // appears.
        SearchActivity search = titleSearch(main, "");
        assertNull(search);
        assertEquals(main.getString(R.string.field_cannot_be_empty), dialogMessage());

        search = titleSearch(main, "podatku");
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        // A title search has two tabs with acts first, and it echoes the phrase in quotes.
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.legal_acts), tabs.getTabAt(0).getText());
        assertEquals(main.getString(R.string.judgements), tabs.getTabAt(1).getText());
        assertEquals("\"podatku\"", ((TextView) search.findViewById(R.id.text_pharse_holder)).getText().toString());
        CoreSearchFragment acts = fragments(search, SearchRegulationFragment.class).get(0);
        CoreSearchFragment judgements = fragments(search, SearchJudgementsFragment.class).get(0);
        // 20 acts make a full page while the judgements have a single row, which the paging test
        // relies on too.
        waitUntil(() -> count(acts) == 20 && count(judgements) == 1);
        assertTrue(title(judgements, 0).contains("SK 39/19"));
    }

    @Test
    public void actSearchByPublicatorYearNumberAndPosition() {
        MainActivity main = main();
        View form = fragments(main, AdvancedSearchForm.class).get(0).getView();
        Spinner publicators = form.findViewById(R.id.search_spinner);
        // The publicator spinner gets its adapter only once the list arrives, so the form is not
        // used before that.
        waitUntil(() -> publicators.getAdapter() != null);
        assertEquals(2, publicators.getAdapter().getCount());
        // There are two publicators, and the first one is selected by default.
        assertEquals("Dziennik Ustaw", publicators.getSelectedItem());
        ((EditText) form.findViewById(R.id.search_year)).setText("1964");
        ((EditText) form.findViewById(R.id.search_number)).setText("16");
        ((EditText) form.findViewById(R.id.search_position)).setText("93");

        // Offline, submit shows no_internet and starts nothing, and the typed fields stay for the
        // retry below.
        setConnected(false);
        click(form.findViewById(R.id.search_submit));
        assertEquals(main.getString(R.string.no_internet), dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());

        setConnected(true);
        click(form.findViewById(R.id.search_submit));
        SearchActivity search = follow(main, SearchActivity.class);
        CoreSearchFragment acts = fragments(search, AdvanceSearchRegulationFragment.class).get(0);
        waitUntil(() -> count(acts) == 1);
        // The header joins the publicator, year, number and position with dots after a leading
        // space.
        assertEquals(" Dziennik Ustaw.1964.16.93", text(acts, R.id.text_pharse_holder));
        assertTrue(title(acts, 0).contains("Kodeks cywilny"));
    }

    @Test
    public void judgementSearchByPublicatorAndSignature() {
        MainActivity main = main();
        ((ViewPager) main.findViewById(R.id.search_pager)).setCurrentItem(2);
        idle();
        View form = fragments(main, PredicateSearchForm.class).get(0).getView();
        Spinner publicators = form.findViewById(R.id.search_spinner);
        waitUntil(() -> publicators.getAdapter() != null);
        assertEquals(2, publicators.getAdapter().getCount());
        assertEquals("Sąd Najwyższy", publicators.getSelectedItem());
        ((EditText) form.findViewById(R.id.signature)).setText("I CSK");
        click(form.findViewById(R.id.search_submit));

        SearchActivity search = follow(main, SearchActivity.class);
        CoreSearchFragment judgements = fragments(search, AdvanceSearchJudgementsFragment.class).get(0);
        waitUntil(() -> count(judgements) == 2);
        // Here the header is the court and the signature, again after a leading space. Both
        // matching judgements are listed in order.
        assertEquals(" Sąd Najwyższy.I CSK", text(judgements, R.id.text_pharse_holder));
        assertTrue(title(judgements, 0).contains("I CSK 123/15"));
        assertTrue(title(judgements, 1).contains("I CSK 456/19"));
    }

    @Test
    public void codesAreListedCachedAndListedOffline() {
        MainActivity main = main();
        setConnected(false);
        // The first offline tap on codes, before any are cached, is refused like the other
        // searches.
        click(main.findViewById(R.id.codes));
        assertEquals(main.getString(R.string.no_internet), dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());

        setConnected(true);
        click(main.findViewById(R.id.codes));
        SearchActivity search = follow(main, SearchActivity.class);
        CoreSearchFragment codes = fragments(search, CodesActivityFragment.class).get(0);
        waitUntil(() -> count(codes) == 3);

        setConnected(false);
        click(main.findViewById(R.id.codes));
        // Once the list has been loaded online, the same offline tap starts SearchActivity because
        // the codes are now stored.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // CodesActivity is built on its own to check that the stored list of three codes is shown
        // with no connection.
        CodesActivity offline = Robolectric.buildActivity(CodesActivity.class).setup().get();
        CoreSearchFragment cached = fragments(offline, CodesActivityFragment.class).get(0);
        waitUntil(() -> count(cached) == 3);
        assertTrue(title(cached, 0).contains("Kodeks cywilny"));
    }

    @Test
    public void recentlyViewedListsStoredDocumentsNewestFirst() {
        // Each open waits until the document's HTML file is written and shown, so the three end up
        // stored in this order.
        open("1001", DocumentActivity.DocumentType.REGULATION);
        open("1027", DocumentActivity.DocumentType.REGULATION);
        open("2001", DocumentActivity.DocumentType.JUDGEMENT);
        // Listing the codes stores 1026 too, but without its text it is not offline.
        CoreSearchFragment codes = fragments(searchActivity(3, null), CodesActivityFragment.class).get(0);
        waitUntil(() -> count(codes) == 3);

        // Type 5 is the recently viewed list, with one tab for acts and one for judgements.
        List<HistoryFragment> tabs = fragments(searchActivity(5, null), HistoryFragment.class);
        // The acts tab shows two acts and the judgements tab one judgement; the code stored only
        // by the listing is left out.
        waitUntil(() -> count(tabs.get(0)) == 2 && count(tabs.get(1)) == 1);
        // Newest first: the act opened last comes first, then the one opened before it.
        assertTrue(title(tabs.get(0), 0).contains("Kodeks pracy"));
        assertTrue(title(tabs.get(0), 1).contains("Kodeks cywilny"));
        assertTrue(title(tabs.get(1), 0).contains("I CSK 123/15"));
    }

    @Test
    public void anExpiredTokenIsDroppedAndTheSearchRepeated() {
        MainActivity main = main();
        Spinner publicators = fragments(main, AdvancedSearchForm.class).get(0).getView().findViewById(R.id.search_spinner);
        waitUntil(() -> publicators.getAdapter() != null);
        // Waiting for the publicators means a valid token is stored before the server expires it.
        String token = App.appComponent(main).tokenStorage().currentToken();
        server().expireTokens();

        SearchActivity search = titleSearch(main, "podatku");
        CoreSearchFragment acts = fragments(search, SearchRegulationFragment.class).get(0);
        CoreSearchFragment judgements = fragments(search, SearchJudgementsFragment.class).get(0);
        waitUntil(() -> count(acts) == 20 && count(judgements) == 1);
        // The search still gives full results and the stored token differs, so the expired one was
        // dropped and a new one fetched.
        assertNotEquals(token, App.appComponent(main).tokenStorage().currentToken());
    }

    // ---- rules ----

    @Test
    public void apiManagerFetchesAMissingTokenAndRepeatsOnlyAfterA401() {
        PreferencesStorage tokens = App.appComponent(RuntimeEnvironment.getApplication()).tokenStorage();
        // A fresh app starts with no token, and the first request must fetch one.
        assertTrue(TextUtils.isEmpty(tokens.currentToken()));
        CoreSearchFragment codes = fragments(searchActivity(3, null), CodesActivityFragment.class).get(0);
        waitUntil(() -> count(codes) == 3);
        String token = tokens.currentToken();
        assertFalse(TextUtils.isEmpty(token));
        ApiManager api = codes.apiManager;
        api.codes().toBlocking().first();
        // A call made while a token is held reuses it instead of fetching another.
        assertEquals(token, tokens.currentToken());

        // An array holds the counter because a lambda cannot assign a captured local variable.
        int[] repeats = {0};
        ApiManager.ApiFallback fallback = () -> repeats[0]++;
        Throwable notFound = error(api.act("9999"));
        assertEquals(404, ((HttpException) notFound).code());
        // A 404 is not about the token: verify returns false, keeps the token and never calls the
        // fallback.
        assertFalse(api.verify(notFound, fallback));
        assertEquals(token, tokens.currentToken());
        assertEquals(0, repeats[0]);

        server().expireTokens();
        Throwable expired = error(api.codes());
        // After the server expires tokens the call fails. verify then returns true, empties the
        // stored token and calls the fallback exactly once.
        assertTrue(api.verify(expired, fallback));
        assertEquals("", tokens.currentToken());
        assertEquals(1, repeats[0]);
        // The next call then fetches a fresh token and succeeds with the three codes.
        assertEquals(3, api.codes().toBlocking().first().list.size());
        assertFalse(TextUtils.isEmpty(tokens.currentToken()));
        assertNotEquals(token, tokens.currentToken());
    }

    @Test
    public void aFullPageLoadsTheNextOneAndAShortPageStops() {
        SearchActivity search = searchActivity(1, "podatku");
        CoreSearchFragment acts = fragments(search, SearchRegulationFragment.class).get(0);
        CoreSearchFragment judgements = fragments(search, SearchJudgementsFragment.class).get(0);
        waitUntil(() -> count(acts) == 20 && count(judgements) == 1);
        // Scrolling to the end of a full page loads the next one; the end of a short page loads nothing.
        title(acts, 19);
        waitUntil(() -> count(acts) == 24);
        assertTrue(title(acts, 23).contains("podatku"));
        // The judgements tab holds one row, short of a page, so scrolling to it must load nothing
        // during settle. The act count also stays at 24 because its second page was short.
        title(judgements, 0);
        settle();
        assertEquals(24, count(acts));
        assertEquals(1, count(judgements));
    }

    @Test
    public void aYearFrom2012DisablesAndClearsTheNumber() {
        MainActivity main = main();
        View form = fragments(main, AdvancedSearchForm.class).get(0).getView();
        waitUntil(() -> ((Spinner) form.findViewById(R.id.search_spinner)).getAdapter() != null);
        EditText year = form.findViewById(R.id.search_year);
        EditText number = form.findViewById(R.id.search_number);
        number.setText("16");
        // 2011 leaves the number as typed.
        year.setText("2011");
        assertTrue(number.isEnabled());
        assertEquals("16", number.getText().toString());
        // From 2012 on, the number field is disabled and emptied.
        year.setText("2012");
        assertFalse(number.isEnabled());
        assertEquals("", number.getText().toString());
        // Three digits, or a letter o among the digits, is not read as such a year, so the field
        // is enabled again.
        year.setText("201");
        assertTrue(number.isEnabled());
        year.setText("2013");
        assertFalse(number.isEnabled());
        year.setText("2o13");
        assertTrue(number.isEnabled());

        // A number typed before such a year is not sent.
        number.setText("16");
        year.setText("2016");
        click(form.findViewById(R.id.search_submit));
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(2016, sent.getIntExtra(SearchActivity.SEARCH_YEAR, 0));
        // SEARCH_YEAR carries 2016, while SEARCH_NUMBER carries -1 instead of 16.
        assertEquals(-1, sent.getIntExtra(SearchActivity.SEARCH_NUMBER, 0));
    }

    @Test
    public void pagingGoesOnAfterTheListViewIsRebuiltAndARefreshDropsThePageLoading() throws Exception {
        SearchActivity search = searchActivity(1, "podatku");
        CoreSearchFragment acts = fragments(search, SearchRegulationFragment.class).get(0);
        waitUntil(() -> count(acts) == 20);
        String first = title(acts, 0);
        FragmentManager pages = acts.getFragmentManager();
        // While fakeServer(null) is in place, the end-of-page scroll starts a request, and detach
        // tears down the fragment's view before that request completes.
        try (Closeable fake = fakeServer(null)) {
            title(acts, 19);
            pages.beginTransaction().detach(acts).commitNow();
        }
        // With the server restarted and the view rebuilt, scrolling to row 19 must still load the
        // next page, so the earlier load does not stop paging.
        restartServer();
        pages.beginTransaction().attach(acts).commitNow();
        title(acts, 19);
        waitUntil(() -> count(acts) == 24);

        // the next page is on its way when the list is pulled down
        SearchActivity again = searchActivity(1, "podatku");
        CoreSearchFragment list = fragments(again, SearchRegulationFragment.class).get(0);
        waitUntil(() -> count(list) == 20);
        title(list, 19);
        // The RecyclerView's parent is the pull-to-refresh layout.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) list(list.getView()).getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        settle();
        // The refreshed list still starts with the first search row, so the page that was on its
        // way was dropped rather than added to the reloaded list.
        assertEquals(first, title(list, 0));
    }

    @Test
    public void aFormSubmittedOrLeftBeforeItsPublicatorsLoad() throws Exception {
        // Exceptions thrown on the main thread are gathered here. Comparing the list's text with
        // "[]" shows any crash in the failure message.
        List<Throwable> crashes = mainThreadCrashes();
        try (Closeable fake = fakeServer(null)) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            for (Class<? extends Fragment> form : new Class[] {AdvancedSearchForm.class, PredicateSearchForm.class}) {
                ((ViewPager) main.findViewById(R.id.search_pager)).setCurrentItem(form == AdvancedSearchForm.class ? 1 : 2);
                idle();
                // Submitting before the publicators load starts nothing and shows no_internet.
                click(fragments(main, form).get(0).getView().findViewById(R.id.search_submit));
                assertNull(shadowOf(main).getNextStartedActivity());
                assertEquals(main.getString(R.string.no_internet), dialogMessage());
            }
            // The activity is destroyed with requests still pending, then settled after the fake
            // server closes, to check that late answers cause no crash.
            controller.pause().stop().destroy();
        }
        settle();
        assertEquals("[]", crashes.toString());
    }

    // ---- helpers ----

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets work posted during setup run before the caller touches the screen.
        idle();
        return main;
    }

    /** Types the text into the title form and presses its button; returns the search opened, if any. */
    private static SearchActivity titleSearch(MainActivity main, String text) {
        View form = fragments(main, SimpleSearchForm.class).get(0).getView();
        ((EditText) form.findViewById(R.id.search_view_input)).setText(text);
        click(form.findViewById(R.id.search_view_button));
        // peek leaves the started intent in the queue for follow, and a null peek means the form
        // refused the search.
        return shadowOf(main).peekNextStartedActivity() == null ? null : follow(main, SearchActivity.class);
    }

    /** SearchActivity started as MainActivity starts it for a tile or a title search. */
    private static SearchActivity searchActivity(int type, String phrase) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.SEARCH_TYPE, type).putExtra(SearchActivity.SEARCH_PHARSE, phrase);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Opens the document as a search result tap does and waits until it is shown and stored. */
    private static void open(String id, DocumentActivity.DocumentType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class)
                .putExtra(DocumentActivity.DOCUMENT_ID, id)
                .putExtra(DocumentActivity.DOCUMENT_TYPE, type.ordinal());
        Activity document = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
        WebView web = document.findViewById(R.id.webView);
        File text = new File(document.getFilesDir(), id + ".html");
        // A document counts as opened only once the file is stored and the WebView has been given
        // its content.
        waitUntil(() -> text.exists() && shadowOf(web).getLastLoadDataWithBaseURL() != null);
        settle();
    }

    /** The fragments of that type in the activity, the search tabs' pages included. */
    private static <F extends Fragment> List<F> fragments(FragmentActivity activity, Class<F> type) {
        List<F> found = new ArrayList<>();
        // The search tabs are child fragments, hence the recursion below.
        add(activity.getSupportFragmentManager().getFragments(), type, found);
        return found;
    }

    private static <F extends Fragment> void add(List<Fragment> fragments, Class<F> type, List<F> found) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
            // Recurses into each fragment's children whether or not the fragment itself matched,
            // so nested matches are added after their parent.
            add(f.getChildFragmentManager().getFragments(), type, found);
        }
    }

    private static RecyclerView list(View view) {
        // Depth-first search for the first RecyclerView under the view, returning null when there
        // is none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int count(Fragment f) {
        // Throws if the fragment's view holds no RecyclerView or its adapter is not set yet.
        return list(f.getView()).getAdapter().getItemCount();
    }

    /** The title shown in the given row. */
    private static String title(Fragment f, int position) {
        RecyclerView list = list(f.getView());
        // Robolectric runs no layout pass on its own, so after scrolling the list is measured and
        // laid out at a fixed 480 by 800 to create the holder for that row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // When the position is the list's last row, this scroll also reaches the end, which the
        // paging tests use to ask for the next page.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.document_title)).getText().toString();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets a request that should not happen have its time. */
    private static void settle() {
        // 25 rounds of idling with a 20 ms sleep each give background work about half a second.
        for (int i = 0; i < 25; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the wait fails the test.
                throw new AssertionError(e);
            }
        }
    }

    private static Throwable error(Observable<?> call) {
        // materialize turns the failure into a notification that can be read without catching an
        // exception; getThrowable is null if the call emitted a value instead.
        return call.materialize().toBlocking().first().getThrowable();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means an active Wi-Fi network in state CONNECTED, and disconnected means no
        // active network at all.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
