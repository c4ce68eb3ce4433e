/*
 * Fills the apiManager, storage and authManager fields of a CoreFragmentActivity from Dagger
 * providers, taking one value from each provider on every injectMembers call.
 */
package pl.branerix.aktyprawne.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class CoreFragmentActivity_MembersInjector
    implements MembersInjector<CoreFragmentActivity> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PreferencesStorage> storageProvider;

  private final Provider<AuthManager> authManagerProvider;

  public CoreFragmentActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    // Constructor asserts are checked only when assertions are enabled; each provider is kept for
    // later injections.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<CoreFragmentActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    return new CoreFragmentActivity_MembersInjector(
        apiManagerProvider, storageProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(CoreFragmentActivity instance) {
    // Throws before touching any provider, so a null instance never gets a partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Set in the order API, storage, auth; whether get() returns a new or shared object depends on
    // the provider's scope.
    instance.apiManager = apiManagerProvider.get();
    instance.storage = storageProvider.get();
    instance.authManager = authManagerProvider.get();
  }
}
