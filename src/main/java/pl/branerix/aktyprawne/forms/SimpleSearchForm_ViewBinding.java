/*
 * Connects a SimpleSearchForm's text field and button to views in the inflated layout. Editor
 * actions are forwarded to onEditorAction and debounced clicks to onSubmit. This object is the
 * Unbinder the form stores; unbind clears the form's fields, removes both listeners and drops the
 * target, so a second unbind throws.
 */
package pl.branerix.aktyprawne.forms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

public class SimpleSearchForm_ViewBinding<T extends SimpleSearchForm> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131558708;

  private View view2131558709;

  @UiThread
  public SimpleSearchForm_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and then cast, so the same object gets the editor listener. The
    // TextView cast holds because the view already passed the EditText cast.
    view = Utils.findRequiredView(source, R.id.search_view_input, "field 'input' and method 'onEditorAction'");
    target.input = Utils.castView(view, R.id.search_view_input, "field 'input'", EditText.class);
    view2131558708 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The form's return value decides whether the action counts as handled.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view_button, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.search_view_button, "field 'submit'", ImageButton.class);
    view2131558709 = view;
    // Rapid repeat taps are dropped, so a double tap posts at most one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of working on views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input = null;
    target.submit = null;

    ((TextView) view2131558708).setOnEditorActionListener(null);
    view2131558708 = null;
    view2131558709.setOnClickListener(null);
    view2131558709 = null;

    this.target = null;
  }
}
