/*
 * Looks up the search_spinner view in the source and stores it as the form's spinner, and unbind
 * clears that field once. Subclass bindings add their own fields on top.
 */
package pl.branerix.aktyprawne.forms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

/**
 * Binds SearchForm's own spinner, which loadSpinnerPositions fills. The advanced and predicate
 * form bindings extend this one.
 */
public class SearchForm_ViewBinding<T extends SearchForm> implements Unbinder {
  protected T target;

  @UiThread
  public SearchForm_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException here if the layout has no such id or the view is
    // not a Spinner.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.search_spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target below makes a second unbind fail here. Subclasses must call super.unbind
    // after clearing their own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner = null;

    this.target = null;
  }
}
