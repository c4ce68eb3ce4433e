/*
 * Lists the related-document counters for one document, fetched through ContentManager, and opens
 * a related search when a row is tapped. onCreate injects dependencies, reads the document id from
 * the launching bundle, attaches the adapter and starts the load. The result is appended to the
 * adapter on the main thread. Taps reach this activity as RelatedItemClickEvent through the event
 * bus, and the subscription is dropped in onDestroy.
 */
package pl.branerix.aktyprawne.document.related;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreToolbarActivity;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.events.RelatedItemClickEvent;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.RelatedCounter;
import pl.branerix.aktyprawne.search.SearchActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RelatedDocumentsActivity extends CoreToolbarActivity {

    private static final String TAG = RelatedDocumentsActivity.class.getSimpleName();
    /**
     * Null when the launching bundle has no DOCUMENT_ID entry; it is then passed unchanged to the
     * load and to the search intent.
     */
    private String documentId;

    @BindView(R.id.related_list) RecyclerView relatedList;
    @Inject ContentManager contentManager;

    RelatedAdapter adapter = new RelatedAdapter();
    private Subscription subscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(subscription != null){
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_related;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before loadData, which uses the injected contentManager.
        App.appComponent(this).inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        documentId = getBundleService().getString(DocumentActivity.DOCUMENT_ID, null);
        relatedList.setAdapter(adapter);
        relatedList.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    @Override
    public boolean registerToEventBus() {
        return true;
    }

    @Subscribe
    public void onRelatedClick(RelatedItemClickEvent event){
        // The search screen gets the related search type, this document's id and the event's
        // searchType as the relation; RelatedFragment reads the last two keys back.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_RELATED);
        intent.putExtra(SearchActivity.SEARCH_DOC_ID, documentId);
        intent.putExtra(SearchActivity.SEARCH_RELATION, event.searchType);
        startActivity(intent);
    }

    private void loadData(){
        // The request runs on a new thread and its result arrives on the main thread, because
        // addItems notifies the RecyclerView.
        subscription = contentManager.relatedDocsInfo(documentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onList(), onError());
    }

    private Action1<? super List<RelatedCounter>> onList() {
        return new Action1<List<RelatedCounter>>() {
            @Override
            public void call(List<RelatedCounter> relatedCounters) {
                adapter.addItems(relatedCounters);
            }
        };
    }

    private Action1<Throwable> onError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed load is only logged, and the list stays empty.
                Logger.e(TAG, throwable.getMessage(), throwable);
            }
        };
    }
}
