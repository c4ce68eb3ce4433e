/*
 * Exercises the app's ContentManager against the Robolectric database and files: favourites and
 * visit history per document type, how the update flag of saveDocument treats an existing row,
 * stored HTML versus freshly fetched HTML, and a download cut off partway. The manager is taken
 * from a FavouritesFragment after the app component injects it, so the tests use the screens' own
 * wiring. Documents are seeded with the static saveDocument through store, and their lastEnterTime
 * sets the history order.
 */
package pl.branerix.aktyprawne.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.branerix.aktyprawne.AppTest;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.favs.FavouritesFragment;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.storage.StorageManager;
import pl.branerix.aktyprawne.storage.StorageManagerImpl;

public class ContentManagerImplTest extends AppTest {

    private ContentManager cm;

    @Before
    public void contentManagerOfTheApp() {
        FavouritesFragment fragment = new FavouritesFragment();
        App.appComponent(RuntimeEnvironment.getApplication()).inject(fragment);
        cm = fragment.contentManager;
    }

    @Test
    public void favouritesAndHistoryAreListedByDocumentType() {
        // Visit times 100, 300 and 200 make the ACTS history 1027 then 1001, newest first; 1027 is
        // marked and then unmarked, so it must drop out of the favourites.
        store("1001", "ACTS", "Kodeks cywilny", 100);
        store("1027", "ACTS", "Kodeks pracy", 300);
        store("2001", "OTHER", "I CSK 123/15", 200);
        cm.changeFav("1001", true);
        cm.changeFav("2001", true);
        cm.changeFav("1027", true);
        cm.changeFav("1027", false);

        assertEquals("[1001]", ids(cm.favs("ACTS").toBlocking().first()));
        assertEquals("[2001]", ids(cm.favs("OTHER").toBlocking().first()));
        assertFalse(cm.isFav("1027"));
        assertEquals("[1027, 1001]", ids(cm.fromHistory("ACTS").toBlocking().first()));
        assertEquals("[2001]", ids(cm.fromHistory("OTHER").toBlocking().first()));
        // a visit moves the document to the top; an unknown id is not added
        cm.updateVisitTime("1001");
        cm.updateVisitTime("1026");
        // The new visit of 1001 now outranks the 300 of 1027, and 1026 had no row to update, so
        // the list stays at two.
        assertEquals("[1001, 1027]", ids(cm.fromHistory("ACTS").toBlocking().first()));
    }

    @Test
    public void updateKeepsTheFavouriteDateAndSaveKeepsTheStoredRow() {
        store("1001", "ACTS", "Kodeks cywilny", 100);
        cm.changeFav("1001", true);
        // favTime is the moment of marking; the saves below must leave it unchanged.
        long favTime = cm.favTime("1001");
        assertTrue(favTime > 0);

        // With update true, the new title replaces the stored one while the favourite time is
        // kept.
        ContentManagerImpl.saveDocument(document("1001", "ACTS", "Kodeks cywilny (nowy)", 200), true);
        assertEquals(favTime, cm.favTime("1001"));
        assertEquals("Kodeks cywilny (nowy)", cm.fromHistory("ACTS").toBlocking().first().list.get(0).getTitle());

        // With update false, the existing row wins and the second title is discarded.
        ContentManagerImpl.saveDocument(document("1001", "ACTS", "Kodeks cywilny (stary)", 300), false);
        assertEquals("Kodeks cywilny (nowy)", cm.fromHistory("ACTS").toBlocking().first().list.get(0).getTitle());
        // an update of a document that was not stored is no favourite
        ContentManagerImpl.saveDocument(document("1027", "ACTS", "Kodeks pracy", 400), true);
        assertFalse(cm.isFav("1027"));
    }

    @Test
    public void storedHtmlIsServedAsStoredWhileTheApiInlinesTheCss() throws Exception {
        StorageManager storage = new StorageManagerImpl(RuntimeEnvironment.getApplication());
        // The stored page keeps its placeholder comment and a CSS file exists, yet unforced reads
        // must return the file exactly, with nothing inlined, for acts and other documents alike.
        Files.write(storage.cssFile().toPath(), "body { color: red; }\n".getBytes(StandardCharsets.UTF_8));
        String stored = "<html><head><!-- CSS PLACEHOLDER --></head><body>Kodeks cywilny</body></html>\n";
        Files.write(storage.documentFile("1001").toPath(), stored.getBytes(StandardCharsets.UTF_8));

        assertEquals(stored, cm.actsContentHtml("1001", false).toBlocking().first());
        assertEquals(stored, cm.docsContentHtml("1001", false).toBlocking().first());
        // forced, the act comes again from the API with the stylesheet already inlined
        String fresh = cm.actsContentHtml("1001", true).toBlocking().first();
        String css = new String(Files.readAllBytes(new File("stubs/data/api/act.css").toPath()), StandardCharsets.UTF_8);
        // The trimmed act.css text must follow the style tag directly, which tolerates a trailing
        // newline in the file.
        assertTrue(fresh.contains("<style type=\"text/css\">\n" + css.trim()));
        assertFalse(fresh.contains("<!-- CSS PLACEHOLDER -->"));
    }

    @Test
    public void aDownloadCutOffPartwayLeavesNoCachedCopy() throws Exception {
        StorageManager storage = new StorageManagerImpl(RuntimeEnvironment.getApplication());
        // A first fetch proves the id loads normally; deleting its file sends the next call back
        // to the network.
        cm.actsContentHtml("1001", false).toBlocking().first();
        assertTrue(storage.documentFile("1001").delete());
        // the body is announced as chunked, and the connection ends inside its first chunk
        String cut = "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n<html><body>Kodeks\n";
        try (Closeable fake = fakeServer(cut)) {
            // materialize turns the error into a notification, so first() returns it instead of
            // throwing.
            assertTrue(cm.actsContentHtml("1001", false).materialize().toBlocking().first().isOnError());
            // No partial file may remain, otherwise a later offline read would serve the cut body
            // as the document.
            assertFalse(storage.documentFile("1001").exists());
            assertTrue(cm.docsContentHtml("2001", false).materialize().toBlocking().first().isOnError());
            assertFalse(storage.documentFile("2001").exists());
        }
    }

    /**
     * Builds an unsaved Document with only the fields these tests read.
     */
    private static Document document(String id, String docType, String title, long lastEnterTime) {
        Document d = new Document();
        d.id = id;
        d.docType = docType;
        d.title = title;
        d.lastEnterTime = lastEnterTime;
        return d;
    }

    private static void store(String id, String docType, String title, long lastEnterTime) {
        // update false: a row already stored for the id is left as it is.
        ContentManagerImpl.saveDocument(document(id, docType, title, lastEnterTime), false);
    }

    /**
     * Renders the result's ids in list order, e.g. [1027, 1001], for one-line comparisons.
     */
    private static String ids(SearchResult result) {
        List<String> ids = new ArrayList<>();
        for (IDocument d : result.list) {
            ids.add(d.getId());
        }
        return ids.toString();
    }
}
