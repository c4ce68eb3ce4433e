/*
 * Builds the application's object graph from seven modules and hands out shared services and field
 * injection for activities, fragments, views, search forms and a messaging service. A Builder
 * collects the modules, fills in defaults for five of them and insists on the other two, then the
 * private constructor runs initialize once to wire factory providers in dependency order. Every
 * provider except token storage is wrapped so that its first get() creates the object and later
 * calls return that same one. Each inject method passes its target to a members injector, which
 * pulls the needed values from these shared providers when injection runs.
 */
package pl.branerix.aktyprawne.components;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.branerix.aktyprawne.ads.SplashAdActivity;
import pl.branerix.aktyprawne.ads.SplashAdActivity_MembersInjector;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.api.ApiModule;
import pl.branerix.aktyprawne.api.ApiModule_ApiFactory;
import pl.branerix.aktyprawne.api.ApiModule_ApiKeyFactory;
import pl.branerix.aktyprawne.api.ApiModule_ApiServiceFactory;
import pl.branerix.aktyprawne.api.ApiModule_BaseUrlFactory;
import pl.branerix.aktyprawne.api.ApiModule_ProvideGsonFactory;
import pl.branerix.aktyprawne.api.ApiModule_ProvideOkHttpClientFactory;
import pl.branerix.aktyprawne.api.ApiModule_ProvideRetrofitFactory;
import pl.branerix.aktyprawne.api.ApiModule_TokenStorageFactory;
import pl.branerix.aktyprawne.api.ApiService;
import pl.branerix.aktyprawne.app.AppModule;
import pl.branerix.aktyprawne.app.AppModule_ApplicationFactory;
import pl.branerix.aktyprawne.buy.PurchaseActivity;
import pl.branerix.aktyprawne.buy.PurchaseActivity_MembersInjector;
import pl.branerix.aktyprawne.buy.PurchaseFragment;
import pl.branerix.aktyprawne.buy.PurchaseFragment_MembersInjector;
import pl.branerix.aktyprawne.chronicle.ChronicleFragment;
import pl.branerix.aktyprawne.chronicle.ChronicleFragment_MembersInjector;
import pl.branerix.aktyprawne.chronicle.ChronicleListFragment;
import pl.branerix.aktyprawne.chronicle.ChronicleListFragment_MembersInjector;
import pl.branerix.aktyprawne.codes.CodesActivityFragment;
import pl.branerix.aktyprawne.codes.CodesActivityFragment_MembersInjector;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.content.ContentModule;
import pl.branerix.aktyprawne.content.ContentModule_ContentManagerFactory;
import pl.branerix.aktyprawne.core.CoreActivity;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.db.DbModule;
import pl.branerix.aktyprawne.db.DbModule_DbHelperFactory;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.document.DocumentActivity_MembersInjector;
import pl.branerix.aktyprawne.document.related.RelatedDocumentsActivity;
import pl.branerix.aktyprawne.document.related.RelatedDocumentsActivity_MembersInjector;
import pl.branerix.aktyprawne.document.table_of_contents.TOCActivity;
import pl.branerix.aktyprawne.document.table_of_contents.TOCActivity_MembersInjector;
import pl.branerix.aktyprawne.favs.FavouritesFragment;
import pl.branerix.aktyprawne.favs.FavouritesFragment_MembersInjector;
import pl.branerix.aktyprawne.firebase.MyFirebaseMessagingService;
import pl.branerix.aktyprawne.firebase.MyFirebaseMessagingService_MembersInjector;
import pl.branerix.aktyprawne.forms.AdvancedSearchForm;
import pl.branerix.aktyprawne.forms.AdvancedSearchForm_MembersInjector;
import pl.branerix.aktyprawne.forms.PredicateSearchForm;
import pl.branerix.aktyprawne.forms.PredicateSearchForm_MembersInjector;
import pl.branerix.aktyprawne.history.HistoryFragment;
import pl.branerix.aktyprawne.history.HistoryFragment_MembersInjector;
import pl.branerix.aktyprawne.login.LoginActivity;
import pl.branerix.aktyprawne.login.LoginActivity_MembersInjector;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.main.MainActivity_MembersInjector;
import pl.branerix.aktyprawne.menu.MenuModule;
import pl.branerix.aktyprawne.menu.MenuModule_MenuProviderFactory;
import pl.branerix.aktyprawne.menu.MenuProvider;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.search.AdvanceSearchJudgementsFragment;
import pl.branerix.aktyprawne.search.AdvanceSearchJudgementsFragment_MembersInjector;
import pl.branerix.aktyprawne.search.AdvanceSearchRegulationFragment;
import pl.branerix.aktyprawne.search.AdvanceSearchRegulationFragment_MembersInjector;
import pl.branerix.aktyprawne.search.SearchActivity;
import pl.branerix.aktyprawne.search.SearchActivity_MembersInjector;
import pl.branerix.aktyprawne.search.SearchJudgementsFragment;
import pl.branerix.aktyprawne.search.SearchJudgementsFragment_MembersInjector;
import pl.branerix.aktyprawne.search.SearchRegulationFragment;
import pl.branerix.aktyprawne.search.SearchRegulationFragment_MembersInjector;
import pl.branerix.aktyprawne.splash.SplashActivity;
import pl.branerix.aktyprawne.splash.SplashActivity_MembersInjector;
import pl.branerix.aktyprawne.storage.AppStorageModule;
import pl.branerix.aktyprawne.storage.AppStorageModule_StorageManagerFactory;
import pl.branerix.aktyprawne.storage.StorageManager;
import pl.branerix.aktyprawne.user.AuthManager;
import pl.branerix.aktyprawne.user.UserModule;
import pl.branerix.aktyprawne.user.UserModule_AuthManagerFactory;
import pl.branerix.aktyprawne.views.DrawerMenuListView;
import pl.branerix.aktyprawne.views.DrawerMenuListView_MembersInjector;
import pl.branerix.aktyprawne.views.TextSizeView;
import pl.branerix.aktyprawne.views.TextSizeView_MembersInjector;
import pl.branerix.aktyprawne.views.TextSizeWebView;
import pl.branerix.aktyprawne.views.TextSizeWebView_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each members injector is built once in initialize from the providers its target type needs,
   * and is reused for every inject call on that type.
   */
  private MembersInjector<AdvanceSearchJudgementsFragment>
      advanceSearchJudgementsFragmentMembersInjector;

  private MembersInjector<AdvanceSearchRegulationFragment>
      advanceSearchRegulationFragmentMembersInjector;

  private MembersInjector<AdvancedSearchForm> advancedSearchFormMembersInjector;

  /**
   * The key is derived from the Application by ApiModule and cached after the first get().
   */
  private Provider<String> apiKeyProvider;

  /**
   * ApiManager is built from the Application, token storage, ApiService, API key, base URL and
   * StorageManager. Most of the injectors below receive it.
   */
  private Provider<ApiManager> apiProvider;

  /**
   * This service is created from Retrofit. apiService() exposes it directly, and ApiManager also
   * consumes it.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Comes from the required AppModule. Base URL, API key, token storage, StorageManager and
   * ApiManager are all derived from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Built from token storage and DbHelper. Almost every screen-level injector receives it.
   */
  private Provider<AuthManager> authManagerProvider;

  /**
   * Derived from the Application. It feeds Retrofit and ApiManager, and is also injected directly
   * into SplashAdActivity.
   */
  private Provider<String> baseUrlProvider;

  private MembersInjector<ChronicleFragment> chronicleFragmentMembersInjector;

  private MembersInjector<ChronicleListFragment> chronicleListFragmentMembersInjector;

  private MembersInjector<CodesActivityFragment> codesActivityFragmentMembersInjector;

  /**
   * Built from DbHelper, ApiManager and StorageManager, so it can only be wired after all three
   * exist.
   */
  private Provider<ContentManager> contentManagerProvider;

  private MembersInjector<CoreActivity> coreActivityMembersInjector;

  /**
   * Comes from the required DbModule and depends on no other provider here.
   */
  private Provider<DbHelper> dbHelperProvider;

  private MembersInjector<DocumentActivity> documentActivityMembersInjector;

  private MembersInjector<DrawerMenuListView> drawerMenuListViewMembersInjector;

  private MembersInjector<FavouritesFragment> favouritesFragmentMembersInjector;

  private MembersInjector<HistoryFragment> historyFragmentMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * MenuModule supplies this without any inputs. Only DrawerMenuListView and the menuProvider()
   * accessor use it.
   */
  private Provider<MenuProvider> menuProvider;

  private MembersInjector<MyFirebaseMessagingService> myFirebaseMessagingServiceMembersInjector;

  private MembersInjector<PredicateSearchForm> predicateSearchFormMembersInjector;

  /**
   * Gson and OkHttpClient are the two leaf inputs of the Retrofit instance below.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Combines Gson, OkHttpClient and the base URL. It is cached, so every ApiService call goes
   * through one Retrofit.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<PurchaseActivity> purchaseActivityMembersInjector;

  private MembersInjector<PurchaseFragment> purchaseFragmentMembersInjector;

  private MembersInjector<RelatedDocumentsActivity> relatedDocumentsActivityMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private MembersInjector<SearchJudgementsFragment> searchJudgementsFragmentMembersInjector;

  private MembersInjector<SearchRegulationFragment> searchRegulationFragmentMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SplashAdActivity> splashAdActivityMembersInjector;

  /**
   * Built by AppStorageModule from the Application and shared by ApiManager, ContentManager and
   * DocumentActivity.
   */
  private Provider<StorageManager> storageManagerProvider;

  private MembersInjector<TOCActivity> tOCActivityMembersInjector;

  private MembersInjector<TextSizeView> textSizeViewMembersInjector;

  private MembersInjector<TextSizeWebView> textSizeWebViewMembersInjector;

  /**
   * This is the only provider field not wrapped in DoubleCheck, so each get() goes back to
   * ApiModule's factory. Whether callers share one PreferencesStorage therefore depends on that
   * module method, not on this class.
   */
  private Provider<PreferencesStorage> tokenStorageProvider;

  /**
   * Only Builder.build() reaches this constructor, and it has already defaulted or rejected every
   * missing module, so initialize can read all seven module fields. The assert only checks when
   * JVM assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create call reads provider fields at the moment it runs. For
   * example, moving the apiProvider assignment below contentManagerProvider would pass null into
   * ContentManager's factory. Wrapped factories do not run here; objects are built on the first
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Gson and OkHttpClient take no other providers, so they can be wired before anything else.
    this.provideGsonProvider =
        DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));

    // The Application provider must exist before the base URL, API key, token storage, storage
    // manager and ApiManager are wired, since all of them take it.
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ApplicationFactory.create(builder.appModule));

    this.baseUrlProvider =
        DoubleCheck.provider(ApiModule_BaseUrlFactory.create(builder.apiModule, applicationProvider));

    // This step needs the three providers just assigned: Gson, OkHttpClient and the base URL.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule,
                provideGsonProvider,
                provideOkHttpClientProvider,
                baseUrlProvider));

    this.apiServiceProvider =
        DoubleCheck.provider(ApiModule_ApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    // Independent of every other provider, so its position in this sequence does not matter.
    this.menuProvider = DoubleCheck.provider(MenuModule_MenuProviderFactory.create(builder.menuModule));

    // Left unwrapped, unlike its neighbours. Every get(), including those made by injectors and
    // tokenStorage(), calls the factory again.
    this.tokenStorageProvider = ApiModule_TokenStorageFactory.create(builder.apiModule, applicationProvider);
    this.dbHelperProvider = DoubleCheck.provider(DbModule_DbHelperFactory.create(builder.dbModule));

    this.apiKeyProvider = DoubleCheck.provider(ApiModule_ApiKeyFactory.create(builder.apiModule, applicationProvider));

    this.storageManagerProvider = DoubleCheck.provider(AppStorageModule_StorageManagerFactory.create(
        builder.appStorageModule, applicationProvider));

    // The widest dependency. All six inputs are assigned above; passing any of them in later would
    // capture null.
    this.apiProvider =
        DoubleCheck.provider(ApiModule_ApiFactory.create(
                builder.apiModule,
                applicationProvider,
                tokenStorageProvider,
                apiServiceProvider,
                apiKeyProvider,
                baseUrlProvider,
                storageManagerProvider));

    // Must follow apiProvider and storageManagerProvider, because both are passed in by value
    // here.
    this.contentManagerProvider = DoubleCheck.provider(ContentModule_ContentManagerFactory.create(
        builder.contentModule, dbHelperProvider, apiProvider, storageManagerProvider));

    // Depends only on token storage and DbHelper, so no network objects are built when only
    // AuthManager is needed.
    this.authManagerProvider =
        DoubleCheck.provider(
            UserModule_AuthManagerFactory.create(
                builder.userModule, tokenStorageProvider, dbHelperProvider));

    // From here on, only members injectors are created. They hold the providers and call get()
    // only when injectMembers runs, so a cached object is first created when some injected target
    // needs it.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            contentManagerProvider, apiProvider, tokenStorageProvider, authManagerProvider);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            apiProvider, tokenStorageProvider, authManagerProvider, dbHelperProvider);

    // The drawer only needs the menu, so injecting it never touches the network chain.
    this.drawerMenuListViewMembersInjector =
        DrawerMenuListView_MembersInjector.create(menuProvider);

    this.advanceSearchRegulationFragmentMembersInjector =
        AdvanceSearchRegulationFragment_MembersInjector.create(
            apiProvider, contentManagerProvider, authManagerProvider, tokenStorageProvider);

    this.advanceSearchJudgementsFragmentMembersInjector =
        AdvanceSearchJudgementsFragment_MembersInjector.create(
            apiProvider, contentManagerProvider, authManagerProvider, tokenStorageProvider);

    this.searchRegulationFragmentMembersInjector =
        SearchRegulationFragment_MembersInjector.create(
            apiProvider, contentManagerProvider, authManagerProvider, tokenStorageProvider);

    this.searchJudgementsFragmentMembersInjector =
        SearchJudgementsFragment_MembersInjector.create(
            apiProvider, contentManagerProvider, authManagerProvider, tokenStorageProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(apiProvider, tokenStorageProvider, authManagerProvider);

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(apiProvider, tokenStorageProvider, authManagerProvider);

    // This is the only fragment injector that also receives DbHelper alongside the common four.
    this.codesActivityFragmentMembersInjector =
        CodesActivityFragment_MembersInjector.create(
            apiProvider,
            contentManagerProvider,
            authManagerProvider,
            tokenStorageProvider,
            dbHelperProvider);

    this.relatedDocumentsActivityMembersInjector =
        RelatedDocumentsActivity_MembersInjector.create(
            apiProvider, tokenStorageProvider, authManagerProvider, contentManagerProvider);

    this.documentActivityMembersInjector =
        DocumentActivity_MembersInjector.create(
            apiProvider,
            tokenStorageProvider,
            authManagerProvider,
            contentManagerProvider,
            storageManagerProvider);

    this.tOCActivityMembersInjector =
        TOCActivity_MembersInjector.create(
            apiProvider, tokenStorageProvider, authManagerProvider, contentManagerProvider);

    // Both text-size views take only token storage, so each injection calls the unwrapped factory
    // once per injected field.
    this.textSizeViewMembersInjector = TextSizeView_MembersInjector.create(tokenStorageProvider);

    this.textSizeWebViewMembersInjector = TextSizeWebView_MembersInjector.create(tokenStorageProvider);

    this.favouritesFragmentMembersInjector =
        FavouritesFragment_MembersInjector.create(
            apiProvider, contentManagerProvider, authManagerProvider, tokenStorageProvider);

    this.historyFragmentMembersInjector =
        HistoryFragment_MembersInjector.create(
            apiProvider, contentManagerProvider, authManagerProvider, tokenStorageProvider);

    // The purchase fragment gets ContentManager and AuthManager but no ApiManager or token
    // storage.
    this.purchaseFragmentMembersInjector =
        PurchaseFragment_MembersInjector.create(contentManagerProvider, authManagerProvider);

    this.purchaseActivityMembersInjector =
        PurchaseActivity_MembersInjector.create(
            apiProvider, tokenStorageProvider, authManagerProvider, contentManagerProvider);

    // SplashAdActivity receives the base URL directly in addition to the usual ApiManager, token
    // storage and AuthManager.
    this.splashAdActivityMembersInjector =
        SplashAdActivity_MembersInjector.create(
            apiProvider, tokenStorageProvider, authManagerProvider, baseUrlProvider);

    this.coreActivityMembersInjector =
        CoreActivity_MembersInjector.create(apiProvider, tokenStorageProvider, authManagerProvider);

    // Both chronicle screens need only ApiManager.
    this.chronicleListFragmentMembersInjector =
        ChronicleListFragment_MembersInjector.create(apiProvider);

    this.chronicleFragmentMembersInjector = ChronicleFragment_MembersInjector.create(apiProvider);

    // The two search forms differ: the predicate form also gets ApiManager, while the advanced
    // form only gets ContentManager.
    this.predicateSearchFormMembersInjector =
        PredicateSearchForm_MembersInjector.create(contentManagerProvider, apiProvider);

    this.advancedSearchFormMembersInjector =
        AdvancedSearchForm_MembersInjector.create(contentManagerProvider);

    // The messaging service only receives token storage.
    this.myFirebaseMessagingServiceMembersInjector =
        MyFirebaseMessagingService_MembersInjector.create(tokenStorageProvider);
  }

  /**
   * The first call builds Gson, OkHttpClient, the base URL and Retrofit in turn. Later calls
   * return the cached service.
   */
  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  /**
   * Returns the single cached MenuProvider, the same one the drawer view receives.
   */
  @Override
  public MenuProvider menuProvider() {
    return menuProvider.get();
  }

  /**
   * Goes to the unwrapped factory each time, so this is not a cached lookup.
   */
  @Override
  public PreferencesStorage tokenStorage() {
    return tokenStorageProvider.get();
  }

  /**
   * Injection fills members of an instance that already exists. The caller creates the object and
   * must call this before reading its injected fields.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(DrawerMenuListView drawerMenuListView) {
    drawerMenuListViewMembersInjector.injectMembers(drawerMenuListView);
  }

  /**
   * The two advanced-search fragments and the two plain search fragments share one dependency set:
   * ApiManager, ContentManager, AuthManager and token storage.
   */
  @Override
  public void inject(
      AdvanceSearchRegulationFragment advanceSearchRegulationFragment) {
    advanceSearchRegulationFragmentMembersInjector.injectMembers(
        advanceSearchRegulationFragment);
  }

  @Override
  public void inject(
      AdvanceSearchJudgementsFragment advanceSearchJudgementsFragment) {
    advanceSearchJudgementsFragmentMembersInjector.injectMembers(
        advanceSearchJudgementsFragment);
  }

  @Override
  public void inject(SearchRegulationFragment searchRegulationFragment) {
    searchRegulationFragmentMembersInjector.injectMembers(
        searchRegulationFragment);
  }

  @Override
  public void inject(SearchJudgementsFragment searchJudgementsFragment) {
    searchJudgementsFragmentMembersInjector.injectMembers(
        searchJudgementsFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  /**
   * Beyond the shared set, this fragment also receives DbHelper.
   */
  @Override
  public void inject(CodesActivityFragment codesActivityFragment) {
    codesActivityFragmentMembersInjector.injectMembers(codesActivityFragment);
  }

  @Override
  public void inject(RelatedDocumentsActivity relatedDocumentsActivity) {
    relatedDocumentsActivityMembersInjector.injectMembers(relatedDocumentsActivity);
  }

  /**
   * DocumentActivity is the only activity here that also receives StorageManager.
   */
  @Override
  public void inject(DocumentActivity documentActivity) {
    documentActivityMembersInjector.injectMembers(documentActivity);
  }

  @Override
  public void inject(TOCActivity tocActivity) {
    tOCActivityMembersInjector.injectMembers(tocActivity);
  }

  /**
   * Only token storage is set, so the injector never creates ApiManager or any network object.
   */
  @Override
  public void inject(TextSizeView textSizeView) {
    textSizeViewMembersInjector.injectMembers(textSizeView);
  }

  @Override
  public void inject(TextSizeWebView textSizeWebView) {
    textSizeWebViewMembersInjector.injectMembers(textSizeWebView);
  }

  @Override
  public void inject(FavouritesFragment favouritesFragment) {
    favouritesFragmentMembersInjector.injectMembers(favouritesFragment);
  }

  @Override
  public void inject(HistoryFragment historyFragment) {
    historyFragmentMembersInjector.injectMembers(historyFragment);
  }

  /**
   * Setting this fragment's two dependencies can create ContentManager, which in turn pulls in
   * ApiManager and DbHelper through the cache.
   */
  @Override
  public void inject(PurchaseFragment purchaseFragment) {
    purchaseFragmentMembersInjector.injectMembers(purchaseFragment);
  }

  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    purchaseActivityMembersInjector.injectMembers(purchaseActivity);
  }

  @Override
  public void inject(SplashAdActivity splashAdActivity) {
    splashAdActivityMembersInjector.injectMembers(splashAdActivity);
  }

  /**
   * Covers only the three dependencies of CoreActivity's own injector: ApiManager, token storage
   * and AuthManager.
   */
  @Override
  public void inject(CoreActivity activity) {
    coreActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChronicleListFragment chronicleListFragment) {
    chronicleListFragmentMembersInjector.injectMembers(chronicleListFragment);
  }

  @Override
  public void inject(ChronicleFragment chronicleFragment) {
    chronicleFragmentMembersInjector.injectMembers(chronicleFragment);
  }

  @Override
  public void inject(PredicateSearchForm predicateSearchForm) {
    predicateSearchFormMembersInjector.injectMembers(predicateSearchForm);
  }

  /**
   * Only ContentManager is injected into the form passed here.
   */
  @Override
  public void inject(AdvancedSearchForm predicateSearchForm) {
    advancedSearchFormMembersInjector.injectMembers(predicateSearchForm);
  }

  /**
   * The service gets its token storage from the unwrapped factory at the moment this runs.
   */
  @Override
  public void inject(MyFirebaseMessagingService firebaseMessagingService) {
    myFirebaseMessagingServiceMembersInjector.injectMembers(firebaseMessagingService);
  }

  /**
   * The setters can be called in any order and repeated; the last call for a module wins.
   */
  public static final class Builder {
    /**
     * AppModule has no default, so it must be set before build().
     */
    private AppModule appModule;

    /**
     * DbModule also has no default and must be set before build().
     */
    private DbModule dbModule;

    private ApiModule apiModule;

    private MenuModule menuModule;

    private UserModule userModule;

    private ContentModule contentModule;

    private AppStorageModule appStorageModule;

    private Builder() {}

    /**
     * Five modules fall back to no-argument instances when unset. AppModule and DbModule instead
     * raise IllegalStateException naming the missing class, and with both unset the AppModule
     * error is thrown first. Defaults are stored back into the builder, so a second build() reuses
     * those module instances but creates a new component with its own cached objects.
     */
    public AppComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (menuModule == null) {
        this.menuModule = new MenuModule();
      }
      if (dbModule == null) {
        throw new IllegalStateException(DbModule.class.getCanonicalName() + " must be set");
      }
      if (appStorageModule == null) {
        this.appStorageModule = new AppStorageModule();
      }
      if (contentModule == null) {
        this.contentModule = new ContentModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null with an exception, so passing null cannot quietly leave the field
     * unset. For the required modules, that would otherwise only surface later in build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    /**
     * Optional: if this is never called, build() supplies new ApiModule().
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder menuModule(MenuModule menuModule) {
      this.menuModule = Preconditions.checkNotNull(menuModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }

    /**
     * Optional: if this is never called, build() supplies new AppStorageModule().
     */
    public Builder appStorageModule(AppStorageModule appStorageModule) {
      this.appStorageModule = Preconditions.checkNotNull(appStorageModule);
      return this;
    }
  }
}
