/*
 * Dagger members injector for the advert splash screen. It fills the three fields inherited from
 * the core activity through that class's static injectors, then sets the API base URL from its own
 * provider. The providers are fixed at construction. Each injectMembers call asks them for values
 * again, so whether instances are shared depends on the provider's scoping.
 */
package pl.branerix.aktyprawne.ads;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class SplashAdActivity_MembersInjector implements MembersInjector<SplashAdActivity> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<PreferencesStorage> storageProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<String> apiBaseUrlProvider;

  public SplashAdActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<String> apiBaseUrlProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert apiBaseUrlProvider != null;
    this.apiBaseUrlProvider = apiBaseUrlProvider;
  }

  public static MembersInjector<SplashAdActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<String> apiBaseUrlProvider) {
    return new SplashAdActivity_MembersInjector(
        apiManagerProvider, storageProvider, authManagerProvider, apiBaseUrlProvider);
  }

  @Override
  public void injectMembers(SplashAdActivity instance) {
    // A null target fails fast here, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields inherited from the core activity are set first, then this class's own field.
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerProvider);
    CoreActivity_MembersInjector.injectStorage(instance, storageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    instance.apiBaseUrl = apiBaseUrlProvider.get();
  }

  /**
   * Static entry point that sets only this one field from the given provider.
   */
  public static void injectApiBaseUrl(
      SplashAdActivity instance, Provider<String> apiBaseUrlProvider) {
    instance.apiBaseUrl = apiBaseUrlProvider.get();
  }
}
