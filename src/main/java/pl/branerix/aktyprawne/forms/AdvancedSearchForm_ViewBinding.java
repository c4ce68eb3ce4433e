/*
 * Connects an AdvancedSearchForm's spinner, text fields and submit button to views in the inflated
 * layout, after the base-class binding, and routes button clicks to onSubmit. unbind reverses
 * this: it clears those fields and detaches the click listener from the stored button view.
 */
package pl.branerix.aktyprawne.forms;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

public class AdvancedSearchForm_ViewBinding<T extends AdvancedSearchForm> extends SearchForm_ViewBinding<T> {
  private View view2131558599;

  @UiThread
  public AdvancedSearchForm_ViewBinding(final T target, View source) {
    // Runs first, so the base-class binding is in place before this class's fields are set.
    super(target, source);

    target.spinner = Utils.findRequiredViewAsType(source, R.id.search_spinner, "field 'spinner'", Spinner.class);
    target.searchYear = Utils.findRequiredViewAsType(source, R.id.search_year, "field 'searchYear'", EditText.class);
    target.searchNumber = Utils.findRequiredViewAsType(source, R.id.search_number, "field 'searchNumber'", EditText.class);
    target.searchPosition = Utils.findRequiredViewAsType(source, R.id.search_position, "field 'searchPosition'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler. It throws if the id is absent, using
    // the given description in the message.
    view = Utils.findRequiredView(source, R.id.search_submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.search_submit, "field 'submit'", FloatingActionButton.class);
    // Kept so unbind can remove the listener even after target.submit has been nulled.
    view2131558599 = view;
    // Rapid repeat clicks are dropped, so a double tap leads to one onSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() runs, so the clearing below uses the form as it stood when unbind
    // was called.
    T target = this.target;

    super.unbind();

    target.spinner = null;
    target.searchYear = null;
    target.searchNumber = null;
    target.searchPosition = null;
    target.submit = null;

    view2131558599.setOnClickListener(null);
    view2131558599 = null;
  }
}
