/*
 * Declares the app's API as RxJava Observables: configuration, user login and token auth, acts and
 * documents with their HTML content, chronicles, several search forms, related acts and publicator
 * lists. It also takes token updates and has a verify hook. That hook receives a failure together
 * with a fallback, whose doRepeat lets the caller re-issue its request.
 */
package pl.branerix.aktyprawne.api;

import pl.branerix.aktyprawne.model.ApiToken;
import pl.branerix.aktyprawne.model.ChronicleContent;
import pl.branerix.aktyprawne.model.ChronicleList;
import pl.branerix.aktyprawne.model.Config;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.PublicatorListResponse;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.model.UserAuth;

import rx.Observable;

public interface ApiManager {

    Observable<Config> config();

    Observable<UserAuth> userAuth(String login, String pass);

    Observable<ApiToken> auth();

    /**
     * This is a raw Observable, so its item type is not fixed here and callers must cast what they
     * receive.
     */
    Observable css();

    Observable<Document> act(String id);

    Observable<String> actContentHtml(String id, boolean force);

    Observable<Document> docs(String id);

    Observable<String> docsContentHtml(String id, boolean force);

    Observable<ChronicleContent> chronicle(String id);

    Observable<ChronicleList> chronicleList(Integer limit);

    Observable<SearchResult> codes();

    /**
     * The two search overloads order their parameters differently. Here limit and offset come
     * before type; in the next one, type comes before limit and offset. Check argument positions
     * when calling either.
     */
    Observable<SearchResult> search(String query,
                                    Integer limit,
                                    Integer offset,
                                    String type);

    Observable<SearchResult> search(String source,
                                    String signature,
                                    String type,
                                    Integer limit,
                                    Integer offset);

    Observable<SearchResult> searchById(String source,
                                        Integer year,
                                        Integer number,
                                        Integer page,
                                        Integer limit,
                                        Integer offset);


    /**
     * Here offset comes before limit, the reverse of the search methods.
     */
    Observable<SearchResult> related(String actId,
                                     String relationType,
                                     Integer offset,
                                     Integer limit);


    Observable<PublicatorListResponse> getPublicatorList(String groupSymbol);

    void updateToken(String token);

    <T> boolean verify(Throwable t, ApiFallback fallback);


    /**
     * Callback handed to verify. doRepeat takes no arguments, so the implementing caller must
     * already hold whatever it needs to repeat its request.
     */
    interface ApiFallback {
        void doRepeat();
    }
}
