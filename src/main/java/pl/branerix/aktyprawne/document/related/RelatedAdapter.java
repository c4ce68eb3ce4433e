/*
 * Shows a list of RelatedCounter rows, each with its count and title. A tap on a row with a
 * positive count becomes a RelatedItemClickEvent on the default EventBus. Items are only appended,
 * through addItems.
 */
package pl.branerix.aktyprawne.document.related;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.events.RelatedItemClickEvent;
import pl.branerix.aktyprawne.model.RelatedCounter;

public class RelatedAdapter extends RecyclerView.Adapter<RelatedVH> {

    private final ArrayList<RelatedCounter> mItems = new ArrayList<RelatedCounter>();

    @Override
    public RelatedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.related_list_item, parent, false);
        return new RelatedVH(view);
    }

    @Override
    public void onBindViewHolder(RelatedVH holder, int position) {
        final RelatedCounter counter = mItems.get(position);
        // The count is turned into a String because setText(int) would treat the number as a
        // string resource id.
        holder.count.setText(counter.count + "");
        holder.title.setText(counter.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with a count of 0 or less ignore taps, so no search opens for an empty
                // relation.
                if(counter.count > 0){
                    EventBus.getDefault().post(new RelatedItemClickEvent(counter.apiId, counter.title));
                }
            }
        });
    }

    /**
     * Appends rather than replaces, so a second call keeps the earlier rows; the whole list is
     * then redrawn.
     */
    public void addItems(List<RelatedCounter> items){
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
