/*
 * Fills a MainActivity's injected fields from four providers. The base activity's API manager,
 * storage and auth manager are set through CoreActivity_MembersInjector, and then this class sets
 * authManager, dbHelper and preferencesStorage. One PreferencesStorage provider serves both the
 * base storage field and preferencesStorage. The AuthManager provider is asked once for the base
 * field and again for this class's field.
 */
package pl.branerix.aktyprawne.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<ApiManager> apiManagerProvider;

  /**
   * Feeds both the base activity's storage field and MainActivity.preferencesStorage.
   */
  private final Provider<PreferencesStorage> preferencesStorageAndStorageProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DbHelper> dbHelperProvider;

  public MainActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> preferencesStorageAndStorageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DbHelper> dbHelperProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and throws NullPointerException on its first get().
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert preferencesStorageAndStorageProvider != null;
    this.preferencesStorageAndStorageProvider = preferencesStorageAndStorageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> preferencesStorageAndStorageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DbHelper> dbHelperProvider) {
    return new MainActivity_MembersInjector(
        apiManagerProvider,
        preferencesStorageAndStorageProvider,
        authManagerProvider,
        dbHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then this class's own.
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerProvider);
    CoreActivity_MembersInjector.injectStorage(instance, preferencesStorageAndStorageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    // Each field makes its own get() call. Whether this authManager and the base field share one
    // instance depends on how the provider is scoped.
    instance.authManager = authManagerProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.preferencesStorage = preferencesStorageAndStorageProvider.get();
  }

  /**
   * Sets this single field alone, for callers that inject fields one by one.
   */
  public static void injectAuthManager(
      MainActivity instance, Provider<AuthManager> authManagerProvider) {
    instance.authManager = authManagerProvider.get();
  }

  public static void injectDbHelper(
      MainActivity instance, Provider<DbHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectPreferencesStorage(
      MainActivity instance, Provider<PreferencesStorage> preferencesStorageProvider) {
    instance.preferencesStorage = preferencesStorageProvider.get();
  }
}
