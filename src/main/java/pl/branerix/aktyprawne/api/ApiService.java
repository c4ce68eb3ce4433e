/*
 * Declares the remote API as a Retrofit interface whose methods return RxJava Observables; each
 * request is sent when its Observable is subscribed. auth posts the apiKey as a form field and
 * returns the session token. Every other endpoint takes that token as the first path segment, so
 * paths resolve as base URL + token + "/...". Null @Query arguments are left out of the URL.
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("auth")
    Observable<ApiToken> auth(@Field("apiKey") String apiKey);

    /**
     * Login and password travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("{token}/userAuth")
    Observable<UserAuth> userAuth(@Path("token") String token, @Field("login") String login,
                                    @Field("password") String password);

    @GET("{token}/acts/{id}")
    Observable<Document> act(@Path("token") String token, @Path("id") String id);

    @GET("{token}/acts/codes")
    Observable<SearchResult> codes(@Path("token") String token);

    /**
     * Two overloads share this path; one sends a text query "q", the other sends source and
     * signature.
     */
    @GET("{token}/search")
    Observable<SearchResult> search(@Path("token") String token, @Query("q") String q, @Query("limit") Integer limit,
                                      @Query("offset") Integer offset, @Query("type") String type);

    @GET("{token}/search")
    Observable<SearchResult> search(@Path("token") String token, @Query("source") String source, @Query("signature") String signature,
                                      @Query("type") String type, @Query("limit") Integer limit,
                                      @Query("offset") Integer offset);

    /**
     * Locates results by source, year and number; any of the Integer filters may be null to omit
     * it.
     */
    @GET("{token}/searchById")
    Observable<SearchResult> searchById(@Path("token") String token, @Query("source") String source, @Query("year") Integer year,
                                          @Query("number") Integer number, @Query("page") Integer page, @Query("limit") Integer limit, @Query("offset") Integer offset);

    @GET("{token}/chronicleList")
    Observable<ChronicleList> chronicleList(@Path("token") String token, @Query("limit") Integer limit);

    /**
     * The id goes in the "id" query parameter, not in the path.
     */
    @GET("{token}/chronicle")
    Observable<ChronicleContent> chronicle(@Path("token") String token, @Query("id") String inforId);

    @GET("{token}/docs/{id}")
    Observable<Document> docs(@Path("token") String token, @Path("id") String id);

    /**
     * relationType is a path segment, while limit and offset are query parameters, in that order.
     */
    @GET("{token}/acts/{id}/related/{relationType}")
    Observable<SearchResult> related(@Path("token") String token, @Path("id") String id,
                                       @Path("relationType") String relationType,
                                       @Query("limit") Integer limit, @Query("offset") Integer offset);

    @GET("{token}/config")
    Observable<Config> config(@Path("token") String token);

    @GET("{token}/publicatorList")
    Observable<PublicatorListResponse> publicatorList(@Path("token") String token, @Query("groupSymbol") String groupSymbol);
}
