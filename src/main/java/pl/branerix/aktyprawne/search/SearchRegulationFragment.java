/*
 * Shows search results for legal acts that match a phrase taken from the fragment arguments, with
 * that phrase echoed in quotes above the list. It plugs into CoreSearchFragment through overrides.
 * setupArgs reads the phrase, setupAdapter supplies the list adapter, apiMethod fetches one page
 * per offset and limit, and handleResult passes each page on. Dependencies are injected in
 * onAttach, before any page is requested.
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

public class SearchRegulationFragment extends CoreSearchFragment<SearchResult> {

    public static final String TAG = SearchRegulationFragment.class.getSimpleName();


    @BindView(R.id.text_pharse_container)
    LinearLayout pharseHolderContainer;
    @BindView(R.id.text_pharse_holder)
    TextView pharseHolder;

    /**
     * Search phrase from the SEARCH_PHARSE argument. It stays null when the arguments lack that
     * key or are absent.
     */
    String pharse;


    public SearchRegulationFragment() {

    }

    private void showPhraseHolder(boolean show) {
        if (show) {
            pharseHolderContainer.setVisibility(View.VISIBLE);
        } else {
            pharseHolderContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        App.appComponent(context).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // super.onCreateView has to run first, because pharseHolder must already be bound when it
        // is used here. A phrase of kodeks is shown as "kodeks".
        pharseHolder.setText("\"" + pharse + "\"");

        // The holder is hidden only when the flag is present and false. A missing key leaves the
        // container as the layout defines it.
        if ((getArguments().containsKey(SearchActivityFragment.SHOW_PHRASE_HOLDER)) && (!getArguments().getBoolean(SearchActivityFragment.SHOW_PHRASE_HOLDER)))
            showPhraseHolder(false);
        return view;
    }

    public static CoreFragment newInstance(Bundle args) {
        CoreFragment coreFragment = new SearchRegulationFragment();
        coreFragment.setArguments(args);
        return coreFragment;
    }

    @Override
    protected void setupAdapter() {
        searchAdapter = new AdvanceSearchRegulationAdapter();
    }

    @Override
    protected Observable<SearchResult> apiMethod(int offset, int limit) {
        // The search call takes limit before offset, the reverse of this method's parameter
        // order.
        return apiManager.search(pharse, limit, offset, SearchActivity.DOC_TYPE_ACTS);
    }

    @Override
    protected boolean handleResult(SearchResult data) {
        super.handleResult(data);
        // The return value of super.handleResult is dropped, so only onDefaultSearchResult decides
        // the result.
        return onDefaultSearchResult(data);
    }

    @Override
    protected void setupArgs(Bundle savedInstanceState) {
        if (getArguments() != null) {
            Bundle args = getArguments();
            pharse = args.getString(SearchActivity.SEARCH_PHARSE, null);
        }
    }

}
