/*
 * Runs a judgement search by signature and lists the hits through AdvanceSearchJudgementsAdapter,
 * inside the paging flow of CoreSearchFragment. setupArgs reads source, group name and signature
 * from the fragment arguments. The base class then calls apiMethod with an offset and limit for
 * each page and passes each result to handleResult. The header shows a fixed prefix plus the label
 * built by byParams, and the same label is sent as an analytics action. The fragment should be
 * built through newInstance, because without arguments every search field stays null.
 */
package pl.branerix.aktyprawne.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.analytics.AnalyticsSender;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.model.SearchResult;

import rx.Observable;

public class AdvanceSearchJudgementsFragment extends CoreSearchFragment<SearchResult> {

    public static final String TAG = AdvanceSearchJudgementsFragment.class.getSimpleName();
    private String source;
    private String groupName;
    private String signature;

    @BindView(R.id.text_pharse_holder)
    TextView pharseHolder;

    @BindView(R.id.search_prefix)
    TextView prefix;

    /**
     * Arguments go through setArguments so Android keeps them when it re-creates the fragment;
     * setupArgs reads the SEARCH_SOURCE, SEARCH_GROUP_NAME and SEARCH_SIGNATURE keys from them.
     */
    public static AdvanceSearchJudgementsFragment newInstance(Bundle args) {
        AdvanceSearchJudgementsFragment fragment = new AdvanceSearchJudgementsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, so apiManager and the other managers are set before
        // onCreateView and any search call.
        App.appComponent(context).inject(this);
    }

    @Override
    protected void setupAdapter() {
        searchAdapter = new AdvanceSearchJudgementsAdapter();
    }

    @Override
    protected Observable<SearchResult> apiMethod(int offset, int limit) {

        // searchById is not used here; the search is sent with DOC_TYPE_OTHER, and limit is passed
        // before offset, the reverse of this method's parameter order.
        return apiManager.search(source, signature, SearchActivity.DOC_TYPE_OTHER, limit, offset);
    }

    @Override
    protected boolean handleResult(SearchResult searchResult) {
        // The base class handling runs first, but its return value is dropped; the result of
        // onDefaultSearchResult decides what this method returns.
        super.handleResult(searchResult);

        return onDefaultSearchResult(searchResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // prefix and pharseHolder are used only after super.onCreateView has produced the view
        // they belong to.
        View view = super.onCreateView(inflater,container,savedInstanceState);

        prefix.setText(R.string.search_by_id_prefix);

        pharseHolder.setText(byParams());

        return view;
    }

    /**
     * Builds a leading space, the group name and, when a signature exists, a dot and the
     * signature; for example group "A" and signature "12/3" give " A.12/3". A null group name is
     * appended as the text "null" by string concatenation.
     */
    private String byParams() {

        String paramsText = new String();

        paramsText += " " + groupName;
        if(signature!=null) paramsText += "." + signature;

        return paramsText;
    }

    @Override
    protected void setupArgs(Bundle savedInstanceState) {
        if (getArguments() != null) {
            Bundle args = getArguments();

            source = args.getString(SearchActivity.SEARCH_SOURCE, null);
            groupName = args.getString(SearchActivity.SEARCH_GROUP_NAME,null);
            signature = args.getString(SearchActivity.SEARCH_SIGNATURE,null);

            // The same label shown in the header is logged as a SEARCH_ID action each time
            // arguments are read.
            AnalyticsSender.sendAction(getContext(), AnalyticsSender.ACTION.SEARCH_ID, byParams());
        }
    }
}
