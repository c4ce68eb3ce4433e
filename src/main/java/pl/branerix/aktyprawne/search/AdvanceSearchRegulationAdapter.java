/*
 * Shows regulation search results as RecyclerView rows, built on the shared list, managers and
 * owned flag of CoreSearchAdapter. Rows use the search_item layout, and each bind passes the
 * document at that position to updateItem. updateItem sets the title, wires the click to the
 * EventBus, and asks RegulationDocumentInfo for the icon, type and status text. A tap posts either
 * an open request typed REGULATION or an error dialog event, and a subscriber elsewhere acts on
 * it.
 */
package pl.branerix.aktyprawne.search;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.events.SearchItemClickEvent;
import pl.branerix.aktyprawne.events.ShowErrorDialogEvent;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.utils.RegulationDocumentInfo;

public class AdvanceSearchRegulationAdapter extends CoreSearchAdapter<SearchVH> {

    public AdvanceSearchRegulationAdapter() {
        mItems = new ArrayList<>();
    }

    @Override
    public SearchVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);
        return new SearchVH(view);
    }

    @Override
    public void onBindViewHolder(final SearchVH holder, int position) {
        final IDocument document = mItems.get(position);
        updateItem(holder, document);
    }

    private void updateItem(final SearchVH holder, final IDocument document) {
        holder.documentTitle.setText(Html.fromHtml(document.getTitleFull()));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The document opens only when the device is online or the document is stored
                // offline; otherwise the no_document_for_offline error is posted.
                if (App.isConnected() || contentManager.isDocumentOffline(document)) {

                    EventBus.getDefault().post(new SearchItemClickEvent(document, DocumentActivity.DocumentType.REGULATION));
                } else {

                    EventBus.getDefault().post(new ShowErrorDialogEvent(holder.container.getContext().getResources().getString(R.string.no_document_for_offline)));
                }
            }
        });

        // Icon, type and status are all worked out in RegulationDocumentInfo from the document,
        // the auth manager and the ownedSkus flag, so this adapter keeps no access rules of its
        // own.
        RegulationDocumentInfo regulationInfo = RegulationDocumentInfo.from(document, authManager, ownedSkus);

        holder.documentImage.setImageResource(regulationInfo.icon());

        // The colour is set in both branches on every bind because row holders are reused; without
        // the else branch a row would keep past_color from an earlier past regulation.
        if (regulationInfo.type() == RegulationDocumentInfo.PAST) {
            holder.documentStatus.setTextColor(holder.documentStatus.getResources().getColor(R.color.past_color));
        } else {
            holder.documentStatus.setTextColor(holder.documentStatus.getResources().getColor(R.color.search_color_item));
        }

        // Unlike the judgement rows, the status view is left visible here and filled with the text
        // from RegulationDocumentInfo.
        holder.documentStatus.setText(regulationInfo.status());

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
