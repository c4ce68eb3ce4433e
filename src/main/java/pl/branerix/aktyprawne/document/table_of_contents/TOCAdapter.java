/*
 * Two-level list adapter over table-of-contents entries: each top-level entry is a group and its
 * children list supplies the child rows. Entries are only appended through addItems, which tells
 * the list to redraw. Group rows show title, symbol and an expand/collapse icon whose tap posts a
 * ChangeGroupStateEvent instead of toggling the group itself; child rows use the same row layout
 * with the icon hidden and the text indented. Rows are reused through a TOCHolder stored as the
 * view's tag.
 */
package pl.branerix.aktyprawne.document.table_of_contents;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.events.ChangeGroupStateEvent;
import pl.branerix.aktyprawne.model.TOCEntry;

public class TOCAdapter extends BaseExpandableListAdapter {
    private final ArrayList<TOCEntry> mItems = new ArrayList<>();

    @Override
    public int getGroupCount() {
        return mItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, so that group has no child rows.
        return mItems.get(groupPosition).children != null ? mItems.get(groupPosition).children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Copies the children into an array on each call to index them; the list asks only for
        // positions below getChildrenCount, so null children are not reached here.
        return mItems.get(groupPosition).children.toArray()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0; with hasStableIds false the list does not rely on ids to track rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        TOCEntry entry = mItems.get(groupPosition);
        TOCHolder holder;

        Context context = parent.getContext();
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // An expanded group shows ic_expand_less, a collapsed one ic_expand_more; a new drawable
        // is created on every bind.
        Drawable drawable = VectorDrawableCompat.create(resources, isExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more, theme);

        // A recycled view is reused only when its tag is a TOCHolder; otherwise a fresh row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof TOCHolder)
            holder = (TOCHolder) convertView.getTag();
        else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toc_list_item, parent, false);
            holder = new TOCHolder(convertView);

            convertView.setTag(holder);
        }

        holder.title.setText(entry.title);
        holder.symbol.setText(entry.symbol);
        holder.expand.setImageDrawable(drawable);

        // A new listener is set on each bind and captures isExpanded and groupPosition as they
        // were for this bind, which the activity uses to flip the state.
        holder.expand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeGroupStateEvent(isExpanded, groupPosition));
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TOCEntry entry = (TOCEntry) getChild(groupPosition, childPosition);
        TOCHolder holder;

        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof TOCHolder)
            holder = (TOCHolder) convertView.getTag();
        else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toc_list_item, parent, false);
            holder = new TOCHolder(convertView);

            convertView.setTag(holder);
        }

        holder.title.setText(entry.title);
        holder.symbol.setText(entry.symbol);
        // Child rows share the group layout, so the expand icon is hidden here.
        holder.expand.setVisibility(View.GONE);

        // Indents the text by the toc_padding dimension and removes its right margin, keeping the
        // other sides as they are.
        int padding = convertView.getResources().getDimensionPixelOffset(R.dimen.toc_padding);
        holder.textContainer.setPadding(padding, holder.textContainer.getPaddingTop(), holder.textContainer.getPaddingRight(), holder.textContainer.getPaddingBottom());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.textContainer.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, 0, params.bottomMargin);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to deliver child clicks.
        return true;
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows each entry twice; a null
     * list throws from addAll.
     */
    public void addItems(List<TOCEntry> tocEntries) {
        mItems.addAll(tocEntries);
        notifyDataSetChanged();
    }
}
