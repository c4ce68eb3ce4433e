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

    Observable css();

    Observable<Document> act(String id);

    Observable<String> actContentHtml(String id, boolean f);

    Observable<Document> docs(String id);

    Observable<String> docsContentHtml(String id, boolean f);

    Observable<ChronicleContent> chronicle(String id);

    Observable<ChronicleList> chronicleList(Integer page);

    Observable<SearchResult> codes();

    Observable<SearchResult> search(String query,
                                    Integer page,
                                    Integer size,
                                    String type);

    Observable<SearchResult> search(String id,
                                    String title,
                                    String verb,
                                    Integer page,
                                    Integer size);

    Observable<SearchResult> searchById(String id,
                                        Integer total,
                                        Integer list,
                                        Integer toc,
                                        Integer page,
                                        Integer size);


    Observable<SearchResult> related(String id,
                                     String total,
                                     Integer list,
                                     Integer toc);


    Observable<PublicatorListResponse> getPublicatorList(String filter);

    void updateToken(String token);

    <T> boolean verify(Throwable t, ApiFallback fallback);


    interface ApiFallback {
        void doRepeat();
    }
}
