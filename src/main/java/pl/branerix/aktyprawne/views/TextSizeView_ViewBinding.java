/*
 * Connects a TextSizeView to the views inside its inflated layout. The constructor looks up the
 * plus button, the minus image and the seek bar by id, stores them in the target's fields, and
 * sends clicks on both buttons to changeProgressValue. unbind undoes all of this and may run only
 * once.
 */
package pl.branerix.aktyprawne.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

public class TextSizeView_ViewBinding<T extends TextSizeView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the plus view.
   */
  private View view2131558645;

  /**
   * Kept so that unbind can remove the click listener from the minus view.
   */
  private View view2131558643;

  @UiThread
  public TextSizeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout,
    // and castView throws when the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.text_button_plus, "field 'plus' and method 'changeProgressValue'");
    target.plus = Utils.castView(view, R.id.text_button_plus, "field 'plus'", ImageButton.class);
    view2131558645 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap changes the size only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProgressValue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_button_minus, "field 'minus' and method 'changeProgressValue'");
    target.minus = Utils.castView(view, R.id.text_button_minus, "field 'minus'", ImageView.class);
    view2131558643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProgressValue(p0);
      }
    });
    // The seek bar gets no listener here, because onCreateView registers the view itself as its
    // change listener.
    target.progress = Utils.findRequiredViewAsType(source, R.id.text_size_progress, "field 'progress'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plus = null;
    target.minus = null;
    target.progress = null;

    // Clearing the listeners stops the button views from keeping a reference to the target after
    // unbinding.
    view2131558645.setOnClickListener(null);
    view2131558645 = null;
    view2131558643.setOnClickListener(null);
    view2131558643 = null;

    this.target = null;
  }
}
