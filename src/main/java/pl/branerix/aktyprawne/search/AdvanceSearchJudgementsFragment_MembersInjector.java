/*
 * Sets the dependency fields of an AdvanceSearchJudgementsFragment from four Dagger providers. The
 * constructor, or the static create method, stores the providers once. Each injectMembers call
 * then asks every provider for a value, so whether fragments share instances depends on how each
 * provider is scoped. apiManager and contentManager are written directly, while the auth manager
 * and preferences go through CoreSearchFragment_MembersInjector helpers, which set those base
 * class fields in one place.
 */
package pl.branerix.aktyprawne.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreSearchFragment_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class AdvanceSearchJudgementsFragment_MembersInjector
    implements MembersInjector<AdvanceSearchJudgementsFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PreferencesStorage> prefsProvider;

  public AdvanceSearchJudgementsFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails only at its get() call in injectMembers.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AdvanceSearchJudgementsFragment> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    return new AdvanceSearchJudgementsFragment_MembersInjector(
        apiManagerProvider, contentManagerProvider, authManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(AdvanceSearchJudgementsFragment instance) {
    // A null fragment is rejected up front with a clear message, so no field write is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiManager = apiManagerProvider.get();
    instance.contentManager = contentManagerProvider.get();
    // The auth manager and preferences are base class fields, so they are set through the static
    // helpers of the CoreSearchFragment injector, not assigned here.
    CoreSearchFragment_MembersInjector.injectAuthManager(instance, authManagerProvider);
    CoreSearchFragment_MembersInjector.injectPrefs(instance, prefsProvider);
  }
}
