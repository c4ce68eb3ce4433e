/*
 * Binds SearchJudgementsFragment's phrase header views after the base bindings and clears them
 * again on unbind.
 */
package pl.branerix.aktyprawne.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreSearchFragment_ViewBinding;

public class SearchJudgementsFragment_ViewBinding<T extends SearchJudgementsFragment> extends CoreSearchFragment_ViewBinding<T> {
  @UiThread
  public SearchJudgementsFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when an id is missing or the view has a different type, so the
    // layout must hold this id as a LinearLayout and the next as a TextView.
    target.pharseHolderContainer = Utils.findRequiredViewAsType(source, R.id.text_pharse_container, "field 'pharseHolderContainer'", LinearLayout.class);
    target.pharseHolder = Utils.findRequiredViewAsType(source, R.id.text_pharse_holder, "field 'pharseHolder'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the fields can still be cleared even if the base
    // call drops its reference.
    T target = this.target;

    super.unbind();

    target.pharseHolderContainer = null;
    target.pharseHolder = null;
  }
}
