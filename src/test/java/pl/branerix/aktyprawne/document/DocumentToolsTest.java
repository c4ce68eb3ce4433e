/*
 * Drives the document screen's tools under Robolectric: the table of contents, the
 * related-documents counter, the text-size picker and find-in-page. Each test opens an act through
 * helpers shared with DocumentActivityTest, works its menu items or views, then checks what comes
 * out. That may be the result handed back to DocumentActivity, the next started screen, the size
 * kept in tokenStorage, the WebView's zoom, or the calls that reach the WebView's engine. Work
 * that finishes later is awaited with waitUntil before any child row is read.
 */
package pl.branerix.aktyprawne.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.branerix.aktyprawne.document.DocumentActivityTest.click;
import static pl.branerix.aktyprawne.document.DocumentActivityTest.inHistory;
import static pl.branerix.aktyprawne.document.DocumentActivityTest.list;
import static pl.branerix.aktyprawne.document.DocumentActivityTest.open;
import static pl.branerix.aktyprawne.document.DocumentActivityTest.title;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import pl.branerix.aktyprawne.AppTest;
import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.document.related.RelatedDocumentsActivity;
import pl.branerix.aktyprawne.document.related.RelatedFragment;
import pl.branerix.aktyprawne.document.table_of_contents.TOCActivity;
import pl.branerix.aktyprawne.search.SearchActivity;

/** Table of contents, related documents, text size and search in the document. */
public class DocumentToolsTest extends AppTest {

    @Test
    public void tocExpandsAndReturnsTheTappedEntryToScrollTo() {
        // stored returns only once the act is in the history.
        DocumentActivity doc = stored("1001");
        assertTrue(shadowOf(doc).clickMenuItem(R.id.action_toc));
        // Robolectric does not start the TOC screen itself, so the test builds it from the intent
        // the document asked to start for a result; the same request is matched again by
        // receiveResult below.
        Intent request = shadowOf(doc).getNextStartedActivityForResult().intent;
        TOCActivity toc = Robolectric.buildActivity(TOCActivity.class, request).setup().get();
        ExpandableListView list = toc.findViewById(R.id.toc_list);
        // Before expanding, the list shows a single row, the one top-level group.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Księga pierwsza", text(list.getChildAt(0), R.id.toc_entry_symbol));

        click(list.getChildAt(0).findViewById(R.id.expand_group));
        assertTrue(list.isGroupExpanded(0));
        // After expanding, the group and its two children make three rows; flat position 2 is the
        // second child, "Osoby".
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Osoby", text(list.getChildAt(2), R.id.toc_entry_title));
        list.performItemClick(list.getChildAt(2), 2, 0);

        assertTrue(toc.isFinishing());
        Intent result = shadowOf(toc).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(toc).getResultCode());
        // The tapped entry's id comes back as the ANCHOR extra.
        assertEquals("106", result.getStringExtra(DocumentActivity.ANCHOR));
        shadowOf(doc).receiveResult(request, Activity.RESULT_OK, result);
        // The document applies the anchor by loading a javascript: URL that scrolls the element
        // with that id into view, which the shadow records as the last loaded URL.
        assertEquals("javascript:document.getElementById('106').scrollIntoView()", shadowOf(doc.webView).getLastLoadedUrl());
    }

    @Test
    public void relatedCounterOpensTheRelatedSearch() {
        DocumentActivity doc = stored("1001");
        assertTrue(shadowOf(doc).clickMenuItem(R.id.action_related));
        RelatedDocumentsActivity related = follow(doc, RelatedDocumentsActivity.class);
        RecyclerView list = related.findViewById(R.id.related_list);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Orzeczenia", text(list.getChildAt(0), R.id.related_item_title));
        // The counter of 3 matches the three results awaited in the search list below.
        assertEquals("3", text(list.getChildAt(0), R.id.related_item_counter));

        click(list.getChildAt(0));
        SearchActivity search = follow(related, SearchActivity.class);
        CoreSearchFragment fragment = (CoreSearchFragment) search.getSupportFragmentManager()
                .findFragmentByTag(RelatedFragment.TAG);
        // Both counts are awaited: the adapter can hold three items before the list has laid out
        // three rows to read titles from.
        waitUntil(() -> list(fragment).getAdapter().getItemCount() == 3 && list(fragment).getChildCount() == 3);
        assertTrue(title(fragment, 0).contains("I CSK 123/15"));
        assertTrue(title(fragment, 2).contains("I CSK 456/19"));
    }

    @Test
    public void textSizeButtonsAndDragStoreTheSizeAndZoom() {
        DocumentActivity doc = open("1001", DocumentActivity.DocumentType.REGULATION);
        assertTrue(shadowOf(doc).clickMenuItem(R.id.action_text_size));
        View picker = doc.findViewById(R.id.text_size_container);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(100, doc.webView.getSettings().getTextZoom());

        // One minus gives 11, and each plus adds 1, so two give 13.
        click(picker.findViewById(R.id.text_button_minus));
        assertEquals(11, App.appComponent(doc).tokenStorage().textSize());
        click(picker.findViewById(R.id.text_button_plus));
        click(picker.findViewById(R.id.text_button_plus));
        assertEquals(13, App.appComponent(doc).tokenStorage().textSize());
        // Between the asserts the zoom moves 10 per size step: size 13 is zoom 120, and size 19 is
        // 180.
        assertEquals(120, doc.webView.getSettings().getTextZoom());

        SeekBar bar = picker.findViewById(R.id.text_size_progress);
        // The finger ends 50 pixels past the bar's right end, pushing the bar to its top.
        drag(bar, bar.getWidth() / 2f, bar.getWidth() + 50f);
        assertEquals(8, bar.getProgress());
        // Progress 8 is size 19 (progress 0 is 11) and zoom 100 + 8 × 10 = 180.
        assertEquals(19, App.appComponent(doc).tokenStorage().textSize());
        assertEquals(180, doc.webView.getSettings().getTextZoom());
        click(picker.findViewById(R.id.text_button_plus));
        // At the top size, plus leaves the size at 19.
        assertEquals(19, App.appComponent(doc).tokenStorage().textSize());

        // A click on the picker's container closes it.
        click(picker);
        assertEquals(View.GONE, picker.getVisibility());
        // the next document starts at the stored size
        assertEquals(180, open("2001", DocumentActivity.DocumentType.JUDGEMENT).webView.getSettings().getTextZoom());
    }

    @Test
    public void searchInDocumentFindsNextAndPrevious() {
        DocumentActivity doc = open("1001", DocumentActivity.DocumentType.REGULATION);
        // The engine is wrapped before any search, so every find call is recorded.
        List<String> calls = recordFind(doc.webView);
        View wrapper = doc.findViewById(R.id.webView_search_wrapper);
        assertEquals(View.GONE, wrapper.getVisibility());
        assertTrue(shadowOf(doc).clickMenuItem(R.id.action_search));
        assertEquals(View.VISIBLE, wrapper.getVisibility());

        ((TextView) doc.findViewById(R.id.webView_searchText)).setText("Art.");
        click(doc.findViewById(R.id.webView_next));
        click(doc.findViewById(R.id.webView_next));
        click(doc.findViewById(R.id.webView_prev));
        // Three clicks give four engine calls: the text reaches findAllAsync once, each next is
        // findNext(true) and the prev is findNext(false).
        assertEquals("[findAllAsync Art., findNext true, findNext true, findNext false]", calls.toString());
    }

    // ---- helpers ----

    /** Opens the act and waits until it is stored with its TOC and counters. */
    private static DocumentActivity stored(String id) {
        DocumentActivity doc = open(id, DocumentActivity.DocumentType.REGULATION);
        // The act was opened as a REGULATION, so it is looked up among the acts in the history.
        waitUntil(() -> inHistory(doc.contentManager, id, SearchActivity.DOC_TYPE_ACTS));
        return doc;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger moving along the bar. */
    private static void drag(View bar, float fromX, float toX) {
        // All three events share one down time t, with event times 50 ms apart.
        long t = SystemClock.uptimeMillis();
        // The touch runs along the bar's vertical middle.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Robolectric's WebView has no engine that searches; this notes the find calls that reach
     * the engine (WebView.findAllAsync and findNext hand them to its provider).
     */
    private static List<String> recordFind(WebView view) {
        List<String> calls = new ArrayList<>();
        // The original provider is kept so that every call can still be handed on to it.
        Object engine = ReflectionHelpers.getField(view, "mProvider");
        // WebViewProvider is loaded by name through the WebView's class loader, so that the proxy
        // implements the same interface the mProvider field holds.
        Class<?> type = ReflectionHelpers.loadClass(view.getClass().getClassLoader(), "android.webkit.WebViewProvider");
        ReflectionHelpers.setField(view, "mProvider", Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] {type}, (proxy, method, args) -> {
                    // Only methods whose names start with "find" are noted, with their first
                    // argument: the search text for findAllAsync, the direction flag for findNext.
                    if (method.getName().startsWith("find")) {
                        calls.add(method.getName() + " " + args[0]);
                    }
                    // Every call, noted or not, goes to the original engine, and its return value
                    // is passed back.
                    return method.invoke(engine, args);
                }));
        // The list goes on filling as the WebView calls the proxy.
        return calls;
    }
}
