/*
 * Connects a DocumentActivity to its layout: each required view is looked up in the source view,
 * cast to its field type and stored on the activity. The search next and previous buttons are also
 * wired to the activity's onNextWebView and onPrevWebView. The two button views are kept in fields
 * so that unbind can detach their click listeners. unbind then clears every field it set, after
 * the parent binding has run its own unbind.
 */
package pl.branerix.aktyprawne.document;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreToolbarActivity_ViewBinding;
import pl.branerix.aktyprawne.views.TextSizeView;

public class DocumentActivity_ViewBinding<T extends DocumentActivity> extends CoreToolbarActivity_ViewBinding<T> {
  /**
   * Held only so that unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View searchNextView;
  private View searchPrevView;

  @UiThread
  public DocumentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.image = Utils.findRequiredViewAsType(source, R.id.document_fav, "field 'image'", ImageView.class);
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing view is reported against both.
    View view = Utils.findRequiredView(source, R.id.webView_next, "field 'searchNext' and method 'onNextWebView'");
    target.searchNext = Utils.castView(view, R.id.webView_next, "field 'searchNext'", ImageButton.class);
    searchNextView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // moves the search only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextWebView();
      }
    });
    view = Utils.findRequiredView(source, R.id.webView_prev, "field 'searchPrev' and method 'onPrevWebView'");
    target.searchPrev = Utils.castView(view, R.id.webView_prev, "field 'searchPrev'", ImageButton.class);
    searchPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevWebView();
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.webView_searchText, "field 'searchText'", TextView.class);
    target.progressView = Utils.findRequiredView(source, R.id.webView_progress, "field 'progressView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.appLogo = Utils.findRequiredView(source, R.id.app_logo, "field 'appLogo'");
    target.searchWrapper = Utils.findRequiredView(source, R.id.webView_search_wrapper, "field 'searchWrapper'");
    target.textSizeView = Utils.findRequiredViewAsType(source, R.id.text_size_container, "field 'textSizeView'", TextSizeView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so that the fields below are cleared through this local
    // reference, whatever the parent does to its own.
    T target = this.target;

    super.unbind();

    target.image = null;
    target.searchNext = null;
    target.searchPrev = null;
    target.searchText = null;
    target.progressView = null;
    target.webView = null;
    target.appLogo = null;
    target.searchWrapper = null;
    target.textSizeView = null;

    searchNextView.setOnClickListener(null);
    searchNextView = null;
    searchPrevView.setOnClickListener(null);
    searchPrevView = null;
  }
}
