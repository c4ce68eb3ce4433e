/*
 * Connects a PredicateSearchForm's submit button and signature field to views in the inflated
 * layout, after the base-class binding, and forwards debounced button clicks to onSubmit. unbind
 * clears both fields and detaches the listener from the stored button view.
 */
package pl.branerix.aktyprawne.forms;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.views.RobotoFontEditText;

public class PredicateSearchForm_ViewBinding<T extends PredicateSearchForm> extends SearchForm_ViewBinding<T> {
  private View view2131558599;

  @UiThread
  public PredicateSearchForm_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if the layout has no view with this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.search_submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.search_submit, "field 'submit'", FloatingActionButton.class);
    view2131558599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // The view under this id must be a RobotoFontEditText, or binding throws.
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", RobotoFontEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Base bindings are released before this class's own fields are cleared.
    super.unbind();

    target.submit = null;
    target.signature = null;

    // The stored view is what makes this possible, since target.submit is already null at this
    // point.
    view2131558599.setOnClickListener(null);
    view2131558599 = null;
  }
}
