/*
 * Walks the chronicle screens against the stub API server: the chronicle list, one chronicle's
 * sections, a section's details, and back. Each step waits with waitUntil, since lists fill only
 * after replies reach the main looper. The last two tests cover failures: an unknown id ends in
 * the no_internet toast, and a request held unanswered until the activity is destroyed must crash
 * nothing.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.Closeable;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.branerix.aktyprawne.chronicle.ChronicleActivity;
import pl.branerix.aktyprawne.search.SearchActivity;

/** The law chronicle list, one chronicle's sections, a section's details. */
public class ChronicleTest extends AppTest {

    @Test
    public void listOpensChronicleWhoseSectionShowsItsHtmlAndBackReturns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, 8);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The list widget wraps its RecyclerView, so recycler() searches the view tree for it;
        // final lets the lambda below capture it.
        final RecyclerView chronicles = recycler(search.findViewById(R.id.chronicle_recycler_view));
        waitUntil(() -> chronicles.getChildCount() == 3);
        // newest first: 43, 42, 41
        TextView second = chronicles.getChildAt(1).findViewById(R.id.document_title);
        assertTrue(second.getText().toString().startsWith("Kronika prawa nr 42/2023 z "));
        // Index 1 is the 42 chronicle, whose title was checked above.
        click(chronicles.getChildAt(1));

        final ChronicleActivity chronicle = follow(search, ChronicleActivity.class);
        final RecyclerView sections = chronicle.findViewById(R.id.chronicle_sections);
        waitUntil(() -> sections.getChildCount() == 2);
        assertEquals("Kronika prawa nr 42/2023", text(chronicle, R.id.chronicle_title));
        // Each section row is itself a TextView, so the row's text is the section name.
        assertEquals("Orzecznictwo", ((TextView) sections.getChildAt(1)).getText().toString());
        // The section opens in the same activity: title and content views appear in place of the
        // list.
        click(sections.getChildAt(1));

        assertEquals("Orzecznictwo", text(chronicle, R.id.title));
        WebView content = chronicle.findViewById(R.id.content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("(III CZP 45/17)"));

        chronicle.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chronicle.findViewById(R.id.content));
        // The list is looked up again rather than through sections, since after back it need not
        // be the same view.
        waitUntil(() -> ((RecyclerView) chronicle.findViewById(R.id.chronicle_sections)).getChildCount() == 2);
        assertEquals("Kronika prawa nr 42/2023", text(chronicle, R.id.chronicle_title));
    }

    @Test
    public void unknownChronicleShowsTheErrorAndNoSections() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChronicleActivity.class);
        intent.putExtra(ChronicleActivity.INFOR_ID, "KP-1999-1");
        ChronicleActivity chronicle = Robolectric.buildActivity(ChronicleActivity.class, intent).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(chronicle.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // With the request failed, the title stays empty and no adapter is ever set.
        assertEquals("", text(chronicle, R.id.chronicle_title));
        assertNull(((RecyclerView) chronicle.findViewById(R.id.chronicle_sections)).getAdapter());
    }

    @Test
    public void listLeftBeforeItArrivesStaysQuiet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, 8);
        List<Throwable> crashes = mainThreadCrashes();
        // With a null reply the request hangs; closing the fake server ends the held connection
        // only after the activity is destroyed, so any late error lands on a destroyed activity.
        try (Closeable fake = fakeServer(null)) {
            Robolectric.buildActivity(SearchActivity.class, intent).setup().pause().stop().destroy();
        }
        // About 500 ms of idling (25 passes of 20 ms) gives a late callback time to reach the main
        // looper and be recorded.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Comparing toString with [] puts any recorded throwable into the failure message.
        assertEquals("[]", crashes.toString());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The RecyclerView inside the list widget. */
    private static RecyclerView recycler(View view) {
        // Depth-first: returns the first RecyclerView found, or null when the subtree has none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
