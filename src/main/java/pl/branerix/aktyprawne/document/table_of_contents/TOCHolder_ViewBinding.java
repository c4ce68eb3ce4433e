/*
 * Fills and clears the five TOCHolder view fields for one row view. The constructor looks each
 * field up by id with findRequiredViewAsType, which throws when the id is missing or the view has
 * another type, so the inflated row must contain all five. unbind nulls every field and then the
 * target itself, so the binding can be released only once.
 */
package pl.branerix.aktyprawne.document.table_of_contents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

public class TOCHolder_ViewBinding<T extends TOCHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TOCHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.symbol = Utils.findRequiredViewAsType(source, R.id.toc_entry_symbol, "field 'symbol'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toc_entry_title, "field 'title'", TextView.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand_group, "field 'expand'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.toc_container, "field 'container'", RelativeLayout.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.toc_text_container, "field 'textContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.symbol = null;
    target.title = null;
    target.expand = null;
    target.container = null;
    target.textContainer = null;

    // Dropping the target reference makes any later unbind call fail.
    this.target = null;
  }
}
