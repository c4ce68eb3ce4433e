/*
 * Links the fragment's pharseHolder and prefix to TextViews in the given layout after the base
 * binding has run, and clears them on unbind. A missing id or a non-TextView view makes
 * findRequiredViewAsType throw during construction.
 */
package pl.branerix.aktyprawne.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreSearchFragment_ViewBinding;

public class AdvanceSearchRegulationFragment_ViewBinding<T extends AdvanceSearchRegulationFragment> extends CoreSearchFragment_ViewBinding<T> {
  @UiThread
  public AdvanceSearchRegulationFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.pharseHolder = Utils.findRequiredViewAsType(source, R.id.text_pharse_holder, "field 'pharseHolder'", TextView.class);
    target.prefix = Utils.findRequiredViewAsType(source, R.id.search_prefix, "field 'prefix'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which may clear this.target; the saved reference is
    // used to null the two fields.
    T target = this.target;

    super.unbind();

    target.pharseHolder = null;
    target.prefix = null;
  }
}
