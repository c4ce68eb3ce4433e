/*
 * Binds the three view fields of a CoreSearchFragment to views found by id in an inflated layout
 * and clears them again on unbind. CoreSearchFragment keeps the Unbinder returned by
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package pl.branerix.aktyprawne.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import pl.branerix.aktyprawne.R;

public class CoreSearchFragment_ViewBinding<T extends CoreSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CoreSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, naming the quoted field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'recyclerView'", UltimateRecyclerView.class);
    target.pharseContainer = Utils.findRequiredViewAsType(source, R.id.text_pharse_container, "field 'pharseContainer'", ViewGroup.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.content_search, "field 'layout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.pharseContainer = null;
    target.layout = null;

    this.target = null;
  }
}
