/*
 * Fills SearchActivity's injected fields from three providers. The base-activity fields are set
 * through CoreActivity_MembersInjector, and then the activity's own apiManager and authManager
 * fields are set. create is a static factory taking the same providers, and the two static methods
 * set a single field on its own.
 */
package pl.branerix.aktyprawne.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<PreferencesStorage> storageProvider;
  private final Provider<AuthManager> authManagerProvider;

  public SearchActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    // These are Java assert statements, so the null checks run only when assertions are enabled.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    return new SearchActivity_MembersInjector(
        apiManagerProvider, storageProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null target is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerProvider);
    CoreActivity_MembersInjector.injectStorage(instance, storageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    // The API and auth providers are queried again here for the fields that SearchActivity
    // declares itself, separately from the base-class fields set just above.
    instance.apiManager = apiManagerProvider.get();
    instance.authManager = authManagerProvider.get();
  }

  public static void injectApiManager(
      SearchActivity instance, Provider<ApiManager> apiManagerProvider) {
    instance.apiManager = apiManagerProvider.get();
  }

  public static void injectAuthManager(
      SearchActivity instance, Provider<AuthManager> authManagerProvider) {
    instance.authManager = authManagerProvider.get();
  }
}
