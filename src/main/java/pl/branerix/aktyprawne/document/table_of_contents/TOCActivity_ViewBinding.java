/*
 * Adds the TOC list binding on top of the base toolbar bindings: listView is looked up by id when
 * built and cleared on unbind.
 */
package pl.branerix.aktyprawne.document.table_of_contents;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreToolbarActivity_ViewBinding;

public class TOCActivity_ViewBinding<T extends TOCActivity> extends CoreToolbarActivity_ViewBinding<T> {
  @UiThread
  public TOCActivity_ViewBinding(T target, View source) {
    super(target, source);
    // Throws if the layout has no toc_list view or it is not an ExpandableListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.toc_list, "field 'listView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so listView can still be cleared after
    // it.
    T target = this.target;
    super.unbind();
    target.listView = null;
  }
}
