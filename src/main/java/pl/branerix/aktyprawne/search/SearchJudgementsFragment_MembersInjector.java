/*
 * Sets the four injected fields of SearchJudgementsFragment from their providers. apiManager and
 * contentManager are set directly, and authManager and prefs are set through
 * CoreSearchFragment_MembersInjector's static helpers. The constructor checks each provider for
 * null, create wraps the constructor, and injectMembers rejects a null target with
 * NullPointerException.
 */
package pl.branerix.aktyprawne.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreSearchFragment_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class SearchJudgementsFragment_MembersInjector
    implements MembersInjector<SearchJudgementsFragment> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<ContentManager> contentManagerProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<PreferencesStorage> prefsProvider;

  public SearchJudgementsFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    // These are Java assert statements, so they check for null providers only when assertions are
    // enabled.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SearchJudgementsFragment> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    return new SearchJudgementsFragment_MembersInjector(
        apiManagerProvider, contentManagerProvider, authManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SearchJudgementsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on every provider; whether that returns a shared instance depends
    // on how the provider is bound.
    instance.apiManager = apiManagerProvider.get();
    instance.contentManager = contentManagerProvider.get();
    CoreSearchFragment_MembersInjector.injectAuthManager(instance, authManagerProvider);
    CoreSearchFragment_MembersInjector.injectPrefs(instance, prefsProvider);
  }
}
