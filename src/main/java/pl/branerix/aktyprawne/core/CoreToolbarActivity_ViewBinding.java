package pl.branerix.aktyprawne.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;

/**
 * Binds the toolbar of every CoreToolbarActivity. The screens' own bindings extend this one, call
 * super(target, source) first and read this.target before calling super.unbind().
 */
public class CoreToolbarActivity_ViewBinding<T extends CoreToolbarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoreToolbarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
