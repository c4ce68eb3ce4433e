/*
 * Looks up the four row views of a SearchVH by id and stores them in its fields. On unbind it sets
 * those fields, and its own reference to the holder, back to null so the views can be released.
 */
package pl.branerix.aktyprawne.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

public class SearchVH_ViewBinding<T extends SearchVH> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public SearchVH_ViewBinding(T target, View source) {
    this.target = target;

    target.documentTitle = Utils.findRequiredViewAsType(source, R.id.document_title, "field 'documentTitle'", TextView.class);
    target.documentImage = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'documentImage'", ImageView.class);
    target.documentStatus = Utils.findRequiredViewAsType(source, R.id.document_status, "field 'documentStatus'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.search_item_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.documentTitle = null;
    target.documentImage = null;
    target.documentStatus = null;
    target.container = null;

    // Clearing the reference last lets the check above catch a repeated call.
    this.target = null;
  }
}
