/*
 * Dagger member injector for FavouritesFragment. It keeps four providers, and each injectMembers
 * call asks every one of them for get(). apiManager and contentManager are assigned directly,
 * while authManager and prefs go through the static helpers of CoreSearchFragment_MembersInjector.
 * create is a static factory that does the same as the constructor.
 */
package pl.branerix.aktyprawne.favs;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreSearchFragment_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PreferencesStorage> prefsProvider;

  public FavouritesFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    return new FavouritesFragment_MembersInjector(
        apiManagerProvider, contentManagerProvider, authManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // A null target is rejected up front with NullPointerException instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiManager = apiManagerProvider.get();
    instance.contentManager = contentManagerProvider.get();
    // Fields declared in CoreSearchFragment are set through that class's injector helpers rather
    // than by direct assignment.
    CoreSearchFragment_MembersInjector.injectAuthManager(instance, authManagerProvider);
    CoreSearchFragment_MembersInjector.injectPrefs(instance, prefsProvider);
  }
}
