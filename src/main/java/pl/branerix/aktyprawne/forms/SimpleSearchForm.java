/*
 * Builds the plain free-text search tab. It has no publicator spinner, so it extends CoreFragment
 * directly rather than SearchForm. Both the text field's Done action and the search button lead to
 * onSubmit. onSubmit checks connectivity first, then that the text is non-empty, and posts either
 * an error dialog event or a search event with the typed text. Bindings are released in
 * onDestroyView.
 */
package pl.branerix.aktyprawne.forms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.events.SearchSimpleEvent;
import pl.branerix.aktyprawne.events.ShowErrorDialogEvent;

public class SimpleSearchForm extends CoreFragment {

    @BindView(R.id.search_view_input)
    EditText input;

    @BindView(R.id.search_view_button)
    ImageButton submit;

    /**
     * Held from onCreateView until onDestroyView and nulled after unbinding, so a repeat destroy
     * skips it.
     */
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.simple_search, container, false);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @OnEditorAction(R.id.search_view_input)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits. Returning true marks it as handled, while other actions
        // return false and keep their default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Passes the button, so onSubmit gets the same argument as for a click.
            onSubmit(submit);
            return true;
        }
        return false;
    }

    @OnClick(R.id.search_view_button)
    public void onSubmit(View view) {
        // Being offline takes precedence: with no connection and an empty field, only the
        // no-internet dialog is posted.
        if (!App.isConnected()) {
            EventBus.getDefault().post(new ShowErrorDialogEvent(getString(R.string.no_internet)));
        } else if (TextUtils.isEmpty(input.getText().toString())) {
            EventBus.getDefault().post(new ShowErrorDialogEvent(getString(R.string.field_cannot_be_empty)));
        } else {
            EventBus.getDefault().post(new SearchSimpleEvent(input.getText().toString()));
        }
    }

}
