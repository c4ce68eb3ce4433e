/*
 * Provides the shared base for the publicator-based search tabs. A subclass sets groupSymbol and
 * then calls loadSpinnerPositions after binding and injection. That method asks the ContentManager
 * for the group's publicators on a new thread, then on the main thread fills two parallel lists of
 * names and ids and shows the names in the spinner. Subclasses read both lists by the spinner's
 * selected position. onDestroy releases the bindings and the load subscription.
 */
package pl.branerix.aktyprawne.forms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.model.Publicator;
import pl.branerix.aktyprawne.model.PublicatorListResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchForm extends CoreFragment {

    @Inject
    ContentManager contentManager;

    @BindView(R.id.search_spinner)
    Spinner spinner;

    /**
     * Parallel to spinnerPublicatorIds: index i holds the name shown at spinner position i. Both
     * lists stay null until a load succeeds.
     */
    protected ArrayList<String> spinnerValues;
    protected ArrayList<String> spinnerPublicatorIds;
    protected Unbinder unbinder;
    /**
     * Set by each subclass before loading and passed as-is to getPublicatorList.
     */
    protected String groupSymbol;
    /**
     * Held so onDestroy can cancel a load still in flight.
     */
    private Subscription subscription;

    protected void loadSpinnerPositions() {
        // Needs contentManager injected and the spinner bound first. Results arrive on the main
        // thread because the callback sets the adapter on a view.
        subscription = contentManager.getPublicatorList(groupSymbol)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PublicatorListResponse>() {
                    @Override
                    public void call(PublicatorListResponse data) {
                        // A null response or list leaves the spinner and both lists unchanged, and
                        // no error is shown.
                        if (data == null || data.getPublicatorList() == null) {
                            return;
                        }
                        // New lists for each response, so a repeat load replaces the entries
                        // rather than appending to them. For example, publicators ("1","Alpha")
                        // and ("2","Beta") give names [Alpha, Beta] and ids [1, 2].
                        spinnerValues = new ArrayList<>();
                        spinnerPublicatorIds = new ArrayList<>();
                        for (Publicator item : data.getPublicatorList()) {
                            spinnerValues.add(item.name);
                            spinnerPublicatorIds.add(item.id);
                        }
                        // Only drop-down rows get a left padding of activity_horizontal_margin;
                        // the closed spinner keeps the item layout's own padding.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.advanced_search_spinner_item, android.R.id.text1, spinnerValues) {

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                view.setPadding(parent.getContext()
                                        .getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, 0, 0);

                                return view;
                            }

                        };
                        spinner.setAdapter(dataAdapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure during the load shows the no-internet toast, whatever its
                        // cause.
                        Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a later call does not unbind a second time.
            unbinder = null;
        }
        // Stops a pending load from touching the spinner after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
