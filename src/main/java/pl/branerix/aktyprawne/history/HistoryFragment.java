/*
 * Shows the user's history of opened documents of one type, acts or judgements, on top of the
 * CoreSearchFragment list machinery. Each resume resets the page and calls doRepeat, so the list
 * is reloaded instead of continued. apiMethod serves the whole history on the first request only,
 * and handleResult keeps only the documents that are stored offline. The adapter is picked from
 * mDocumentType as it stands when setupAdapter runs, so setDocumentType has to be called before
 * that.
 */
package pl.branerix.aktyprawne.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.search.AdvanceSearchJudgementsAdapter;
import pl.branerix.aktyprawne.search.AdvanceSearchRegulationAdapter;
import pl.branerix.aktyprawne.search.SearchActivity;

import rx.Observable;

public class HistoryFragment extends CoreSearchFragment<SearchResult> {

	public static final String TAG = HistoryFragment.class.getSimpleName();

	/**
	 * Acts are the default; any other value set later selects the judgements adapter.
	 */
	private String mDocumentType = SearchActivity.DOC_TYPE_ACTS;

	@Override
	public void onResume() {
		super.onResume();
		currentPage = 0;
		doRepeat();
	}

	public void setDocumentType(String documentType) {
		mDocumentType = documentType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		hidePharseContainer();
		return v;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		App.appComponent(context).inject(this);
	}

	@Override
	protected void setupArgs(Bundle savedInstanceState) {

	}

	@Override
	protected void setupAdapter() {
		// Any string other than DOC_TYPE_ACTS, including an unknown one, falls through to the
		// judgements adapter.
		if (mDocumentType.equals(SearchActivity.DOC_TYPE_ACTS)) {
			searchAdapter = new AdvanceSearchRegulationAdapter();
		} else {
			searchAdapter = new AdvanceSearchJudgementsAdapter();
		}
	}

	@Override
	protected Observable<SearchResult> apiMethod(int offset, int limit) {
		// History arrives in one batch, so every later page returns an Observable that completes
		// without items.
		if (offset == 0) {
			return contentManager.fromHistory(mDocumentType);
		}

		return Observable.empty();
	}

	@Override
	protected boolean handleResult(SearchResult searchResult) {
		// Clearing first makes each result replace the list; with 5 history entries of which 2 are
		// offline, the list shows exactly those 2.
		searchAdapter.clear();
		List<Document> historyList = new ArrayList<>();

		for (Document result: searchResult.list) {
			if (contentManager.isDocumentOffline(result)) {
				historyList.add(result);
			}
		}

		searchAdapter.addItems(historyList);
		return false;
	}

	/**
	 * The arguments are ignored; the document type comes only from setDocumentType.
	 */
	public static CoreFragment newInstance(Bundle arguments) {
		return new HistoryFragment();
	}
}
