/*
 * Dagger factory that supplies ContentManager by asking ContentModule to build it. The constructor
 * keeps the module and three providers. Each get() call pulls a DbHelper, ApiManager and
 * StorageManager from those providers and invokes the module method. The factory itself does no
 * caching, so each get() call builds a new manager.
 */
package pl.branerix.aktyprawne.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.storage.StorageManager;

public final class ContentModule_ContentManagerFactory implements Factory<ContentManager> {
  private final ContentModule module;
  private final Provider<DbHelper> dbHelperProvider;
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<StorageManager> storageManagerProvider;

  public ContentModule_ContentManagerFactory(
      ContentModule module,
      Provider<DbHelper> dbHelperProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null argument is accepted
    // here and fails later in get().
    assert module != null;
    this.module = module;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert storageManagerProvider != null;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public ContentManager get() {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of reaching the injected class.
    return Preconditions.checkNotNull(
        module.contentManager(
            dbHelperProvider.get(), apiManagerProvider.get(), storageManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments.
   */
  public static Factory<ContentManager> create(
      ContentModule module,
      Provider<DbHelper> dbHelperProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new ContentModule_ContentManagerFactory(
        module, dbHelperProvider, apiManagerProvider, storageManagerProvider);
  }
}
