/*
 * Fills the three @Inject fields of CoreActivity from Dagger providers, either all at once through
 * injectMembers or one field at a time through the static helpers. Each get() happens at injection
 * time, so the activity keeps whatever the provider yields at that moment.
 */
package pl.branerix.aktyprawne.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class CoreActivity_MembersInjector implements MembersInjector<CoreActivity> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PreferencesStorage> storageProvider;

  private final Provider<AuthManager> authManagerProvider;

  public CoreActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    // These asserts are checked only when assertions are enabled; the providers are stored for
    // every later injection.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<CoreActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    return new CoreActivity_MembersInjector(
        apiManagerProvider, storageProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(CoreActivity instance) {
    // A null activity is rejected before any provider is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order API, storage, auth, one get() per provider on each call.
    instance.apiManager = apiManagerProvider.get();
    instance.storage = storageProvider.get();
    instance.authManager = authManagerProvider.get();
  }

  /**
   * Sets just one field and leaves the other two as they are; the two helpers below follow the
   * same pattern.
   */
  public static void injectApiManager(
      CoreActivity instance, Provider<ApiManager> apiManagerProvider) {
    instance.apiManager = apiManagerProvider.get();
  }

  public static void injectStorage(
      CoreActivity instance, Provider<PreferencesStorage> storageProvider) {
    instance.storage = storageProvider.get();
  }

  public static void injectAuthManager(
      CoreActivity instance, Provider<AuthManager> authManagerProvider) {
    instance.authManager = authManagerProvider.get();
  }
}
