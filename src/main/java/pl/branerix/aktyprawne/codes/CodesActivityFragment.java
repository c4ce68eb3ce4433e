/*
 * Shows the list of codes through the shared search-fragment machinery, with the phrase input
 * hidden. Fields are injected in onAttach through the app component. apiMethod fetches the whole
 * list only for the first page. onDataRetrieved then marks each returned document as a code and
 * stores it in the local database if it is not there yet, logging and skipping any SQL failure.
 */
package pl.branerix.aktyprawne.codes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.sql.SQLException;

import javax.inject.Inject;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.search.AdvanceSearchRegulationAdapter;

import rx.Observable;

public class CodesActivityFragment extends CoreSearchFragment<SearchResult> {

    /**
     * Used both as the fragment tag in CodesActivity and as the log tag.
     */
    public static final String TAG = CodesActivityFragment.class.getSimpleName();

    /**
     * CoreSearchFragment has fields with these names too; the generated injector sets both copies.
     */
    @Inject protected ApiManager apiManager;
    @Inject ContentManager contentManager;
    @Inject DbHelper dbHelper;

    public CodesActivityFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The injected fields stay null until this runs, so apiMethod and onDataRetrieved rely on
        // the fragment being attached first.
        App.appComponent(context)
                .inject(this);
    }

    @Override
    protected void setupAdapter() {
        searchAdapter = new AdvanceSearchRegulationAdapter();
    }

    /**
     * Codes arrive as one whole list. Only the first page (offset 0) fetches them, so any later
     * page adds nothing.
     */
    @Override
    protected Observable<SearchResult> apiMethod(int offset, int limit) {
        // Example: offset 0 returns contentManager.codes(); offset 20 returns an Observable that
        // completes with no items.
        return offset == 0? contentManager.codes():Observable.empty();
    }

    @Override
    protected boolean handleResult(SearchResult data) {
        super.handleResult(data);

        // The result of super.handleResult is discarded; only onDefaultSearchResult decides the
        // return value.
        return onDefaultSearchResult(data);
    }

    @Override
    protected void onDataRetrieved(SearchResult data) {
        super.onDataRetrieved(data);
        // A null result or null list stores nothing.
        if(data == null || data.list == null)
            return;

        for(Document document : data.list) {
            // The flag is set before saving so that a newly inserted row carries it.
            // createIfNotExists leaves an already stored row as it is, flag included.
            document.isCode = true;
            try {
                dbHelper.getCachedDao(Document.class)
                        .createIfNotExists(document);
            } catch (SQLException e) {
                // A failed insert is only logged, and the loop goes on with the next document.
                Logger.e(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    protected void setupArgs(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // pharseContainer exists only after super.onCreateView has built the view, so hiding it
        // has to come after that call.
        pharseContainer.setVisibility(View.GONE);
        return v;
    }

    /**
     * Returns the CoreFragment type that replaceFragment in CodesActivity takes.
     */
    public static CoreFragment newInstance() {

        return new CodesActivityFragment();
    }
}
