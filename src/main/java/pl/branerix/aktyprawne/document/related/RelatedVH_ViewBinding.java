/*
 * Looks up a RelatedVH's title and count text views in the row view, failing if either is missing,
 * and clears them again on unbind.
 */
package pl.branerix.aktyprawne.document.related;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

public class RelatedVH_ViewBinding<T extends RelatedVH> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedVH_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.related_item_title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.related_item_counter, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused with an exception, since target is set to null at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.count = null;

    this.target = null;
  }
}
