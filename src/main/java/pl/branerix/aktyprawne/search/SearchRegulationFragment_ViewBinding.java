/*
 * Binds the two phrase views of SearchRegulationFragment to its fields, on top of the bindings of
 * CoreSearchFragment_ViewBinding, and clears them on unbind.
 */
package pl.branerix.aktyprawne.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreSearchFragment_ViewBinding;

public class SearchRegulationFragment_ViewBinding<T extends SearchRegulationFragment> extends CoreSearchFragment_ViewBinding<T> {
  @UiThread
  public SearchRegulationFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and names the field in its message.
    target.pharseHolderContainer = Utils.findRequiredViewAsType(source, R.id.text_pharse_container, "field 'pharseHolderContainer'", LinearLayout.class);
    target.pharseHolder = Utils.findRequiredViewAsType(source, R.id.text_pharse_holder, "field 'pharseHolder'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), which may clear the stored reference, so the
    // fields below can still be nulled.
    T target = this.target;

    super.unbind();

    target.pharseHolderContainer = null;
    target.pharseHolder = null;
  }
}
