/*
 * Dagger members injector for LoginActivity in which each provider feeds two fields. injectMembers
 * first fills the CoreActivity fields through CoreActivity_MembersInjector, then assigns
 * LoginActivity's own apiService, preferencesStorage and authManager. Each provider's get() is
 * therefore called twice per injection, so whether the base and subclass fields hold the same
 * object depends on the binding's scope. The static inject methods set one LoginActivity field
 * each.
 */
package pl.branerix.aktyprawne.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ApiManager> apiManagerAndApiServiceProvider;
  private final Provider<PreferencesStorage> preferencesStorageAndStorageProvider;
  private final Provider<AuthManager> authManagerProvider;

  public LoginActivity_MembersInjector(
      Provider<ApiManager> apiManagerAndApiServiceProvider,
      Provider<PreferencesStorage> preferencesStorageAndStorageProvider,
      Provider<AuthManager> authManagerProvider) { 
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails with
    // a NullPointerException at get().
    assert apiManagerAndApiServiceProvider != null;
    this.apiManagerAndApiServiceProvider = apiManagerAndApiServiceProvider;
    assert preferencesStorageAndStorageProvider != null;
    this.preferencesStorageAndStorageProvider = preferencesStorageAndStorageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Equivalent to the constructor; this is the entry point used by Dagger's generated component.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<ApiManager> apiManagerAndApiServiceProvider,
      Provider<PreferencesStorage> preferencesStorageAndStorageProvider,
      Provider<AuthManager> authManagerProvider) {
    return new LoginActivity_MembersInjector(
        apiManagerAndApiServiceProvider, preferencesStorageAndStorageProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass fields, the same order a superclass injector
    // follows.
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerAndApiServiceProvider);
    CoreActivity_MembersInjector.injectStorage(instance, preferencesStorageAndStorageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    // This is a second get() on the provider already used for the base field; an unscoped binding
    // would give a separate instance here.
    instance.apiService = apiManagerAndApiServiceProvider.get();
    instance.preferencesStorage = preferencesStorageAndStorageProvider.get();
    instance.authManager = authManagerProvider.get();
  }

  /**
   * The single-field helpers let other generated injectors set one LoginActivity field from a
   * provider, like the CoreActivity helpers called above.
   */
  public static void injectApiService(
      LoginActivity instance, Provider<ApiManager> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPreferencesStorage(
      LoginActivity instance, Provider<PreferencesStorage> preferencesStorageProvider) {
    instance.preferencesStorage = preferencesStorageProvider.get();
  }

  public static void injectAuthManager(
      LoginActivity instance, Provider<AuthManager> authManagerProvider) {
    instance.authManager = authManagerProvider.get();
  }
}
