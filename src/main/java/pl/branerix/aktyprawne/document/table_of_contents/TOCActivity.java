/*
 * Shows a document's table of contents in an expandable list and hands the chosen entry back to
 * the caller as an activity result. onCreate reads the document id, attaches the adapter and click
 * listeners, and loads the entries from the content manager on a new thread, delivering them to
 * the adapter on the main thread. Group and child clicks post a NavigateTOCEvent on the default
 * EventBus, which onNavEvent handles to return the anchor and finish. Expand-icon taps in the
 * adapter come back as ChangeGroupStateEvent and toggle the group here.
 */
package pl.branerix.aktyprawne.document.table_of_contents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreToolbarActivity;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.events.ChangeGroupStateEvent;
import pl.branerix.aktyprawne.events.NavigateTOCEvent;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.TOCEntry;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TOCActivity extends CoreToolbarActivity {
    private static final String TAG = TOCActivity.class.getSimpleName();
    private String documentId;
    private TOCAdapter adapter = new TOCAdapter();
    @BindView(R.id.toc_list)
    ExpandableListView listView;

    @Inject
    ContentManager contentManager;
    private Subscription subscription;

    @Override
    public boolean registerToEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set in onCreate; unsubscribing stops a late TOC result from reaching the adapter
        // after the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_toc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the theme is in place before the layout is inflated.
        setTheme(R.style.AppTheme_Black);
        super.onCreate(savedInstanceState);
        // Fills contentManager, which the subscription below needs.
        App.appComponent(this).inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Falls back to an empty id when none was passed, and the TOC is still requested with it.
        this.documentId = getBundleService().getString(DocumentActivity.DOCUMENT_ID, "");
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(onGroupClick());
        listView.setOnChildClickListener(onChildClick());
        // Loading runs off the main thread; results are moved back to the main thread because they
        // touch the adapter and list.
        subscription = contentManager.toc(this.documentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext(), onError());
    }

    private ExpandableListView.OnChildClickListener onChildClick() {
        return new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                EventBus.getDefault().post(new NavigateTOCEvent((TOCEntry) adapter.getChild(groupPosition, childPosition)));
                // Returning true marks the click as handled.
                return true;
            }
        };
    }

    private ExpandableListView.OnGroupClickListener onGroupClick() {
        return new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                EventBus.getDefault().post(new NavigateTOCEvent((TOCEntry) adapter.getGroup(groupPosition)));
                // Returning true stops the list's built-in expand/collapse on group clicks, so
                // groups change only through the expand icon.
                return true;
            }
        };
    }

    @Subscribe
    public void onGroupChangeStateEvent(ChangeGroupStateEvent changeGroupState) {
        // isExpanded is the state when the row was drawn: false means expand it now, true means
        // collapse it.
        if (!changeGroupState.isExpanded) {
            listView.expandGroup(changeGroupState.group);
        } else {
            listView.collapseGroup(changeGroupState.group);
        }
    }

    private Action1<? super List<TOCEntry>> onNext() {
        return new Action1<List<TOCEntry>>() {

            @Override
            public void call(List<TOCEntry> tocEntries) {
                // Entries are appended, so several emissions add up in the list.
                adapter.addItems(tocEntries);
            }
        };
    }

    private Action1<Throwable> onError() {
        return new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                // Errors are only logged; the list stays as it was.
                Logger.e(TAG, throwable.getMessage(), throwable);
            }
        };
    }

    @Subscribe
    public void onNavEvent(NavigateTOCEvent event) {
        Intent result = new Intent();
        // The numeric id is turned into a string, e.g. id 42 gives the anchor "42".
        result.putExtra(DocumentActivity.ANCHOR, "" + event.entry.id);
        setResult(RESULT_OK, result);
        finish();
    }
}
