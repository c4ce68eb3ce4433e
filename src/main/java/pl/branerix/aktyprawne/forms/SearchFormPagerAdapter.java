/*
 * Supplies the search screen's pages, taking the page count and titles from the names array and
 * mapping each position to a form fragment. Position 0 is the simple search, 1 is the advanced
 * search, and any other position is the predicate search. A names array of three entries therefore
 * shows each form once.
 */
package pl.branerix.aktyprawne.forms;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pl.branerix.aktyprawne.core.CoreFragment;

public class SearchFormPagerAdapter extends FragmentPagerAdapter {

    private final String[] names;

    public SearchFormPagerAdapter(FragmentManager fm, String[] names) {
        super(fm);
        this.names = names;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside names throws ArrayIndexOutOfBoundsException.
        return names[position];
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call. FragmentPagerAdapter asks for one only when it
        // holds no fragment for that position.
        CoreFragment fragment;
        switch (position) {
            case 0:
                fragment = new SimpleSearchForm();
                break;
            case 1:
                fragment = new AdvancedSearchForm();
                break;
            default:
                fragment = new PredicateSearchForm();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return names.length;
    }

}
