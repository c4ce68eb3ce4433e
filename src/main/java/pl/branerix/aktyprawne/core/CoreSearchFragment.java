/*
 * Base for list fragments that page through API results into a CoreSearchAdapter. onCreate builds
 * the adapter and requests page 0; each page is fetched through the subclass's apiMethod with an
 * item offset, delivered on the main thread to onNext, and handleResult adds the items and says
 * whether another page follows. An atomic running flag and mLoadMore gate loadData, which runs
 * from scrolling near the end, pull-to-refresh and the doRepeat re-authentication path.
 * onDestroyView unbinds the views and drops any pending request.
 */
package pl.branerix.aktyprawne.core;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.ApiToken;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.search.CoreSearchAdapter;
import pl.branerix.aktyprawne.user.AuthManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class CoreSearchFragment<T> extends CoreFragment implements ApiManager.ApiFallback {

    private static final String TAG = CoreSearchFragment.class.getSimpleName();
    /**
     * The scroll listener starts the next page once no more than three items lie below the last
     * visible one.
     */
    private static final int THRESSHOLD = 3;

    @BindView(R.id.search_list) public UltimateRecyclerView recyclerView;
    @BindView(R.id.text_pharse_container) public ViewGroup pharseContainer;
    @BindView(R.id.content_search) LinearLayout layout;
    protected CoreSearchAdapter searchAdapter;
    @Inject public ApiManager apiManager;
    @Inject public ContentManager contentManager;
    @Inject AuthManager authManager;
    @Inject PreferencesStorage prefs;

    /**
     * Page size; onDefaultSearchResult treats a page of exactly this many items as a sign that
     * another page may follow.
     */
    protected int limit = 20;
    /**
     * Zero-based page index, advanced only after a page that reports more, and reset to 0 by
     * refreshData.
     */
    protected int currentPage = 0;
    private Unbinder unbinder;
    private Subscription subscription;
    /**
     * True from the start of a request until hideRefresh, so scroll events cannot start a second
     * request meanwhile.
     */
    private AtomicBoolean mRunningUpdate = new AtomicBoolean(false);
    /**
     * Cleared after a page reports no more results, which stops all further loads until
     * refreshData sets it again.
     */
    private boolean mLoadMore = true;
    /**
     * Largest adapter item count the scroll listener has seen while a load was running.
     */
    private int mLastTotal;
    /**
     * Set by refreshData, or by doRepeat on page 0, so onNext empties the adapter before adding
     * the new first page.
     */
    protected boolean isRefresh = false;

    /**
     * Subclasses return the request for the given item offset and count; it is subscribed on a new
     * thread and observed on the main thread.
     */
    protected abstract Observable<T> apiMethod(int offset, int limit);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound view fields, so no view may be used after this point.
            unbinder.unbind();
            unbinder = null;
        }
        // Unsubscribing drops a pending response so its callbacks never reach views that are
        // already unbound; the dropped page may be requested again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            mRunningUpdate.set(false);
        }
    }

    @Override
    public void invalidate() {
        // Forwards to the adapter only once setupAdapter has created one.
        if (searchAdapter != null) {
            searchAdapter.invalidate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupAdapter must assign searchAdapter, since the lines below dereference it.
        setupAdapter();
        setupArgs(savedInstanceState);
        searchAdapter.setAuthManager(authManager);
        searchAdapter.setContentManager(contentManager);

        Logger.e(TAG, "load data onCreate");
        // The first page is requested before any view exists; its result reaches onNext later on
        // the main thread.
        loadData(currentPage, limit);
    }

    protected abstract void setupArgs(Bundle savedInstanceState);

    protected abstract void setupAdapter();

    protected void loadData(int page, int limit) {
        // Example: page 2 with limit 20 requests offset 40 and count 20, but only when no request
        // is running and paging has not ended.
        if (!mRunningUpdate.get() && mLoadMore) {
            mRunningUpdate.set(true);
            // page is converted to an item offset here.
            subscription = apiMethod(page * limit, limit)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext(), onError());
        }
    }

    public Action1<T> onNext() {
        return new Action1<T>() {
            @Override
            public void call(T searchResult) {
                // Clearing here rather than in refreshData keeps the old list on screen until its
                // replacement arrives.
                if (isRefresh) {
                    searchAdapter.clear();
                    isRefresh = false;
                }
                // hideRefresh runs before incrementPage, so the empty-view check still sees the
                // index of the page just received.
                boolean more = handleResult(searchResult);
                hideRefresh();
                incrementPage(more);
            }
        };
    }

    /**
     * By default no further pages are reported, so without an override paging stops after the
     * first result.
     */
    protected boolean handleResult(T searchResult) {
        onDataRetrieved(searchResult);
        return false;
    }

    protected void onDataRetrieved(T searchResult) {
    }

    /**
     * Subclasses can call this from handleResult for SearchResult responses. Example with limit
     * 20: 20 items gives true, so a later scroll asks for the next page; 13 items, a null result
     * or a null list gives false and paging ends.
     */
    protected boolean onDefaultSearchResult(SearchResult searchResult) {
        if (searchResult != null) {
            searchAdapter.addItems(searchResult.list);
        }
        return searchResult != null && searchResult.list != null && searchResult.list.size() == limit;
    }

    private void incrementPage(boolean more) {
        Logger.e(TAG, "increment offset value:" + SystemClock.elapsedRealtime());
        // A page that reports more moves to the next index; otherwise mLoadMore stays false until
        // refreshData.
        if (more) {
            currentPage += 1;
        } else {
            mLoadMore = false;
        }
    }

    public Action1<Throwable> onError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // When verify returns false the error is final: the spinner stops, the running
                // flag clears and the error is logged. When it returns true nothing is reset here,
                // so loads stay blocked until a later onNext or onError clears the flag.
                if (!apiManager.verify(throwable, CoreSearchFragment.this)) {
                    hideRefresh();
                    Logger.e(TAG, throwable.getMessage(), throwable);
                }
            }
        };
    }

    private void hideRefresh() {
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        // Clearing the flag here is what lets scroll-driven and repeated loads start again.
        mRunningUpdate.set(false);
        showEmptyViewIfApplicable();
    }

    private void showEmptyViewIfApplicable() {
        recyclerView.hideEmptyView();
        // The empty layout appears only when nothing is listed and the first page has not been
        // passed; otherwise it stays hidden.
        if (searchAdapter.getItemCount() == 0 && currentPage == 0) {
            recyclerView.showEmptyView();
        }
    }

    protected void hidePharseContainer() {
        pharseContainer.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The same manager instance is handed to the scroll listener so it can read the first
        // visible position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        recyclerView.setOnScrollListener(onScroll(layoutManager));
        // Tells the adapter whether any SKU is stored, once each time the view is created.
        searchAdapter.setOwned(prefs.skus().size() > 0);
        recyclerView.setAdapter(searchAdapter);
        setEmptyView();
        // The spinner starts on, matching the load already begun in onCreate; hideRefresh turns it
        // off.
        recyclerView.setRefreshing(true);
        return view;
    }

    /**
     * Resets paging. A page still loading is dropped. Existing items are cleared only when the
     * new first page arrives, via isRefresh in onNext.
     */
    protected void refreshData() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // A cancelled request never calls back, so the flag is cleared here, otherwise loadData
        // would refuse to start.
        mRunningUpdate.set(false);
        currentPage = 0;
        mLoadMore = true;
        isRefresh = true;
        Logger.e(TAG, "load data on refresh");
        loadData(0, limit);
    }

    protected void setEmptyView() {
        recyclerView.setEmptyView(R.layout.empty_results);
    }

    private RecyclerView.OnScrollListener onScroll(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 20 items, 8 on screen and the first visible at 9 give 12 <= 12, so the
                // next page is requested; loadData still returns early if mLoadMore is false.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = searchAdapter.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (mRunningUpdate.get() && totalItemCount > mLastTotal) {
                    mLastTotal = totalItemCount;
                }

                if (!mRunningUpdate.get() && (totalItemCount - visibleItemCount) <=
                        (firstVisibleItem + THRESSHOLD)) {
                    Logger.e(TAG, "loadData on scroll");
                    loadData(currentPage, limit);
                }
            }
        };
    }

    @Override
    public void doRepeat() {
        // Re-authenticates, stores the new token, then repeats the request for the current page.
        // It does not check the running flag and replaces the stored subscription, so
        // onDestroyView and refreshData cancel this request instead.
        subscription = apiManager.auth()
                .flatMap(new Func1<ApiToken, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiToken apiToken) {
                        apiManager.updateToken(apiToken.token);
                        // On page 0 the repeated result must replace what is listed, so the
                        // refresh flag is set.
                        if (currentPage == 0) {
                            isRefresh = true;
                        }
                        return apiMethod(currentPage * limit, limit);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext(), onError());
    }
}
