/*
 * Holds what the search result adapters share: the IDocument list, the auth and content managers,
 * and one owned flag that subclasses read while binding rows. Subclasses must create mItems in
 * their constructor, because addItems, clear and their item counts use it without a null check.
 * The managers and the flag arrive through setters, and invalidate forces a full rebind so rows
 * pick up a changed flag or access state.
 */
package pl.branerix.aktyprawne.search;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.user.AuthManager;

public abstract class CoreSearchAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    protected ArrayList<IDocument> mItems;

    protected AuthManager authManager;
    protected ContentManager contentManager;

    /**
     * A single flag for the whole list; it is not stored per document.
     */
    protected boolean ownedSkus;

    public void setAuthManager(AuthManager authManager) {
        this.authManager = authManager;
    }

    public void setContentManager(ContentManager manager) {

        contentManager = manager;
    }

    /**
     * A null list is ignored. New rows start at the old size, so 10 existing items plus 5 new ones
     * notify a range starting at 10 with count 5, and only those rows are bound.
     */
    public void addItems(List<? extends IDocument> items) {
        if (items != null) {
            int curSize = mItems.size();
            mItems.addAll(items);
            // Send notification that new items are added.
            notifyItemRangeInserted(curSize, items.size());
        }
    }

    public void setOwned(boolean owned){
        ownedSkus = owned;
    }

    public void clear() {
        // Clear all items.
        mItems.clear();
        // Send notification that data were changed.
        notifyDataSetChanged();
    }

    /**
     * Reports a full change without touching mItems, so visible rows are bound again with the
     * current managers and the current ownedSkus value.
     */
    public void invalidate() {
        notifyDataSetChanged();
    }
}
