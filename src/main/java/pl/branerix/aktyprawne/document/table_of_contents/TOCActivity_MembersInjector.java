/*
 * Injects a TOCActivity: the fields inherited from the core activity are set through
 * CoreActivity_MembersInjector, then its own contentManager from its provider. The four providers
 * are kept from construction and each injection calls get() on them again.
 */
package pl.branerix.aktyprawne.document.table_of_contents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class TOCActivity_MembersInjector implements MembersInjector<TOCActivity> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<PreferencesStorage> storageProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<ContentManager> contentManagerProvider;

  public TOCActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ContentManager> contentManagerProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider is stored and
    // fails later on get().
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  public static MembersInjector<TOCActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ContentManager> contentManagerProvider) {
    return new TOCActivity_MembersInjector(
        apiManagerProvider, storageProvider, authManagerProvider, contentManagerProvider);
  }

  @Override
  public void injectMembers(TOCActivity instance) {
    // Fails fast with a clear message instead of a later NullPointerException on field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, then the field declared by TOCActivity.
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerProvider);
    CoreActivity_MembersInjector.injectStorage(instance, storageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    instance.contentManager = contentManagerProvider.get();
  }

  /**
   * Sets only contentManager, for callers that inject fields one at a time.
   */
  public static void injectContentManager(
      TOCActivity instance, Provider<ContentManager> contentManagerProvider) {
    instance.contentManager = contentManagerProvider.get();
  }
}
