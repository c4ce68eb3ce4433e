/*
 * Holds the title and counter text views of one related-list row, which RelatedAdapter fills in
 * onBindViewHolder.
 */
package pl.branerix.aktyprawne.document.related;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.branerix.aktyprawne.R;

public class RelatedVH extends RecyclerView.ViewHolder{

    @BindView(R.id.related_item_title) TextView title;
    @BindView(R.id.related_item_counter) TextView count;

    public RelatedVH(View itemView) {
        super(itemView);
        // Binding fills title and count from the inflated row.
        ButterKnife.bind(this, itemView);
    }
}
