/*
 * Binds the related_list RecyclerView into a RelatedDocumentsActivity on top of the parent toolbar
 * binding. It clears that field on unbind, after the parent's unbind has run.
 */
package pl.branerix.aktyprawne.document.related;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreToolbarActivity_ViewBinding;

public class RelatedDocumentsActivity_ViewBinding<T extends RelatedDocumentsActivity> extends CoreToolbarActivity_ViewBinding<T> {
  @UiThread
  public RelatedDocumentsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.relatedList = Utils.findRequiredViewAsType(source, R.id.related_list, "field 'relatedList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept locally before super.unbind() so that the field can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.relatedList = null;
  }
}
