/*
 * Declares the content operations the app uses: loading acts and documents with their HTML, tables
 * of contents, related-document counters, favourites and visit history, configuration, publicator
 * lists, and stored products and purchases. Most reads return RxJava Observables, so callers
 * choose the thread and trigger the work by subscribing. Favourite checks, visit updates and
 * product writes run synchronously on the caller's thread.
 */
package pl.branerix.aktyprawne.content;

import java.util.List;
import java.util.concurrent.Callable;

import pl.branerix.aktyprawne.billing.Purchase;
import pl.branerix.aktyprawne.model.Config;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.model.Product;
import pl.branerix.aktyprawne.model.PublicatorListResponse;
import pl.branerix.aktyprawne.model.RelatedCounter;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.model.TOCEntry;

import rx.Observable;

public interface ContentManager {

    Observable<SearchResult> codes();

    Observable<List<RelatedCounter>> relatedDocsInfo(String actId);

    Observable<Document> act(String actId);

    Observable<String> actsContentHtml(String id, boolean amendment);

    Observable<Document> docs(String docId);

    Observable<String> docsContentHtml(String id, boolean amendment);

    /**
     * The argument is a parent act id; ContentManagerImpl matches entries on their parent column.
     */
    Observable<List<TOCEntry>> toc(String tocParentId);

    Observable<SearchResult> favs(String docType);

    Observable<SearchResult> fromHistory(String docType);

    void updateVisitTime(String actId);

    boolean isFav(String id);
    /**
     * Passing false keeps the document row and only clears its favourite mark.
     */
    void changeFav(String id, boolean isFav);

    Observable<Config> config();

    long favTime(String itemId);

    Observable<PublicatorListResponse> getPublicatorList(String groupSymbol);

    boolean isDocumentOffline(IDocument document);

    void saveProduct(Product product);

    Observable<List<Product>> products();

    void storePurchaseInfo(Purchase purchase);

    /**
     * Returns an unexecuted Callable, so the caller decides when and where the query runs.
     */
    Callable<? extends List<Product>> getDbProducts();

    void clearProducts();

}
