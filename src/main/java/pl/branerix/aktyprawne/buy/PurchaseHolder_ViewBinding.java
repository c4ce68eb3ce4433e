package pl.branerix.aktyprawne.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

/**
 * Binds the three text views of a product row.
 */
public class PurchaseHolder_ViewBinding<T extends PurchaseHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'price'", TextView.class);
    target.trial = Utils.findRequiredViewAsType(source, R.id.trial_description, "field 'trial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.price = null;
    target.trial = null;

    this.target = null;
  }
}
