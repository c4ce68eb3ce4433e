/*
 * Supplies the paged search query for related documents. apiMethod asks ApiManager for one page,
 * using the document id and relation type read from the fragment's arguments.
 */
package pl.branerix.aktyprawne.document.related;

import android.os.Bundle;

import pl.branerix.aktyprawne.codes.CodesActivityFragment;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.search.SearchActivity;

import rx.Observable;

public class RelatedFragment extends CodesActivityFragment {

    public static final String TAG = RelatedFragment.class.getSimpleName();

    private String mRelationType;
    private String docId;

    @Override
    protected Observable<SearchResult> apiMethod(int offset, int limit) {
        // With no arguments both values stay null and are passed to the API call unchanged.
        return apiManager.related(docId, mRelationType, offset, limit);
    }

    public static CoreFragment newInstance(Bundle bundle){
        final CoreFragment fragment = new RelatedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupArgs(Bundle savedInstanceState) {
        // Reads the same keys that RelatedDocumentsActivity puts on its SearchActivity intent.
        super.setupArgs(savedInstanceState);

        if(getArguments() != null){
            mRelationType = getArguments().getString(SearchActivity.SEARCH_RELATION);
            docId = getArguments().getString(SearchActivity.SEARCH_DOC_ID);
        }
    }
}
