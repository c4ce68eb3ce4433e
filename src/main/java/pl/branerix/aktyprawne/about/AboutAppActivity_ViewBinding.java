/*
 * Binds the about screen's text view and web view into the activity after the base class binding,
 * and clears both on unbind. Both lookups are required, so a layout without either id fails while
 * the binding is built.
 */
package pl.branerix.aktyprawne.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreToolbarActivity_ViewBinding;

public class AboutAppActivity_ViewBinding<T extends AboutAppActivity> extends CoreToolbarActivity_ViewBinding<T> {
  @UiThread
  public AboutAppActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.versionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'versionInfo'", TextView.class);
    target.bindHtml = Utils.findRequiredViewAsType(source, R.id.about_html, "field 'bindHtml'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind runs, so these fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.versionInfo = null;
    target.bindHtml = null;
  }
}
