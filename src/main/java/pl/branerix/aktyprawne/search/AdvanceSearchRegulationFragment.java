/*
 * Runs a regulation search by year, number and page within a source and lists the hits through
 * AdvanceSearchRegulationAdapter, using the paging flow of CoreSearchFragment. setupArgs turns the
 * Bundle into fields; integer keys that are missing or negative become null. apiMethod passes
 * those fields to searchById for each page the base class asks for. byParams builds the label
 * shown after the fixed prefix and sent as an analytics action. Without arguments, every field
 * stays null.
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

public class AdvanceSearchRegulationFragment extends CoreSearchFragment<SearchResult> {

    public static final String TAG = AdvanceSearchRegulationFragment.class.getSimpleName();
    private String source;
    private String groupName;
    /**
     * year, number and page are nullable: null means the part was not given, so it is left out of
     * the label and passed as null to searchById.
     */
    private Integer year;
    private Integer number;
    private Integer page;

    @BindView(R.id.text_pharse_holder)
    TextView pharseHolder;

    @BindView(R.id.search_prefix)
    TextView prefix;

    public static AdvanceSearchRegulationFragment newInstance(Bundle args) {
        AdvanceSearchRegulationFragment fragment = new AdvanceSearchRegulationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        App.appComponent(context).inject(this);
    }

    @Override
    protected void setupAdapter() {
        searchAdapter = new AdvanceSearchRegulationAdapter();
    }

    @Override
    protected Observable<SearchResult> apiMethod(int offset, int limit) {

        // The search uses searchById with the possibly null year, number and page, and limit is
        // passed before offset, the reverse of this method's parameter order.
        return apiManager.searchById(source, year, number, page, limit, offset);
    }

    @Override
    protected boolean handleResult(SearchResult searchResult) {
        // The base class handling runs first, but its return value is ignored; the result of
        // onDefaultSearchResult is returned.
        super.handleResult(searchResult);

        return onDefaultSearchResult(searchResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The bound header views are used only after super.onCreateView has produced their view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        prefix.setText(R.string.search_by_id_prefix);

        pharseHolder.setText(byParams());

        return view;
    }

    /**
     * Appends a leading space and the group name, then a dot before each non-null part in year,
     * number, page order; for example group "A", year 90, no number and page 4 give " A.90.4". A
     * null group name appears as the text "null".
     */
    private String byParams() {

        String paramsText = new String();

        paramsText += " " + groupName;
        if (year != null) paramsText += "." + year;
        if (number != null) paramsText += "." + number;
        if (page != null) paramsText += "." + page;

        return paramsText;
    }

    @Override
    protected void setupArgs(Bundle savedInstanceState) {
        if (getArguments() != null) {
            Bundle args = getArguments();

            /* Signature parameters. */
            year = getOrNull(args, SearchActivity.SEARCH_YEAR);
            number = getOrNull(args, SearchActivity.SEARCH_NUMBER);
            page = getOrNull(args, SearchActivity.SEARCH_PAGE);

            source = args.getString(SearchActivity.SEARCH_SOURCE, null);
            groupName = args.getString(SearchActivity.SEARCH_GROUP_NAME, null);

            // The label logged here is the same one shown in the header.
            AnalyticsSender.sendAction(getContext(), AnalyticsSender.ACTION.SEARCH_ID, byParams());
        }
    }

    /**
     * Returns null when the key is absent or its int is -1 or lower, so -1 means "not given"; a
     * stored 0 comes back as 0 and a stored -1 as null.
     */
    private Integer getOrNull(Bundle args, String key) {
        return args.containsKey(key) ? args.getInt(key) > -1 ? args.getInt(key) : null : null;
    }
}
