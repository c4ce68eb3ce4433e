/*
 * Dagger MembersInjector that fills the four injected fields of SplashActivity from providers kept
 * since construction. injectMembers sets every field in one call. The static inject methods each
 * set a single field, for callers that need only that one. SearchRegulationFragment's injector
 * uses the same kind of helper from CoreSearchFragment_MembersInjector.
 */
package pl.branerix.aktyprawne.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ContentManager> contentManagerProvider;
  private final Provider<ApiManager> apiServiceProvider;
  private final Provider<PreferencesStorage> storageProvider;
  private final Provider<AuthManager> authManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<ContentManager> contentManagerProvider,
      Provider<ApiManager> apiServiceProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    // These asserts check the providers only when the JVM runs with assertions enabled.
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<ContentManager> contentManagerProvider,
      Provider<ApiManager> apiServiceProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider) {
    return new SplashActivity_MembersInjector(contentManagerProvider, apiServiceProvider, storageProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call. Whether repeated injections share an instance
    // therefore depends on the provider.
    instance.contentManager = contentManagerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.storage = storageProvider.get();
    instance.authManager = authManagerProvider.get();
  }

  /**
   * Sets one field from a provider without the null check that injectMembers does. A null instance
   * ends in a NullPointerException on the assignment.
   */
  public static void injectContentManager(SplashActivity instance, Provider<ContentManager> contentManagerProvider) {
    instance.contentManager = contentManagerProvider.get();
  }

  public static void injectApiService(SplashActivity instance, Provider<ApiManager> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectStorage(SplashActivity instance, Provider<PreferencesStorage> storageProvider) {
    instance.storage = storageProvider.get();
  }

  public static void injectAuthManager(SplashActivity instance, Provider<AuthManager> authManagerProvider) {
    instance.authManager = authManagerProvider.get();
  }
}
