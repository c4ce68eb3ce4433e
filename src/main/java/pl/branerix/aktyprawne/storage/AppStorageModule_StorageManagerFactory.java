/*
 * Dagger factory that builds the StorageManager on each get call. It passes the Application taken
 * from its provider to the module's provider method.
 */
package pl.branerix.aktyprawne.storage;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStorageModule_StorageManagerFactory
    implements Factory<StorageManager> {
  private final AppStorageModule module;

  private final Provider<Application> applicationProvider;

  public AppStorageModule_StorageManagerFactory(
      AppStorageModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StorageManager get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on.
    return Preconditions.checkNotNull(
        module.storageManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageManager> create(
      AppStorageModule module, Provider<Application> applicationProvider) {
    return new AppStorageModule_StorageManagerFactory(module, applicationProvider);
  }
}
