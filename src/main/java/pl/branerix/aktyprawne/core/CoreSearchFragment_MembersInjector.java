/*
 * Fills the four @Inject fields of a CoreSearchFragment of any element type from Dagger providers.
 * injectMembers sets all four in one pass, while the static helpers set only authManager or only
 * prefs, each taking one value from its provider.
 */
package pl.branerix.aktyprawne.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class CoreSearchFragment_MembersInjector<T>
    implements MembersInjector<CoreSearchFragment<T>> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PreferencesStorage> prefsProvider;

  /**
   * Each provider is asserted non-null, checked only when assertions are enabled, and kept for
   * every later injectMembers call.
   */
  public CoreSearchFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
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
   * Generic factory, so callers need not name the type argument when building the injector.
   */
  public static <T> MembersInjector<CoreSearchFragment<T>> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreferencesStorage> prefsProvider) {
    return new CoreSearchFragment_MembersInjector<T>(
        apiManagerProvider, contentManagerProvider, authManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(CoreSearchFragment<T> instance) {
    // A null target throws before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment reads authManager and contentManager in onCreate and prefs in onCreateView, so
    // these fields need their values by then.
    instance.apiManager = apiManagerProvider.get();
    instance.contentManager = contentManagerProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets only the auth field and leaves the other three untouched; injectPrefs below does the same
   * for prefs.
   */
  public static <T> void injectAuthManager(
      CoreSearchFragment<T> instance, Provider<AuthManager> authManagerProvider) {
    instance.authManager = authManagerProvider.get();
  }

  public static <T> void injectPrefs(
      CoreSearchFragment<T> instance, Provider<PreferencesStorage> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
