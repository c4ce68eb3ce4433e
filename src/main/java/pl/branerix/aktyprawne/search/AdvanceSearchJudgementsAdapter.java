/*
 * Shows judgement search results as RecyclerView rows, using the item list, managers and ownership
 * flag held in CoreSearchAdapter. onCreateViewHolder inflates the shared search_item row, and
 * onBindViewHolder takes the document at the position and passes it to updateItem, which sets the
 * title, icon and click handling. A tap is not acted on here: it is posted to the EventBus as
 * either an open request or an error, and a subscriber elsewhere reacts. authManager must be set
 * before rows are bound, and contentManager before a row is tapped offline.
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

public class AdvanceSearchJudgementsAdapter extends CoreSearchAdapter<SearchVH> {

    public AdvanceSearchJudgementsAdapter() {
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

                // The document is opened only when the device is online or the document is stored
                // offline; otherwise an error dialog event with the no_document_for_offline text
                // is posted instead.
                if(App.isConnected() || contentManager.isDocumentOffline(document)) {

                    EventBus.getDefault().post(new SearchItemClickEvent(document, DocumentActivity.DocumentType.JUDGEMENT));
                }
                else {

                    EventBus.getDefault().post(new ShowErrorDialogEvent(holder.container.getContext().getResources().getString(R.string.no_document_for_offline)));
                }
            }
        });

        // The plain gavel icon marks a judgement the user may read: it is free, the user has lex
        // access, or the single ownedSkus flag is set for all rows; anything else gets the locked
        // gavel.
        if (document.getFree() || authManager.hasLexAccess() || ownedSkus) {

            holder.documentImage.setImageResource(R.drawable.ic_gavel_yellow);
        } else {

            holder.documentImage.setImageResource(R.drawable.gawel_lock);
        }

        // Judgements show no status text, so the status view is hidden on every bind.
        holder.documentStatus.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
