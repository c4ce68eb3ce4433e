/*
 * Dagger members injector that fills a HistoryFragment's dependencies from four providers. The
 * constructor or the static create factory stores the providers, and injectMembers pulls a value
 * from each on every call. apiManager and contentManager are assigned directly, while authManager
 * and prefs go through CoreSearchFragment's injector helpers.
 */
package pl.branerix.aktyprawne.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreSearchFragment_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<ContentManager> contentManagerProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<PreferencesStorage> prefsProvider;

  public HistoryFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) { 
    // These asserts run only when JVM assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException at get() during injection.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Equivalent to calling the constructor; Dagger's generated component code uses this factory.
   */
  public static MembersInjector<HistoryFragment> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    return new HistoryFragment_MembersInjector(
        apiManagerProvider, contentManagerProvider, authManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether instances are shared depends on how the binding
    // is scoped.
    instance.apiManager = apiManagerProvider.get();
    instance.contentManager = contentManagerProvider.get();
    CoreSearchFragment_MembersInjector.injectAuthManager(instance, authManagerProvider);
    CoreSearchFragment_MembersInjector.injectPrefs(instance, prefsProvider);
  }
}
