/*
 * RecyclerView adapter that lists purchasable subscriptions, each row showing a title, a price and
 * an optional trial note. Items arrive as pairs of SkuDetails and trial text. A row click posts a
 * StartPurchaseEvent with the product's SKU on the default EventBus, and the purchase activity
 * handles that event.
 */
package pl.branerix.aktyprawne.buy;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.billing.SkuDetails;
import pl.branerix.aktyprawne.model.Product;

public class ProductAdapter extends RecyclerView.Adapter<PurchaseHolder> {

    /**
     * Pair.first holds the store details, used through IProduct; second holds the trial
     * description, which may be null.
     */
    private final ArrayList<Pair<SkuDetails,String>> mItems = new ArrayList<>();

    public void addItems(List<Pair<SkuDetails,String>> products) {
        // Appends rather than replaces, so each call adds to the rows already listed.
        this.mItems.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        return new PurchaseHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseHolder holder, int position) {
        final IProduct product = mItems.get(position).first;
        holder.title.setText(product.title());
        holder.price.setText(product.price());
        // A null or empty trial text hides the trial view instead of showing a blank line.
        if(mItems.get(position).second!=null&&!mItems.get(position).second.equals("")){
            holder.trial.setText(mItems.get(position).second);
        } else {
            holder.trial.setVisibility(View.GONE);
        }
        // The listener captures this row's product, so a click always sends the SKU that was bound
        // to the row.
        holder.itemView.setOnClickListener(onClick(product));
    }

    private View.OnClickListener onClick(final IProduct product){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new StartPurchaseEvent(product.sku()));

            }
        };
    }

    private String productText(Product product){
        return "";
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }


}
