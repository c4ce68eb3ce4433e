/*
 * Injects a DocumentActivity's dependencies from five providers. The constructor and create only
 * store the providers; nothing is fetched until injectMembers runs, and it then asks each provider
 * for a value at that moment. The three static inject methods each set one of the activity's own
 * fields from a given provider, without building an injector.
 */
package pl.branerix.aktyprawne.document;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.storage.StorageManager;
import pl.branerix.aktyprawne.user.AuthManager;

/**
 * Fills the base activity's injected fields first, then apiManager, contentManager and
 * storageManager.
 */
public final class DocumentActivity_MembersInjector implements MembersInjector<DocumentActivity> {
  private final Provider<ApiManager> apiManagerProvider;
  /**
   * Supplies the base activity's PreferencesStorage; this is a different provider from
   * storageManagerProvider, which supplies the activity's StorageManager.
   */
  private final Provider<PreferencesStorage> storageProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<ContentManager> contentManagerProvider;
  private final Provider<StorageManager> storageManagerProvider;

  public DocumentActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored, and
    // the call to its get in injectMembers throws NullPointerException.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert storageManagerProvider != null;
    this.storageManagerProvider = storageManagerProvider;
  }

  public static MembersInjector<DocumentActivity> create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PreferencesStorage> storageProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new DocumentActivity_MembersInjector(
        apiManagerProvider,
        storageProvider,
        authManagerProvider,
        contentManagerProvider,
        storageManagerProvider);
  }

  @Override
  public void injectMembers(DocumentActivity instance) {
    // A null target is rejected before any provider's get is called, so no provider does work for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go through the base activity's own injector, before this class's fields.
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerProvider);
    CoreActivity_MembersInjector.injectStorage(instance, storageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    // The base field is not visible from this package, so the activity holds its own ApiManager
    // for verify, filled from the same provider.
    instance.apiManager = apiManagerProvider.get();
    instance.contentManager = contentManagerProvider.get();
    instance.storageManager = storageManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null. The provider is still
   * called first, because the right-hand side is evaluated before the null receiver throws
   * NullPointerException.
   */
  public static void injectApiManager(
      DocumentActivity instance, Provider<ApiManager> apiManagerProvider) {
    instance.apiManager = apiManagerProvider.get();
  }

  public static void injectContentManager(
      DocumentActivity instance, Provider<ContentManager> contentManagerProvider) {
    instance.contentManager = contentManagerProvider.get();
  }

  public static void injectStorageManager(
      DocumentActivity instance, Provider<StorageManager> storageManagerProvider) {
    instance.storageManager = storageManagerProvider.get();
  }
}
