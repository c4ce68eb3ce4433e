/*
 * Dagger MembersInjector that fills the injected fields of a SearchRegulationFragment from four
 * providers kept since construction. injectMembers sets apiManager and contentManager directly. It
 * hands authManager and prefs to the static helpers of CoreSearchFragment_MembersInjector, which
 * set those fields.
 */
package pl.branerix.aktyprawne.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreSearchFragment_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class SearchRegulationFragment_MembersInjector implements MembersInjector<SearchRegulationFragment> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<ContentManager> contentManagerProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<PreferencesStorage> prefsProvider;

  public SearchRegulationFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and only surfaces when injectMembers calls get().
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
   * Static factory that takes the same providers, in the same order, as the constructor.
   */
  public static MembersInjector<SearchRegulationFragment> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    return new SearchRegulationFragment_MembersInjector(apiManagerProvider, contentManagerProvider, authManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SearchRegulationFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider once. Whether two fragments share an ApiManager therefore
    // depends on how the provider scopes it.
    instance.apiManager = apiManagerProvider.get();
    instance.contentManager = contentManagerProvider.get();
    CoreSearchFragment_MembersInjector.injectAuthManager(instance, authManagerProvider);
    CoreSearchFragment_MembersInjector.injectPrefs(instance, prefsProvider);
  }

}
