/*
 * Lists favourite documents through the list machinery of CoreSearchFragment. mDocumentType, acts
 * by default and changed by setDocumentType, picks both the adapter in setupAdapter and the favs
 * query in apiMethod; changing it after setupAdapter has run leaves an adapter for the old type
 * while apiMethod queries the new one. Only one page is fetched, each result replaces the adapter
 * contents, and onResume refreshes every time the fragment returns to the foreground.
 */
package pl.branerix.aktyprawne.favs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.search.AdvanceSearchJudgementsAdapter;
import pl.branerix.aktyprawne.search.AdvanceSearchRegulationAdapter;
import pl.branerix.aktyprawne.search.SearchActivity;

import rx.Observable;

public class FavouritesFragment extends CoreSearchFragment<SearchResult> {

    public static final String TAG = FavouritesFragment.class.getSimpleName();

    private String mDocumentType = SearchActivity.DOC_TYPE_ACTS;

    @Override
    protected void setupArgs(Bundle args) {

    }

    @Override
    protected void setupAdapter() {
        if (mDocumentType.equals(SearchActivity.DOC_TYPE_ACTS)) {
            searchAdapter = new AdvanceSearchRegulationAdapter();
        } else {
            searchAdapter = new AdvanceSearchJudgementsAdapter();
        }
    }

    @Override
    protected Observable<SearchResult> apiMethod(int offset, int limit) {
        // Offset 0 gets the whole favourites list for the type; any later offset returns an empty
        // Observable, so paging stops after one page. Any type other than acts is queried as
        // DOC_TYPE_OTHER.
        return offset == 0 ? mDocumentType.equals(SearchActivity.DOC_TYPE_ACTS) ?
                contentManager.favs(SearchActivity.DOC_TYPE_ACTS) : contentManager.favs(SearchActivity.DOC_TYPE_OTHER) : Observable.empty();
    }

    /**
     * Ignores args and returns a fresh fragment with the default acts type.
     */
    public static CoreFragment newInstance(Bundle args) {
        return new FavouritesFragment();
    }

    public void setDocumentType(String documentType) {
        mDocumentType = documentType;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hidePharseContainer();
        return view;
    }

    @Override
    protected void setEmptyView() {
        recyclerView.setEmptyView(R.layout.empty_fav);
    }

    @Override
    protected boolean handleResult(SearchResult result) {
        // Clearing first makes each result replace the shown list rather than append to it, so a
        // refresh on resume does not duplicate entries.
        searchAdapter.clear();
        searchAdapter.addItems(result.list);
        return super.handleResult(result);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills contentManager, which apiMethod dereferences, once the base onAttach has run.
        App.appComponent(context).inject(this);
    }
}
