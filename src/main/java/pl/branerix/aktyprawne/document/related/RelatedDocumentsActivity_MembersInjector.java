/*
 * Fills a RelatedDocumentsActivity's injected fields from four providers. The three fields
 * declared on the core activity are set through CoreActivity_MembersInjector, and contentManager
 * is set directly. Each injectMembers call asks every provider for a value again.
 */
package pl.branerix.aktyprawne.document.related;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class RelatedDocumentsActivity_MembersInjector
    implements MembersInjector<RelatedDocumentsActivity> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<PreferencesStorage> storageProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<ContentManager> contentManagerProvider;

  public RelatedDocumentsActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ContentManager> contentManagerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException in injectMembers.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  public static MembersInjector<RelatedDocumentsActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ContentManager> contentManagerProvider) {
    return new RelatedDocumentsActivity_MembersInjector(
        apiManagerProvider, storageProvider, authManagerProvider, contentManagerProvider);
  }

  @Override
  public void injectMembers(RelatedDocumentsActivity instance) {
    // A null instance is rejected at the start with an explicit message, instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass's own field, in the same order as the
    // constructor's providers.
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerProvider);
    CoreActivity_MembersInjector.injectStorage(instance, storageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    instance.contentManager = contentManagerProvider.get();
  }

  /**
   * Sets only contentManager, for callers that inject that one field on its own; no null check is
   * made on the instance here.
   */
  public static void injectContentManager(
      RelatedDocumentsActivity instance, Provider<ContentManager> contentManagerProvider) {
    instance.contentManager = contentManagerProvider.get();
  }
}
