/*
 * Runs a phrase search limited to the OTHER document type and lists the results with a judgements
 * adapter, on top of CoreSearchFragment's paging. setupArgs reads the phrase from the arguments,
 * apiMethod turns each requested offset and limit into an apiManager.search call, and handleResult
 * passes each response to the base handling and then to onDefaultSearchResult. onCreateView writes
 * the phrase into a header and hides it when the arguments carry SHOW_PHRASE_HOLDER set to false.
 */
package pl.branerix.aktyprawne.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.model.SearchResult;

import rx.Observable;

public class SearchJudgementsFragment extends CoreSearchFragment<SearchResult> {

    public static final String TAG = SearchJudgementsFragment.class.getSimpleName();

    @BindView(R.id.text_pharse_container)
    LinearLayout pharseHolderContainer;

    @BindView(R.id.text_pharse_holder)
    TextView pharseHolder;

    /**
     * Search phrase from the arguments, or null when the key is absent.
     */
    String pharse;

    private void showPhraseHolder(boolean show) {
        if(show) {
            pharseHolderContainer.setVisibility(View.VISIBLE);
        } else {
            pharseHolderContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens on attach, before the view is created and before any search call needs
        // the API manager.
        App.appComponent(context).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header views are used right after this call, so they are expected to be bound by the
        // base onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        pharseHolder.setText("\"" + pharse + "\"");
        // A missing flag leaves the header visible; only an explicit false, as
        // SearchActivityFragment's adapters set, hides it.
        if(getArguments().containsKey(SearchActivityFragment.SHOW_PHRASE_HOLDER)) {
            if(!getArguments().getBoolean(SearchActivityFragment.SHOW_PHRASE_HOLDER)) {
                showPhraseHolder(false);
            }
        }

        return view;
    }

    public static CoreFragment newInstance(Bundle bundle) {
        CoreFragment fragment = new SearchJudgementsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        searchAdapter = new AdvanceSearchJudgementsAdapter();
    }

    @Override
    protected Observable<SearchResult> apiMethod(int offset, int limit) {
        // The search call takes limit before offset, the reverse of this method's own parameter
        // order.
        return apiManager.search(pharse, limit, offset, SearchActivity.DOC_TYPE_OTHER);
    }

    @Override
    protected boolean handleResult(SearchResult searchResult) {
        super.handleResult(searchResult);
        return onDefaultSearchResult(searchResult);
    }

    @Override
    protected void setupArgs(Bundle savedInstanceState) {
        if(getArguments() != null) {
            Bundle args = getArguments();
            pharse = args.getString(SearchActivity.SEARCH_PHARSE, null);
        }
    }
}
