/*
 * Fills the injected fields of a PurchaseActivity from four providers. injectMembers first hands
 * the fields declared in CoreActivity to CoreActivity_MembersInjector, then sets this class's own
 * contentManager and preferencesStorage. A single PreferencesStorage provider serves both the
 * superclass storage field and preferencesStorage, which is why its field name joins the two.
 */
package pl.branerix.aktyprawne.buy;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreActivity_MembersInjector;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<PreferencesStorage> preferencesStorageAndStorageProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<ContentManager> contentManagerProvider;

  public PurchaseActivity_MembersInjector(Provider<ApiManager> apiManagerProvider, Provider<PreferencesStorage> preferencesStorageAndStorageProvider, Provider<AuthManager> authManagerProvider, Provider<ContentManager> contentManagerProvider) {  
    // assert checks only when assertions are enabled; otherwise a null provider is stored and
    // fails later on get().
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert preferencesStorageAndStorageProvider != null;
    this.preferencesStorageAndStorageProvider = preferencesStorageAndStorageProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  public static MembersInjector<PurchaseActivity> create(Provider<ApiManager> apiManagerProvider, Provider<PreferencesStorage> preferencesStorageAndStorageProvider, Provider<AuthManager> authManagerProvider, Provider<ContentManager> contentManagerProvider) {  
      return new PurchaseActivity_MembersInjector(apiManagerProvider, preferencesStorageAndStorageProvider, authManagerProvider, contentManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {  
    if (instance == null) {
      // A null target is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's fields.
    CoreActivity_MembersInjector.injectApiManager(instance, apiManagerProvider);
    CoreActivity_MembersInjector.injectStorage(instance, preferencesStorageAndStorageProvider);
    CoreActivity_MembersInjector.injectAuthManager(instance, authManagerProvider);
    instance.contentManager = contentManagerProvider.get();
    // Calls get() on the same provider a second time; whether both fields end up with one object
    // depends on that provider's scope.
    instance.preferencesStorage = preferencesStorageAndStorageProvider.get();
  }

  /**
   * Static setters inject a single field, for callers that fill the fields one at a time.
   */
  public static void injectContentManager(PurchaseActivity instance, Provider<ContentManager> contentManagerProvider) {  
    instance.contentManager = contentManagerProvider.get();
  }

  public static void injectPreferencesStorage(PurchaseActivity instance, Provider<PreferencesStorage> preferencesStorageProvider) {  
    instance.preferencesStorage = preferencesStorageProvider.get();
  }
}
