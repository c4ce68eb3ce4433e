/*
 * Runs DocumentActivity end to end under Robolectric against the stub API: opening free and paid
 * search results, offline access to stored documents, favourites set from the page bridge and from
 * the menu, replacement of an outdated stored copy, and the error path. Tests reach a document
 * either by tapping a row of a SearchActivity tab, using page, list, title and tap to find it, or
 * directly with open, which builds the intent as the search screen sends it. Content arrives
 * asynchronously, so the helpers poll with waitUntil: html waits for the WebView's page, inHistory
 * for the history row, tap for the row to be bound. History, favourites and stored files carry
 * over within a test, so its later steps depend on the earlier ones.
 */
package pl.branerix.aktyprawne.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pl.branerix.aktyprawne.AppTest;
import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.buy.PurchaseActivity;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.content.ContentManagerImpl;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.login.LoginActivity;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.model.RelatedCounter;
import pl.branerix.aktyprawne.model.TOCEntry;
import pl.branerix.aktyprawne.search.SearchActivity;
import pl.branerix.aktyprawne.search.SearchVH;

/** Opening a document from the results, and favourites. */
public class DocumentActivityTest extends AppTest {

    @Test
    public void freeResultOpensDocumentAndStoresIt() throws Exception {
        SearchActivity search = search("Kodeks cywilny");
        tap(page(search, 0), "Kodeks cywilny");
        DocumentActivity doc = follow(search, DocumentActivity.class);
        // The loaded page must carry the served stylesheet inline in a style tag, compared on the
        // trimmed file text.
        String html = html(doc);
        String css = new String(Files.readAllBytes(new File("stubs/data/api/act.css").toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("<style type=\"text/css\">\n" + css.trim()));
        assertTrue(html.contains("<section class=\"unit\" id=\"103\">"));
        ContentManager cm = doc.contentManager;
        // The history write happens in the background; waiting for it ensures the visit was
        // recorded before the stored data is read.
        waitUntil(() -> inHistory(cm, "1001", SearchActivity.DOC_TYPE_ACTS));
        List<TOCEntry> toc = cm.toc("1001").toBlocking().first();
        // The stub's table of contents has one root, 101, with two children.
        assertEquals(1, toc.size());
        assertEquals(Integer.valueOf(101), toc.get(0).id);
        assertEquals(2, toc.get(0).children.size());
        List<RelatedCounter> related = cm.relatedDocsInfo("1001").toBlocking().first();
        assertEquals(1, related.size());
        assertEquals("judgements", related.get(0).apiId);
        assertEquals(Integer.valueOf(3), related.get(0).count);
        assertTrue(doc.storageManager.documentFile("1001").exists());
        // the page has loaded: the spinner goes and the favourite bridge is connected
        View progress = doc.findViewById(R.id.webView_progress);
        // The spinner stays visible until onPageFinished runs; finishPage calls it by hand, after
        // which the page must get the script that hooks favChange to loadAndroid.
        assertEquals(View.VISIBLE, progress.getVisibility());
        finishPage(doc);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("javascript:document.addEventListener('favChange',loadAndroid)", shadowOf(doc.webView).getLastLoadedUrl());
    }

    @Test
    public void paidResultAsksForAccessAndOpensAfterLogin() {
        // This phrase finds a paid act; without access a tap starts nothing and shows a dialog
        // whose cancel, buy and login choices are tried in turn below.
        SearchActivity search = search("osób fizycznych");
        CoreSearchFragment acts = page(search, 0);
        tap(acts, "1991 r. o podatku dochodowym od osób fizycznych");
        // Null proves the tap was stopped before any navigation.
        assertNull(shadowOf(search).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.dialog_cancel));
        assertFalse(dialog.isShowing());

        tap(acts, "1991 r. o podatku dochodowym od osób fizycznych");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy));
        follow(search, PurchaseActivity.class);

        tap(acts, "1991 r. o podatku dochodowym od osób fizycznych");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login));
        final LoginActivity login = follow(search, LoginActivity.class);
        ((TextView) login.findViewById(R.id.email)).setText("jan@example.pl");
        ((TextView) login.findViewById(R.id.password)).setText("tajne123");
        click(login.findViewById(R.id.email_sign_in_button));
        // The login screen finishing is taken as a successful sign-in against the stub.
        waitUntil(() -> login.isFinishing());

        // With the session in place, the same tap now opens the document directly.
        tap(acts, "1991 r. o podatku dochodowym od osób fizycznych");
        DocumentActivity doc = follow(search, DocumentActivity.class);
        assertTrue(html(doc).contains("<section class=\"unit\" id=\"132\">"));
    }

    @Test
    public void offlineOnlyStoredResultsOpen() {
        // Opening Kodeks cywilny while online stores its copy; then a null active network makes
        // the app offline.
        SearchActivity search = search("Kodeks");
        CoreSearchFragment acts = page(search, 0);
        tap(acts, "Kodeks cywilny");
        html(follow(search, DocumentActivity.class));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Kodeks pracy was never opened, so offline it only brings up the no_document_for_offline
        // dialog.
        tap(acts, "Kodeks pracy");
        assertNull(shadowOf(search).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(search.getString(R.string.no_document_for_offline), message.getText().toString());

        // The document stored before still opens offline.
        tap(acts, "Kodeks cywilny");
        DocumentActivity doc = follow(search, DocumentActivity.class);
        assertTrue(html(doc).contains("Kodeks cywilny"));
    }

    @Test
    public void favouritesMarkedInDocumentAreListedByType() throws Exception {
        DocumentActivity judgement = open("2001", DocumentActivity.DocumentType.JUDGEMENT);
        ContentManager cm = judgement.contentManager;
        waitUntil(() -> inHistory(cm, "2001", SearchActivity.DOC_TYPE_OTHER));
        // the page's own button reaches the app through the "Android" bridge
        Object bridge = shadowOf(judgement.webView).getJavascriptInterface("Android");
        Method changeFav = bridge.getClass().getMethod("changeFav", boolean.class);
        changeFav.setAccessible(true);
        changeFav.invoke(bridge, true);
        // The change is saved asynchronously, so the check polls.
        waitUntil(() -> cm.isFav("2001"));

        DocumentActivity act = open("1001", DocumentActivity.DocumentType.REGULATION);
        DocumentActivity other = open("1027", DocumentActivity.DocumentType.REGULATION);
        waitUntil(() -> inHistory(cm, "1001", SearchActivity.DOC_TYPE_ACTS) && inHistory(cm, "1027", SearchActivity.DOC_TYPE_ACTS));
        // The menu toggles the favourite and reports the new state to the page through
        // setIsFavorite.
        assertTrue(shadowOf(act).clickMenuItem(R.id.action_favourite));
        assertEquals("javascript:setIsFavorite(true)", shadowOf(act.webView).getLastLoadedUrl());
        // marked twice is unmarked again
        assertTrue(shadowOf(other).clickMenuItem(R.id.action_favourite));
        assertTrue(shadowOf(other).clickMenuItem(R.id.action_favourite));

        // The favourites screen is opened with search type 6; tab 0 must list only act 1001, as
        // 1027 was unmarked again, and tab 1 only judgement 2001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, 6);
        SearchActivity favs = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        CoreSearchFragment acts = page(favs, 0), others = page(favs, 1);
        // Exactly one row per tab, and it must be bound before title can read it.
        waitUntil(() -> list(acts).getAdapter().getItemCount() == 1 && list(others).getAdapter().getItemCount() == 1);
        assertTrue(title(acts, 0).contains("Kodeks cywilny"));
        assertTrue(title(others, 0).contains("I CSK 123/15"));
    }

    @Test
    public void newerServerVersionReplacesTheStoredCopyAndKeepsTheFavourite() throws Exception {
        DocumentActivity first = open("1001", DocumentActivity.DocumentType.REGULATION);
        ContentManager cm = first.contentManager;
        waitUntil(() -> inHistory(cm, "1001", SearchActivity.DOC_TYPE_ACTS));
        // Marking records favTime, which the replacement of the stored copy must keep.
        shadowOf(first).clickMenuItem(R.id.action_favourite);
        long favTime = cm.favTime("1001");
        assertTrue(favTime > 0);
        // the stored copy is a second older than the server's version (lastModTimestamp, in seconds)
        Document stale = new Document();
        stale.id = "1001";
        stale.docType = SearchActivity.DOC_TYPE_ACTS;
        stale.title = "old copy";
        // update true rewrites the row but keeps its favourite flag, so only the title and file
        // become stale.
        ContentManagerImpl.saveDocument(stale, true);
        File file = first.storageManager.documentFile("1001");
        Files.write(file.toPath(), "old copy".getBytes(StandardCharsets.UTF_8));
        // setLastModified works in milliseconds, hence the scaling of the seconds value by 1000.
        assertTrue(file.setLastModified(1696204800L * 1000 - 1000));

        // Reopening must find the file outdated, load the server copy and rewrite the history
        // title, while the favourite time stays the same.
        DocumentActivity second = open("1001", DocumentActivity.DocumentType.REGULATION);
        assertTrue(html(second).contains("Kodeks cywilny"));
        waitUntil(() -> cm.fromHistory(SearchActivity.DOC_TYPE_ACTS).toBlocking().first().list.get(0).getTitle().contains("Kodeks"));
        assertEquals(favTime, cm.favTime("1001"));
    }

    @Test
    public void documentThatCannotBeLoadedShowsTheError() {
        // No DOCUMENT_TYPE extra is sent, and id 1999 cannot be loaded from the stub; the test
        // expects the no_internet dialog, a hidden spinner and no page handed to the WebView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class);
        intent.putExtra(DocumentActivity.DOCUMENT_ID, "1999");
        DocumentActivity doc = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(doc.getString(R.string.no_internet), message.getText().toString());
        assertEquals(View.GONE, doc.findViewById(R.id.webView_progress).getVisibility());
        assertNull(shadowOf(doc.webView).getLastLoadDataWithBaseURL());
    }

    // ---- helpers ----

    static SearchActivity search(String phrase) {
        // Search type 1 with a phrase gives the two-tab results; these tests use tab 0 for acts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, 1);
        intent.putExtra(SearchActivity.SEARCH_PHARSE, phrase);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Opens a document as SearchActivity.gotoDocument sends it, and waits for its page. */
    static DocumentActivity open(String id, DocumentActivity.DocumentType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class);
        intent.putExtra(DocumentActivity.DOCUMENT_ID, id);
        // The type is sent as its ordinal, so reordering DocumentType changes what the activity
        // receives.
        intent.putExtra(DocumentActivity.DOCUMENT_TYPE, type.ordinal());
        DocumentActivity doc = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
        // Blocks until the page reaches the WebView, so callers can use the activity at once.
        html(doc);
        return doc;
    }

    static String html(DocumentActivity doc) {
        // The shadow records the last loadDataWithBaseURL call; its data field is the HTML handed
        // to the WebView.
        waitUntil(() -> shadowOf(doc.webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(doc.webView).getLastLoadDataWithBaseURL().data;
    }

    /** Android calls this once the WebView has rendered the page. */
    static void finishPage(DocumentActivity doc) {
        shadowOf(doc.webView).getWebViewClient().onPageFinished(doc.webView, "about:blank");
    }

    /**
     * Reads one type's history synchronously and looks for the id; false lets waitUntil keep
     * polling.
     */
    static boolean inHistory(ContentManager cm, String id, String docType) {
        for (IDocument d : cm.fromHistory(docType).toBlocking().first().list) {
            if (d.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran; idling the main looper then
        // runs what the click posted, such as dialogs or activity starts.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of the given tab of a two-tab SearchActivity. */
    static CoreSearchFragment page(Activity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Fragment f = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return (CoreSearchFragment) f;
    }

    static RecyclerView list(CoreSearchFragment fragment) {
        // The fragment's recyclerView field holds a container whose first child is the swipe
        // layout; the real RecyclerView is searched among that layout's children, which must
        // include one.
        ViewGroup swipe = (ViewGroup) fragment.recyclerView.getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    static String title(CoreSearchFragment fragment, int position) {
        // Only bound rows have a view holder; callers must ensure the row at this position is laid
        // out.
        SearchVH row = (SearchVH) list(fragment).findViewHolderForAdapterPosition(position);
        return row.documentTitle.getText().toString();
    }

    /** Waits for a row whose title holds the text and taps it. */
    static void tap(CoreSearchFragment fragment, String text) {
        // Single-cell array so the lambda can hand the found position out.
        final int[] position = {-1};
        waitUntil(() -> {
            RecyclerView list = list(fragment);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Rows not yet bound are skipped, and the condition is retried until the adapter
                // and layout catch up with the loaded results.
                if (list.findViewHolderForAdapterPosition(i) != null && title(fragment, i).contains(text)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Clicks the row's container view, the same view a user would tap.
        click(((SearchVH) list(fragment).findViewHolderForAdapterPosition(position[0])).container);
    }
}
