/*
 * Hosts the codes list and turns a clicked search item into a trip to the document screen.
 * onCreate shows the up button and places the list fragment under its TAG, and registerToEventBus
 * returns true. onSearchItemClick takes each SearchItemClickEvent on the main thread and starts
 * DocumentActivity with the document's id.
 */
package pl.branerix.aktyprawne.codes;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.branerix.aktyprawne.core.CoreFragmentActivity;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.events.SearchItemClickEvent;
import pl.branerix.aktyprawne.model.IDocument;

public class CodesActivity extends CoreFragmentActivity {

    @Override
    public boolean registerToEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        replaceFragment(CodesActivityFragment.newInstance(), CodesActivityFragment.TAG);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so startActivity in gotoDocument runs
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchItemClick(final SearchItemClickEvent event) {
        gotoDocument(event.document);
    }

    public void gotoDocument(IDocument document) {
        Intent intent = new Intent(this, DocumentActivity.class);
        // Only the id goes into the intent, under the DOCUMENT_ID key, not the document object.
        intent.putExtra(DocumentActivity.DOCUMENT_ID, document.getId());
        startActivity(intent);
    }
}
