package pl.branerix.aktyprawne.ads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

/**
 * Binds the ad WebView and routes clicks on close_button (its number pinned in public.xml) to
 * onClose.
 */
public class SplashAdActivity_ViewBinding<T extends SplashAdActivity> implements Unbinder {
  protected T target;

  private View view2131558592;

  @UiThread
  public SplashAdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_ads, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    view2131558592 = view;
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
