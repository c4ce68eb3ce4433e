/*
 * Shows a two-tab pager whose pages depend on the action string in the arguments: phrase search
 * over legal acts and judgements, favourites, or history, each split by document type.
 * onCreateView shows the optional phrase in a header and then picks an adapter. Each adapter
 * builds its two child fragments in addFragments, which the base adapter constructor calls, and
 * passes them this fragment's own arguments with SHOW_PHRASE_HOLDER set to false. invalidate,
 * called by the host activity, goes through the adapter's notifyDataSetChanged, which invalidates
 * every page before the pager refreshes.
 */
package pl.branerix.aktyprawne.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.favs.FavouritesFragment;
import pl.branerix.aktyprawne.history.HistoryFragment;

public class SearchActivityFragment extends CoreFragment {

    public static final String TAG = SearchActivityFragment.class.getSimpleName();

    /**
     * Argument key whose value, one of the three ACTION constants, selects the pager adapter.
     */
    public static final String SEARCH_ACTIVITY_FRAGMENT_ACTION = "_SEARCH_ACTIVITY_FRAGMENT_ACTION_";
    public static final String ACTION_SEARCH = "_ACTION_SEARCH_";
    public static final String ACTION_FAV = "_ACTION_FAV_";
    public static final String ACTION_HISTORY = "_ACTION_HISTORY_";

    /**
     * Flag read by the child pages; false hides their own phrase header, since this fragment shows
     * the phrase once above the tabs.
     */
    public static final String SHOW_PHRASE_HOLDER = "_show_phrase_holder_";

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private FragmentStatePagerAdapter mAdapter;

    private String pharse;
    private TextView pharseHolder;
    private View pharseContainer;

    public static SearchActivityFragment newInstance(Bundle bundle) {
        SearchActivityFragment fragment = new SearchActivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Depends on mAdapter having been set in onCreateView; the adapter invalidates the pages, then
     * the base invalidation runs.
     */
    @Override
    public void invalidate() {
        mAdapter.notifyDataSetChanged();
        super.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_activity, container, false);

        if(getArguments() != null) {
            Bundle args = getArguments();
            pharse = args.getString(SearchActivity.SEARCH_PHARSE, null);
        }

        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);

        pharseHolder = (TextView) view.findViewById(R.id.text_pharse_holder);
        pharseContainer = view.findViewById(R.id.text_pharse_container);

        // With no phrase the header is hidden; otherwise the phrase is shown in quotes, so tax is
        // displayed as "tax".
        if(pharse == null) {
            pharseContainer.setVisibility(View.GONE);
        } else {
            pharseHolder.setText("\"" + pharse + "\"");
        }

        // At most one of these three checks matches; for any other action string mAdapter stays
        // null and the pager gets no adapter.
        if(getArguments() != null && getArguments().getString(SEARCH_ACTIVITY_FRAGMENT_ACTION).equals(ACTION_SEARCH)) {
            mAdapter =  new DocumentViewPagerAdapter(getChildFragmentManager());
        }

        if(getArguments() != null && getArguments().getString(SEARCH_ACTIVITY_FRAGMENT_ACTION).equals(ACTION_FAV)) {
            mAdapter = new FavPagerAdapter(getChildFragmentManager());
        }

        if(getArguments() != null && getArguments().getString(SEARCH_ACTIVITY_FRAGMENT_ACTION).equals(ACTION_HISTORY)) {
            mAdapter =  new HistoryPagerAdapter(getChildFragmentManager());
        }

        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        return view;
    }

    /**
     * Base adapter holding a fixed list of pages; the two subclasses replace only addFragments and
     * inherit the titles, lookup and refresh.
     */
    public class DocumentViewPagerAdapter extends FragmentStatePagerAdapter {

        protected List<CoreSearchFragment> mFragmentList = new ArrayList<>();

        public DocumentViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // Overrides run here, before the subclass constructor body, so they may use only the
            // enclosing fragment's state, as all three do.
            addFragments();
        }

        public void addFragments() {
            // The enclosing fragment's arguments Bundle is changed in place, and the same object
            // is handed to both pages.
            Bundle bundle = getArguments();
            bundle.putBoolean(SHOW_PHRASE_HOLDER, false);
            mFragmentList.add((CoreSearchFragment) SearchRegulationFragment.newInstance(bundle));
            mFragmentList.add((CoreSearchFragment) SearchJudgementsFragment.newInstance(bundle));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is legal acts and any other position is judgements, so every addFragments
            // must add pages in that order.
            return position == 0 ? getString(R.string.legal_acts) : getString(R.string.judgements);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Each page is invalidated before the base class tells the pager that its data
            // changed.
            for(CoreSearchFragment fragment : mFragmentList) {
                fragment.invalidate();
            }
            super.notifyDataSetChanged();
        }
    }

    public class FavPagerAdapter extends DocumentViewPagerAdapter {

        public FavPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void addFragments() {
            Bundle bundle = getArguments();
            bundle.putBoolean(SHOW_PHRASE_HOLDER, false);

            FavouritesFragment favRegulationsFragment =
                    (FavouritesFragment) FavouritesFragment.newInstance(bundle);
            // Both tabs are FavouritesFragment instances told apart only by document type, ACTS
            // first and OTHER second, matching the tab titles.
            favRegulationsFragment.setDocumentType(SearchActivity.DOC_TYPE_ACTS);

            FavouritesFragment favJudgementsFragment =
                    (FavouritesFragment) FavouritesFragment.newInstance(bundle);
            favJudgementsFragment.setDocumentType(SearchActivity.DOC_TYPE_OTHER);

            mFragmentList.add(favRegulationsFragment);
            mFragmentList.add(favJudgementsFragment);
        }

    }

    public class HistoryPagerAdapter extends DocumentViewPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void addFragments() {
            Bundle bundle = getArguments();
            bundle.putBoolean(SHOW_PHRASE_HOLDER, false);

            HistoryFragment historyRegulationsFragment =
                    (HistoryFragment) HistoryFragment.newInstance(bundle);
            // Same layout as favourites: the ACTS history page comes first and the OTHER page
            // second.
            historyRegulationsFragment.setDocumentType(SearchActivity.DOC_TYPE_ACTS);

            HistoryFragment historyJudgementsFragment =
                    (HistoryFragment) HistoryFragment.newInstance(bundle);
            historyJudgementsFragment.setDocumentType(SearchActivity.DOC_TYPE_OTHER);

            mFragmentList.add(historyRegulationsFragment);
            mFragmentList.add(historyJudgementsFragment);
        }
    }

}
