/*
 * Holds the title, image, status and container views of one search result row for a RecyclerView
 * adapter.
 */
package pl.branerix.aktyprawne.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.branerix.aktyprawne.R;

public class SearchVH extends RecyclerView.ViewHolder {

    @BindView(R.id.document_title)
    public TextView documentTitle;

    @BindView(R.id.document_image)
    public ImageView documentImage;

    @BindView(R.id.document_status)
    public TextView documentStatus;

    @BindView(R.id.search_item_container)
    public LinearLayout container;


    public SearchVH(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so an adapter can fill the public fields as soon as
        // the holder exists.
        ButterKnife.bind(this, itemView);
    }

}
