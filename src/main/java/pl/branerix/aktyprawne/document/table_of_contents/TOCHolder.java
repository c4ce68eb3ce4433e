/*
 * Keeps the views of one toc_list_item row so the adapter can set them without looking them up
 * again on reuse. All five fields are package-private and filled by ButterKnife when the holder is
 * built.
 */
package pl.branerix.aktyprawne.document.table_of_contents;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.branerix.aktyprawne.R;

public class TOCHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.toc_entry_symbol)
    TextView symbol;
    @BindView(R.id.toc_entry_title)
    TextView title;
    @BindView(R.id.expand_group)
    ImageView expand;
    @BindView(R.id.toc_container)
    RelativeLayout container;
    @BindView(R.id.toc_text_container)
    LinearLayout textContainer;

    public TOCHolder(View itemView) {
        super(itemView);
        // Fills the fields through the generated TOCHolder_ViewBinding; they are null until this
        // runs.
        ButterKnife.bind(this, itemView);
    }
}
