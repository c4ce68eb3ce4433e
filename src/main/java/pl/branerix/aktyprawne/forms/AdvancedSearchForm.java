/*
 * Builds the advanced-search tab for the "AP" publicator group. It inflates the layout, binds the
 * views, injects dependencies and starts the base-class publicator load for the spinner. A
 * reactive watch on the year field responds once a full year of 2012 or later is typed: it clears
 * and disables the number field and gives its layout weight to the position field. Submitting
 * posts either an error dialog event or a search event carrying the selected publicator id and
 * name plus the three text fields. The year watch is disposed of when the view is destroyed.
 */
package pl.branerix.aktyprawne.forms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.events.SearchAdvancedEvent;
import pl.branerix.aktyprawne.events.ShowErrorDialogEvent;
import pl.branerix.aktyprawne.log.Logger;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class AdvancedSearchForm extends SearchForm {

    private static final String TAG = AdvancedSearchForm.class.getSimpleName();
    /**
     * Typed years at or above this value hide the number field (see shouldHide).
     */
    private static final int SKIP_YEAR = 2012;

    @BindView(R.id.search_position)
    EditText searchPosition;
    @BindView(R.id.search_year)
    EditText searchYear;
    @BindView(R.id.search_number)
    EditText searchNumber;
    @BindView(R.id.search_spinner)
    Spinner spinner;
    @BindView(R.id.search_submit)
    FloatingActionButton submit;

    /**
     * Kept so onDestroyView can stop the year-field watch. It is null before onCreateView and
     * after disposal.
     */
    private Subscription textSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.advanced_search, container, false);
        // Must be set before loadSpinnerPositions, which passes it to getPublicatorList.
        groupSymbol = "AP";
        unbinder = ButterKnife.bind(this, root);
        // Injection has to come before loadSpinnerPositions, because that method reads
        // contentManager.
        App.appComponent(getContext()).inject(this);

        loadSpinnerPositions();

        // Each text change is mapped to a hide flag, and distinctUntilChanged lets the layout
        // change only when the flag flips. Typing "2", "20", "201" gives false once, then "2015"
        // gives true. The current text is emitted on subscribe, so the empty field starts enabled
        // with equal weights.
        textSubscription = RxTextView.textChanges(searchYear)
                .map(shouldHide())
                .distinctUntilChanged()
                .subscribe(onShouldHide());
        return root;
    }

    private Action1<? super Boolean> onShouldHide() {
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean hide) {
                if (hide) {
                    // Clearing the field means a hidden number is sent as empty text by onSubmit.
                    searchNumber.setText("");
                    searchNumber.setEnabled(false);
                    setWeight(searchNumber, 0);
                    setWeight(searchPosition, 2);
                } else {
                    searchNumber.setEnabled(true);
                    setWeight(searchPosition, 1);
                    setWeight(searchNumber, 1);
                }
            }
        };
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the field must sit directly in a LinearLayout.
     * Setting the params back makes the layout measure again with the new weight.
     */
    private void setWeight(EditText search, int weight) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) search.getLayoutParams();
        param.weight = weight;
        search.setLayoutParams(param);
    }

    private Func1<CharSequence, Boolean> shouldHide() {
        return new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence) {
                String text = charSequence.toString();
                // Text shorter than four characters never hides, so "201" gives false. Longer text
                // is parsed: "2015" gives true and "2011" gives false. Non-numeric text such as
                // "20a5" throws NumberFormatException, which is logged and falls through to false.
                if (text.length() >= 4) {
                    try {
                        int year = Integer.parseInt(text);
                        return year >= SKIP_YEAR;
                    } catch (Throwable t) {
                        Logger.e(TAG, t.getMessage(), t);
                    }
                }
                return false;
            }
        };
    }

    @OnClick(R.id.search_submit)
    public void onSubmit(View view) {
        // When offline, an error dialog is posted instead of a search event.
        // Until the publicators have loaded, the spinner has no position to search by.
        if (!App.isConnected() || spinner.getSelectedItemPosition() < 0) {
            EventBus.getDefault().post(new ShowErrorDialogEvent(getString(R.string.no_internet)));
        } else {
            // A selected position of 0 or more means an adapter is set, and SearchForm sets one
            // only after filling both lists in step. The same index therefore gives the matching
            // id and name.
            EventBus.getDefault().post(new SearchAdvancedEvent(
                    spinnerPublicatorIds.get(spinner.getSelectedItemPosition()),
                    spinnerValues.get(spinner.getSelectedItemPosition()),
                    searchYear.getText().toString(),
                    searchNumber.getText().toString(),
                    searchPosition.getText().toString()));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked because the subscription exists only once onCreateView has run. It is
        // nulled so a repeat call does nothing.
        if (textSubscription != null) {
            textSubscription.unsubscribe();
            textSubscription = null;
        }
    }

}
