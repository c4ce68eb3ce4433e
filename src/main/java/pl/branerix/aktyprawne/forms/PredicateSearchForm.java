/*
 * Builds the search tab for the "ORZ" publicator group, which searches by a signature text instead
 * of year, number and position. It inflates the layout, binds the views, injects the
 * ContentManager and ApiManager, and starts the base-class publicator load for the spinner. On
 * submit it posts an error dialog event when offline or when no publicator is selected. Otherwise
 * it posts a search event with the selected publicator id, its name and the signature.
 */
package pl.branerix.aktyprawne.forms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.events.SearchAdvancedEvent;
import pl.branerix.aktyprawne.events.ShowErrorDialogEvent;
import pl.branerix.aktyprawne.views.RobotoFontEditText;

/**
 * Publicator = ORZ
 */
public class PredicateSearchForm extends SearchForm {

    @BindView(R.id.signature)
    RobotoFontEditText signature;
    @BindView(R.id.search_submit)
    FloatingActionButton submit;

    @Inject
    ApiManager apiManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.predicate_search, container, false);
        // Set before loadSpinnerPositions, which sends it to getPublicatorList.
        groupSymbol = "ORZ";
        unbinder = ButterKnife.bind(this, root);
        // Must run before loadSpinnerPositions, which needs contentManager.
        App.appComponent(getContext()).inject(this);

        loadSpinnerPositions();

        return root;
    }

    @OnClick(R.id.search_submit)
    public void onSubmit(View view) {
        // Until the publicators have loaded, the spinner has no position to search by.
        if (!App.isConnected() || spinner.getSelectedItemPosition() < 0) {
            EventBus.getDefault().post(new ShowErrorDialogEvent(getString(R.string.no_internet)));
        } else {
            // Uses the three-argument SearchAdvancedEvent, so one event type carries both this
            // search and the advanced one. The lists have data here because a selected position
            // implies SearchForm already filled them.
            EventBus.getDefault().post(new SearchAdvancedEvent(
                    spinnerPublicatorIds.get(spinner.getSelectedItemPosition()),
                    spinnerValues.get(spinner.getSelectedItemPosition()),
                    signature.getText().toString()));
        }
    }

}
