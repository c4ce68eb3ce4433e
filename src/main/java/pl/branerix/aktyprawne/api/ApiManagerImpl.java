/*
 * Wraps the Retrofit ApiService so that most remote calls carry a session token kept in
 * PreferencesStorage. It also downloads the stylesheet and the HTML content straight over URL
 * streams into files placed by StorageManager. Most public methods hand a DelayedCall to
 * checkToken. When no token is stored, checkToken first trades the apiKey for one through auth(),
 * saves it, and only then builds the request, which reads the token back through currentToken().
 * verify() blanks the token after an HTTP 401 and asks the caller to repeat, so the repeated call
 * authenticates again.
 */
package pl.branerix.aktyprawne.api;

import android.app.Application;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.inject.Named;

import org.apache.commons.io.FileUtils;

import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.ApiToken;
import pl.branerix.aktyprawne.model.ChronicleContent;
import pl.branerix.aktyprawne.model.ChronicleList;
import pl.branerix.aktyprawne.model.Config;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.PublicatorListResponse;
import pl.branerix.aktyprawne.model.SearchResult;
import pl.branerix.aktyprawne.model.UserAuth;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.storage.StorageManager;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

public class ApiManagerImpl implements ApiManager {

    private static final String TAG = ApiManagerImpl.class.getSimpleName();
    /**
     * HTTP status Unauthorized; verify() treats only this code as a stale token.
     */
    private static final int UNAUTH = 401;
    /**
     * Joined to apiBaseUrl by plain string concatenation, not resolved through Retrofit.
     */
    private static final String CSS_ENDPOINT = "css/act";

    private Application app;
    /**
     * Retrofit interface; every method used here except auth takes the stored token as its first
     * argument.
     */
    private ApiService service;
    /**
     * Holds the session token; an empty or null value means "no token", which both checkToken and
     * verify rely on.
     */
    private PreferencesStorage preferencesStorage;
    /**
     * Sent only by auth(), which trades it for a session token; no other call here uses it.
     */
    private String apiKey;

    /**
     * Prefix for the hand-built URLs, joined by plain concatenation, so it must end with '/' for
     * paths such as base + token + "/acts/..." to come out right.
     */
    private final String apiBaseUrl;
    /**
     * Decides where the CSS file and the cached content files are stored.
     */
    private final StorageManager storageManager;

    /**
     * Public so that other code can compare it with CssMode.PLACEHOLDER_INT; as written it always
     * returns INLINE_INT.
     */
    public static int mode() {
        return CssMode.INLINE_INT;
    }

    /**
     * Builds the extra query parameter for the contentHtml URLs. It starts with '&' because those
     * URLs already carry "?base64Images=true"; with mode() at INLINE_INT the result is
     * "&cssMode=inline".
     */
    private String cssMode() {
        return "&cssMode=" + (mode() == CssMode.INLINE_INT
                ? CssMode.INLINE
                : CssMode.PLACEHOLDER);
    }

    /**
     * Nothing is fetched until subscription, because fromCallable defers the callable; no token is
     * needed for the stylesheet.
     */
    @Override
    public Observable css() {
        return Observable.fromCallable(cssDownload());
    }

    /**
     * Reads the stylesheet line by line and rewrites the CSS file from scratch (append=false).
     * Each line ends with '\n' because readLine drops terminators, and both streams use the
     * platform default charset.
     */
    private Callable cssDownload() {
        return new Callable<Void> () {
            @Override
            public Void call() throws Exception {
                final String cssUrl = apiBaseUrl + CSS_ENDPOINT;
                Logger.e(TAG, "cssUrl:" + cssUrl);
                final URL url = new URL(cssUrl);
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(url.openStream()));
                File file = storageManager.cssFile();
                String str;
                FileWriter fw = new FileWriter(file,false);
                try {
                    while ((str = in.readLine()) != null) {
                        fw.append(str).append("\n");
                    }
                } finally {
                    // Closing in finally releases the connection and flushes the file even when a
                    // read throws.
                    in.close();
                    fw.close();
                }

                return null;
            }
        };
    }

    ApiManagerImpl(Application app, PreferencesStorage preferencesStorage, ApiService service, @Named("apiKey") String apiKey,
                   @Named("api_base_url") String apiBaseUrl, StorageManager storageManager) {
        this.service = service;
        this.preferencesStorage = preferencesStorage;
        this.app = app;
        this.apiKey = apiKey;
        this.apiBaseUrl = apiBaseUrl;
        this.storageManager = storageManager;
    }

    @Override
    public Observable<ApiToken> auth() {
        // Returns the token without storing it; authToAny does the saving when auth runs inside
        // checkToken.
        return service.auth(apiKey);
    }

    @Override
    public Observable<UserAuth> userAuth(final String login, final String password) {
        return checkToken(new DelayedCall<UserAuth>() {
            @Override
            public Observable<UserAuth> call() {
                return callUserAuth(login, password);
            }
        });
    }

    private Observable<UserAuth> callUserAuth(String login, String password) {
        // The token is read when the request is built, which inside checkToken happens after a
        // fresh token has been saved.
        return service.userAuth(preferencesStorage.currentToken(), login, password);
    }

    // Obtains and stores a token first when none is stored yet.
    private <T> Observable<T> checkToken(final DelayedCall<T> delayedCall) {
        // This check runs when the public method is called, not on subscription. An empty token
        // sends the request through auth first; otherwise the DelayedCall builds it at once.
        if (TextUtils.isEmpty(preferencesStorage.currentToken())) {
            return auth()
                    .flatMap(authToAny(delayedCall));
        } else {
            return delayedCall.call();
        }
    }

    /**
     * Adapts a DelayedCall for flatMap, so the real request is built only after the auth response
     * arrives; if auth fails, the error reaches the subscriber and the delayed call never runs.
     */
    private <T> Func1<? super ApiToken, ? extends Observable<? extends T>> authToAny(final DelayedCall<T> delayedCall) {
        return new Func1<ApiToken, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(ApiToken apiToken) {
                // This must run before delayedCall.call(), because the delayed call reads the token
                // back through currentToken().
                preferencesStorage.saveToken(apiToken.token);
                return delayedCall.call();
            }
        };
    }

    @Override
    public Observable<Document> act(final String actId) {
        return checkToken(new DelayedCall<Document>() {
            @Override
            public Observable<Document> call() {
                return callAct(actId);
            }
        });
    }

    private Observable<Document> callAct(String actId) {
        return service.act(preferencesStorage.currentToken(), actId);
    }

    @Override
    public Observable<SearchResult> codes() {
        return checkToken(new DelayedCall<SearchResult>() {
            @Override
            public Observable<SearchResult> call() {
                return service.codes(preferencesStorage.currentToken());
            }
        });
    }

    /**
     * Stores a token obtained elsewhere; while it is non-empty, checkToken skips auth.
     */
    @Override
    public void updateToken(String token) {
        preferencesStorage.saveToken(token);
    }

    /**
     * Only an HttpException with code 401 counts and returns true. Any other error, including
     * network failures, returns false and leaves the stored token untouched.
     */
    @Override
    public boolean verify(Throwable throwable, ApiFallback fallback) {
        boolean verified = false;
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            if (exception.code() == UNAUTH) {
                // Blanking the token has to come before doRepeat, so that the repeated call finds
                // no token and goes through auth again.
                preferencesStorage.saveToken("");
                fallback.doRepeat();
                verified = true;
            }
        }
        return verified;
    }

    /**
     * Free-text search; Retrofit leaves a null limit, offset or type out of the URL.
     */
    @Override
    public Observable<SearchResult> search(final String query, final Integer limit, final Integer offset, final String type) {
        return checkToken(new DelayedCall<SearchResult>() {
            @Override
            public Observable<SearchResult> call() {
                return callSearch(query, limit, offset, type);
            }
        });
    }

    private Observable<SearchResult> callSearch(String query, Integer limit, Integer offset, String type) {
        return service.search(preferencesStorage.currentToken(), query, limit, offset, type);
    }

    @Override
    public Observable<SearchResult> searchById(final String source, final Integer year, final Integer number, final Integer page, final Integer limit, final Integer offset) {
        return checkToken(new DelayedCall<SearchResult>() {
            @Override
            public Observable<SearchResult> call() {
                return callSearchById(source, year, number, page, limit, offset);
            }
        });
    }

    /**
     * Overload that filters by source and signature instead of a text query; it hits the same
     * {token}/search endpoint with different query parameters.
     */
    @Override
    public Observable<SearchResult> search(final String source, final String signature, final String type, final Integer limit, final Integer offset) {
        return checkToken(new DelayedCall<SearchResult>() {
            @Override
            public Observable<SearchResult> call() {
                return callSearch(source, signature, type, limit, offset);
            }
        });
    }

    private Observable<SearchResult> callSearchById(String source, Integer year, Integer number, Integer page, Integer limit, Integer offset) {
        return service.searchById(preferencesStorage.currentToken(), source, year, number, page, limit, offset);
    }

    private Observable<SearchResult> callSearch(String source, String signature, String type, Integer limit, Integer offset) {
        return service.search(preferencesStorage.currentToken(), source, signature, type, limit, offset);
    }

    @Override
    public Observable<ChronicleList> chronicleList(final Integer limit) {
        return checkToken(new DelayedCall<ChronicleList>() {
            @Override
            public Observable<ChronicleList> call() {
                return callChronicleList(limit);
            }
        });
    }

    @Override
    public Observable<ChronicleContent> chronicle(final String inforId) {
        return checkToken(new DelayedCall<ChronicleContent>() {
            @Override
            public Observable<ChronicleContent> call() {
                return callChronicle(inforId);
            }
        });
    }

    private Observable<ChronicleContent> callChronicle(String inforId) {
        return service.chronicle(preferencesStorage.currentToken(), inforId);
    }

    private Observable<ChronicleList> callChronicleList(Integer limit) {
        return service.chronicleList(preferencesStorage.currentToken(), limit);
    }

    /**
     * Emits the act's HTML as a string, read from the cached file unless that file is missing or
     * force is true.
     */
    @Override
    public Observable<String> actContentHtml(final String actId, final boolean force) {
        return checkToken(new DelayedCall<String>() {
            @Override
            public Observable<String> call() {
                return callContentHtml(actId, force);
            }
        });
    }

    @Override
    public Observable<Document> docs(final String docId) {
        return checkToken(new DelayedCall<Document>() {
            @Override
            public Observable<Document> call() {
                return callDocs(docId);
            }
        });
    }

    private Observable<Document> callDocs(String docId) {
        return service.docs(preferencesStorage.currentToken(), docId);
    }

    @Override
    public Observable<String> docsContentHtml(final String docId, final boolean force) {
        return checkToken(new DelayedCall<String>() {
            @Override
            public Observable<String> call() {
                return callDocsContentHtml(docId, force);
            }
        });
    }

    /**
     * The download and the file read run on subscription, on whatever scheduler the subscriber
     * uses, and the token is read at that moment.
     */
    private Observable<String> callDocsContentHtml(final String docId, final boolean force) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                final File file = storageManager.documentFile(docId);
                downloadDocIfNeeded(file, docId, force);
                return FileUtils.readFileToString(file.getAbsoluteFile());
            }
        });
    }

    /**
     * Same flow as callDocsContentHtml, but under the /acts/ path.
     */
    private Observable<String> callContentHtml(final String actId, final boolean force) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                final File file = storageManager.documentFile(actId);
                downloadIfNeeded(file, actId, force);
                return FileUtils.readFileToString(file.getAbsoluteFile());
            }
        });
    }

    private void downloadDocIfNeeded(File file, String docId, boolean force) throws IOException {
        // A cached file is reused unless force is set. For example, docId "x" builds apiBaseUrl +
        // token + "/docs/x/contentHtml?base64Images=true&cssMode=inline".
        if(!file.exists() || force) {
            final URL docUrl = new URL(apiBaseUrl + preferencesStorage.currentToken() +
                    "/docs/" + docId + "/contentHtml?base64Images=true" + cssMode());
            downloadTo(docUrl, file);
        }
    }

    private void downloadIfNeeded(File file, String actId, boolean force) throws IOException {
        // Same rule as downloadDocIfNeeded, with the URL built under "/acts/".
        if(!file.exists() || force) {
            final URL actUrl = new URL(apiBaseUrl + preferencesStorage.currentToken() +
                    "/acts/" + actId + "/contentHtml?base64Images=true" + cssMode());
            downloadTo(actUrl, file);
        }
    }

    /**
     * Overwrites the file (append=false) and writes '\n' after each line, because readLine strips
     * terminators. The file therefore ends with a newline even if the response did not, and the
     * platform default charset is used both ways.
     */
    private static void downloadTo(URL url, File file) throws IOException {
        BufferedReader in = new BufferedReader(
                new InputStreamReader(url.openStream()));
        final FileWriter fw = new FileWriter(file,false);
        String str;
        try {
            while ((str = in.readLine()) != null) {
                fw.append(str).append("\n");
            }
        } catch (IOException e) {
            // A download cut off partway must not stay behind as the cached copy.
            file.delete();
            throw e;
        } finally {
            in.close();
            fw.close();
        }
    }

    /**
     * Takes offset before limit, while ApiService.related takes limit before offset; callRelated
     * puts them back in the service's order.
     */
    @Override
    public Observable<SearchResult> related(final String actId, final String relationType, final Integer offset, final Integer limit) {
        return checkToken(new DelayedCall<SearchResult>() {
            @Override
            public Observable<SearchResult> call() {
                return callRelated(actId, relationType, offset, limit);
            }
        });
    }

    @Override
    public Observable<Config> config() {
        return checkToken(new DelayedCall<Config>() {
            @Override
            public Observable<Config> call() {
                return callConfig();
            }
        });
    }

    private Observable<Config> callConfig() {
            return service.config(preferencesStorage.currentToken());
    }

    private Observable<SearchResult> callRelated(String actId, String relationType, Integer offset, Integer limit) {
        return service.related(preferencesStorage.currentToken(), actId, relationType, limit, offset);
    }

    @Override
    public Observable<PublicatorListResponse> getPublicatorList(final String groupSymbol) {
        return checkToken(new DelayedCall<PublicatorListResponse>() {
            @Override
            public Observable<PublicatorListResponse> call() {
                return callPublicatorList(groupSymbol);
            }
        });
    }

    private Observable<PublicatorListResponse> callPublicatorList(String groupSymbol) {
        return service.publicatorList(preferencesStorage.currentToken(), groupSymbol);
    }

    /**
     * Postpones building a request until checkToken has a token; call() must read the token itself
     * rather than capture it earlier.
     */
    interface DelayedCall<T> {
        Observable<T> call();
    }

    /**
     * Pairs each cssMode query value with an int code: INLINE with INLINE_INT and PLACEHOLDER with
     * PLACEHOLDER_INT. cssMode() maps the code from mode() to its string.
     */
    public static class CssMode {
        static final String INLINE = "inline";
        static final String PLACEHOLDER = "placeholder";
        public static final String CSS_PLACEHOLDER = "<!-- CSS PLACEHOLDER -->";
        static final int INLINE_INT = 0;
        public static final int PLACEHOLDER_INT = 1;
    }
}
