/*
 * Row holder for a purchase list that keeps the title, price and trial-description text views of
 * one item view, found once when the holder is built.
 */
package pl.branerix.aktyprawne.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.branerix.aktyprawne.R;

public class PurchaseHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.product_title)
    TextView title;
    @BindView(R.id.product_price)
    TextView price;
    @BindView(R.id.trial_description)
    TextView trial;

    public PurchaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
