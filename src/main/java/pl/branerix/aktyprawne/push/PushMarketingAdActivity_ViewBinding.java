/*
 * Binds PushMarketingAdActivity's WebView and close button, and unbind undoes both: after the
 * double-unbind check it clears the WebView field, removes the close listener and drops target.
 * Both lookups are required, so a layout missing either id fails while binding.
 */
package pl.branerix.aktyprawne.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

/**
 * Binds the push WebView and routes close_button clicks to onClose.
 */
public class PushMarketingAdActivity_ViewBinding<T extends PushMarketingAdActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the close_button view only so unbind can remove its click listener.
   */
  private View view2131558592;

  @UiThread
  public PushMarketingAdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_push, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    view2131558592 = view;
    // Debounced, so a fast second tap does not call onClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    view2131558592.setOnClickListener(null);
    view2131558592 = null;

    this.target = null;
  }
}
