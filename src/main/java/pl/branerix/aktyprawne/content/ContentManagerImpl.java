/*
 * Serves app content by combining the remote ApiManager, an ORMLite database reached through
 * DbHelper, and files from StorageManager. Acts and documents are fetched from the network first
 * and fall back to the cached database row on error. Codes pick network or database by
 * App.isConnected(). Database reads are wrapped in Callables and passed to
 * Observable.fromCallable, so each query runs only on subscription. The constructor stores the
 * instance in a static field that the static save methods read, so one manager must be constructed
 * before any of them is called.
 */
package pl.branerix.aktyprawne.content;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.api.ApiManagerImpl;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.billing.Purchase;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.Config;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.model.Product;
import pl.branerix.aktyprawne.model.PublicatorListResponse;
import pl.branerix.aktyprawne.model.PurchaseInfo;
import pl.branerix.aktyprawne.model.RelatedCounter;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.model.TOCEntry;
import pl.branerix.aktyprawne.storage.StorageManager;

import rx.Observable;
import rx.functions.Func1;

public class ContentManagerImpl implements ContentManager {

    private static final String TAG = ContentManagerImpl.class.getSimpleName();

    private final DbHelper helper;
    private final ApiManager apiManager;
    private final StorageManager storageManager;

    /**
     * Wrapped around the stylesheet file contents so the CSS can be inlined as a style element.
     */
    private static final String CSS_PREFIX = "<style type=\"text/css\">";
    private static final String CSS_SUFIX = "</style>";

    public ContentManagerImpl(DbHelper helper, ApiManager apiManager, StorageManager storageManager) {
        this.helper = helper;
        this.apiManager = apiManager;
        this.storageManager = storageManager;
        // Every construction overwrites the shared instance, so the static save methods always use
        // the most recently built manager.
        sInstance = this;
    }

    /**
     * Read by saveCounter, saveDocument and saveToc; it stays null until the first construction.
     */
    private static ContentManagerImpl sInstance = null;

    @Override
    public Observable<SearchResult> codes() {
        Observable<SearchResult> observable;
        // Online, codes come from the API; offline, only documents previously saved with the code
        // flag can be returned.
        if(App.isConnected()){
             observable = apiManager.codes();
        } else {
            observable = Observable.fromCallable(getCachedCodes());
        }
        return observable;
    }

    @Override
    public Observable<List<RelatedCounter>> relatedDocsInfo(String actId) {
        return Observable.fromCallable(provideRelatedFor(actId));
    }

    @Override
    public Observable<Document> act(String actId) {
        // The fallback Observable is built here, but its database query runs only if the API
        // Observable errors and the fallback is subscribed.
        return apiManager.act(actId).onErrorResumeNext(Observable.fromCallable(getDocument(actId)));
    }


    /**
     * Looks up the cached document by primary key and marks a found row isFromDb, distinguishing
     * it from API results; a missing row yields null.
     */
    private Callable<? extends Document> getDocument(final String actId) {
        return new Callable<Document>() {

            @Override
            public Document call() throws Exception {
                Document act = helper.getCachedDao(Document.class).queryForId(actId);
                if (act != null) {
                    act.isFromDb = true;
                }
                return act;
            }
        };
    }

    @Override
    public Observable<String> actsContentHtml(String id, boolean amendment) {
        // Each HTML string from the API passes through withCss, which may inline the stored
        // stylesheet.
        return apiManager.actContentHtml(id, amendment).flatMap(withCss());
    }

    @Override
    public Observable<Document> docs(String docId) {
        return apiManager.docs(docId).onErrorResumeNext(Observable.fromCallable(getDocument(docId)));
    }

    @Override
    public Observable<String> docsContentHtml(String id, boolean amendment) {
        return apiManager.docsContentHtml(id, amendment).flatMap(withCss());
    }

    /**
     * Adapts withCssIfPlaceholder for flatMap: each HTML string becomes a one-item Observable
     * whose value is computed on subscription, so the stylesheet file is read lazily.
     */
    private Func1<? super String, ? extends Observable<? extends String>> withCss() {
        return new Func1<String, Observable<? extends String>>() {
            @Override
            public Observable<? extends String> call(String s) {
                return Observable.fromCallable(withCssIfPlaceholder(s));
            }
        };
    }

    private Callable<? extends String> withCssIfPlaceholder(final String s) {
        return new Callable<String>() {
            @Override
            public String call() throws Exception {
                String ret = s;
                // in this api mode the stored stylesheet is inlined in place of the placeholder
                if (ApiManagerImpl.mode() == ApiManagerImpl.CssMode.PLACEHOLDER_INT) {
                    // If the stylesheet cannot be read, the error is logged and the HTML is
                    // returned unchanged, placeholder included.
                    try {
                        // String.replace swaps every occurrence, so two placeholders in the HTML
                        // produce two copies of the style element.
                        ret = ret.replace(ApiManagerImpl.CssMode.CSS_PLACEHOLDER, CSS_PREFIX + FileUtils.readFileToString(storageManager.cssFile())
                                + CSS_SUFIX);
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage(), e);
                    }
                }
                return ret;
            }
        };
    }

    @Override
    public Observable<List<TOCEntry>> toc(String actId) {
        // Entries are matched on PARENT_ACT_ID and come back in whatever order the database
        // returns them.
        return Observable.fromCallable(tocFromDb(actId));
    }

    @Override
    public Observable<SearchResult> favs(String docType) {
        return Observable.fromCallable(favsFromDb(docType));
    }

    private Callable<? extends SearchResult> favsFromDb(final String docType) {
        return new Callable<SearchResult>() {
            @Override
            public SearchResult call() throws Exception {
                return SearchResult.from(favDocuments(docType));
            }
        };
    }

    /**
     * Favourites are documents of the given type whose fav column is above zero; on a database
     * error the error is logged and null is returned, not an empty list.
     */
    private List<Document> favDocuments(String docType) {
        Dao<Document, ?> dao = helper.getCachedDao(Document.class);
        QueryBuilder<Document, ?> builder = dao.queryBuilder();
        List<Document> list = null;
        try {
            list = builder.where().gt(Document.COLUMN_FAV, 0L).and().eq(Document.COLUMN_DOC_TYPE, docType).query();
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return list;
    }

    @Override
    public Observable<SearchResult> fromHistory(String docType) {
        return Observable.fromCallable(queryByHistory(docType));
    }

    private Callable<? extends SearchResult> queryByHistory(final String docType) {
        return new Callable<SearchResult>() {
            @Override
            public SearchResult call() throws Exception {
                return SearchResult.from(getHistoryList(docType));
            }
        };
    }

    @Override
    public void updateVisitTime(String id) {
        // Only documents already in the database get a new lastEnterTime; an unknown id is
        // ignored.
        Dao<Document, String> dao = helper.getCachedDao(Document.class);
        try {
            Document act = dao.queryForId(id);
            if (act != null) {
                act.lastEnterTime = System.currentTimeMillis();
                dao.update(act);
            }
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean isFav(String docId) {
        boolean ret = false;
        Dao<Document, String> dao = helper.getCachedDao(Document.class);
        try {
            Document info = dao.queryForId(docId);
            if (info != null && info.favAddedDate != 0) {
                ret = true;
            }
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return ret;
    }

    @Override
    public void changeFav(String id, boolean isFav) {
        try {
            Dao<Document, String> dao = helper.getCachedDao(Document.class);
            Document info = dao.queryForId(id);
            if (info != null) {
                if (isFav) {
                    info.favAddedDate = System.currentTimeMillis();
                } else {
                    info.favAddedDate = 0;
                }
            }
            dao.createOrUpdate(info);
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Returns at most 20 documents of the given type, ordered by COLUMN_LAST_TIME descending
     * (newest first); on error it logs and returns null.
     */
    private List<Document> getHistoryList(String docType) {
        List<Document> list = null;
        try {
            list = helper.getCachedDao(Document.class).queryBuilder().
                    orderBy(Document.COLUMN_LAST_TIME, false).
                    limit(20L).where().eq(Document.COLUMN_DOC_TYPE, docType).query();
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return list;
    }

    @Override
    public Observable<Config> config() {
        // Passed straight to the API, with no database fallback.
        return apiManager.config();
    }

    @Override
    public Observable<PublicatorListResponse> getPublicatorList(String groupSymbol) {
        return apiManager.getPublicatorList(groupSymbol);
    }

    @Override
    public void saveProduct(Product product) {
        // createOrUpdate inserts a new product or overwrites the row with the same id.
        try {
            helper.getCachedDao(Product.class).createOrUpdate(product);
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean isDocumentOffline(IDocument document) {
        // Offline availability means only that the storage file named by the document id exists;
        // the database is not consulted.
        return storageManager.documentFile(document.getId()).exists();
    }

    private Callable<? extends List<TOCEntry>> tocFromDb(final String tocParentId) {
        return new Callable<List<TOCEntry>>() {
            @Override
            public List<TOCEntry> call() throws Exception {
                return helper.getCachedDao(TOCEntry.class).queryBuilder().where().eq(TOCEntry.PARENT_ACT_ID, tocParentId).query();
            }
        };
    }

    private Callable<? extends List<RelatedCounter>> provideRelatedFor(final String actId) {
        return new Callable<List<RelatedCounter>>() {
            @Override
            public List<RelatedCounter> call() throws Exception {
                // Counters below 1 are dropped and the rest are sorted ascending, so counters 3, 0
                // and 1 come back as 1 then 3.
                return helper.getCachedDao(RelatedCounter.class).queryBuilder().orderBy(RelatedCounter.FIELD_COUNTER, true).
                        where().ge(RelatedCounter.FIELD_COUNTER, 1).and().eq(RelatedCounter.PARENT_ACT_ID, actId).query();
            }
        };
    }

    private Callable<? extends SearchResult> getCachedCodes() {
        return new Callable<SearchResult>() {
            @Override
            public SearchResult call() throws Exception {
                // Only the list is set on the result. Because codesFromDb never returns null, the
                // offline result always has a list, possibly empty.
                SearchResult ret = new SearchResult();
                ret.list = codesFromDb();
                return ret;
            }
        };
    }

    @Override
    public Observable<List<Product>> products() {
        // Emits only products whose active column is true.
        return Observable.fromCallable(getDbProducts());
    }

    @Override
    public void storePurchaseInfo(Purchase purchase) {
        try {
            // The purchase is converted to a PurchaseInfo row; saving again for the same id
            // updates that row.
            helper.getCachedDao(PurchaseInfo.class).createOrUpdate(PurchaseInfo.from(purchase));
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public Callable<? extends List<Product>> getDbProducts() {
        return new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                return helper.getCachedDao(Product.class).queryBuilder().where().eq(Product.COLUMN_ACTIVE, true).query();
            }
        };
    }

    @Override
    public void clearProducts() {
        try {
            // A delete builder with no where clause removes every product row, active or not.
            helper.getCachedDao(Product.class).deleteBuilder().delete();
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Starts from an empty list, so a database error still yields an empty list rather than null.
     */
    private List<Document> codesFromDb() {
        List<Document> docs = new ArrayList<>();
        try {
            Dao<Document, String> dao = helper.getCachedDao(Document.class);
            docs.addAll(dao.queryBuilder().where().eq(Document.FIELD_CODE, true).query());
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return docs;
    }

    /**
     * Synchronized on the class, so counter and document saves never run at once. With update true
     * an existing row is overwritten; with false an existing row is kept and only new ones are
     * inserted.
     */
    public static synchronized void saveCounter(RelatedCounter relatedCounter, boolean update) {
        try {
            Dao dao = sInstance.helper.getCachedDao(RelatedCounter.class);
            if (update) {
                dao.createOrUpdate(relatedCounter);
            } else {
                dao.createIfNotExists(relatedCounter);
            }
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public long favTime(String id) {
        // Returns 0 when the row is absent or the query fails, matching the cleared-favourite
        // value.
        Dao<Document, String> dao = sInstance.helper.getCachedDao(Document.class);
        long ret = 0;
        try {
            Document act = dao.queryForId(id);
            if (act != null) {
                ret = act.favAddedDate;
            }
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return ret;
    }

    /**
     * Shares the class lock with saveCounter. With update true, the stored favourite timestamp is
     * copied onto the incoming document first, so refreshing a document does not drop its
     * favourite mark.
     */
    public static synchronized void saveDocument(Document act, boolean update) {
        try {
            Dao dao = sInstance.helper.getCachedDao(Document.class);
            if (update) {
                act.favAddedDate = sInstance.favTime(act.id);
                dao.createOrUpdate(act);
            } else {
                dao.createIfNotExists(act);
            }
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Same create-or-update choice as saveCounter, but not synchronized, so it does not take the
     * class lock the other two saves share.
     */
    public static void saveToc(TOCEntry tocEntry, boolean update) {
        Dao dao = sInstance.helper.getCachedDao(TOCEntry.class);
        try {
            if (update) {
                dao.createOrUpdate(tocEntry);
            } else {
                dao.createIfNotExists(tocEntry);
            }
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }
}
