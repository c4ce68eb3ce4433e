package pl.branerix.aktyprawne.api;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.preferences.PreferencesStorageImpl;
import pl.branerix.aktyprawne.storage.StorageManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bindings: Gson, OkHttp, Retrofit and the ApiService built on them, the base URL and API
 * key read from the app's resources, the token storage and the ApiManager.
 */
@Module
public class ApiModule {

    /**
     * Not restricted to @Expose fields: Document.id has no @Expose and must still be read.
     */
    @Provides
    @Singleton
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    /**
     * Ends with "/": callers append relative paths to it.
     */
    @Provides
    @Singleton
    @Named("api_base_url")
    public String baseUrl(Application application) {
        return application.getString(R.string.api_base_url);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, @Named("api_base_url") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public ApiService apiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    @Named("apiKey")
    public String apiKey(Application application) {
        return application.getString(R.string.api_key);
    }

    /**
     * Unscoped: every call builds a new PreferencesStorageImpl over the same shared preferences.
     */
    @Provides
    public PreferencesStorage tokenStorage(Application application) {
        return new PreferencesStorageImpl(application);
    }

    @Provides
    @Singleton
    public ApiManager api(Application application, PreferencesStorage preferencesStorage, ApiService service,
                          @Named("apiKey") String apiKey, @Named("api_base_url") String baseUrl,
                          StorageManager storageManager) {
        return new ApiManagerImpl(application, preferencesStorage, service, apiKey, baseUrl, storageManager);
    }
}
