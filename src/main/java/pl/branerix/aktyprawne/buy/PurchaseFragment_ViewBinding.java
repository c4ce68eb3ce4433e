/*
 * Wires a PurchaseFragment's view fields to views found under a root view, and clears them again
 * later. The constructor looks up each view by id and assigns it to the fragment. unbind nulls
 * those fields and drops the fragment reference, so one instance serves a single bind and unbind
 * cycle.
 */
package pl.branerix.aktyprawne.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

public class PurchaseFragment_ViewBinding<T extends PurchaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // field name goes into that error message.
    target.list = Utils.findRequiredViewAsType(source, R.id.purchase_list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.purchase_header, "field 'textView'", TextView.class);
    target.bottomLogo = Utils.findRequiredViewAsType(source, R.id.purchase_logo, "field 'bottomLogo'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.purchase_progress, "field 'progressBar'", ProgressBar.class);
    target.regulationLabel = Utils.findRequiredViewAsType(source, R.id.regulationLabel, "field 'regulationLabel'", TextView.class);
    target.privacyPolicyLabel = Utils.findRequiredViewAsType(source, R.id.privacyPolicyLabel, "field 'privacyPolicyLabel'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.toolbar = null;
    target.textView = null;
    target.bottomLogo = null;
    target.progressBar = null;
    target.regulationLabel = null;
    target.privacyPolicyLabel = null;

    // Clearing target only after the fields is what makes the repeat-call check above work.
    this.target = null;
  }
}
