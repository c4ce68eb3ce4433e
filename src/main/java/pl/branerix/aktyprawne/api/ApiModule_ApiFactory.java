/*
 * Builds an ApiManager by reading a value from each of its six providers and passing them to
 * module.api. A null result is rejected with a NullPointerException carrying the given message.
 * get() asks the providers again on every call, so whether callers share one instance depends on
 * the providers and on module.api.
 */
package pl.branerix.aktyprawne.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.storage.StorageManager;

public final class ApiModule_ApiFactory implements Factory<ApiManager> {
  private final ApiModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<PreferencesStorage> preferencesStorageProvider;

  private final javax.inject.Provider<ApiService> serviceProvider;

  /**
   * Both String providers have the same type, so only their position separates the apiKey from the
   * base URL; swapping them still compiles.
   */
  private final javax.inject.Provider<String> apiKeyProvider;

  private final javax.inject.Provider<String> baseUrlProvider;

  private final javax.inject.Provider<StorageManager> storageManagerProvider;

  public ApiModule_ApiFactory(
      ApiModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PreferencesStorage> preferencesStorageProvider,
      javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<String> apiKeyProvider,
      javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<StorageManager> storageManagerProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferencesStorageProvider != null;
    this.preferencesStorageProvider = preferencesStorageProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert apiKeyProvider != null;
    this.apiKeyProvider = apiKeyProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert storageManagerProvider != null;
    this.storageManagerProvider = storageManagerProvider;
  }

  /**
   * Arguments go to module.api in the constructor's order, each provider being asked for a value
   * on every call; a null return makes Preconditions throw a NullPointerException.
   */
  @Override
  public ApiManager get() {
    return Preconditions.checkNotNull(
        module.api(
            applicationProvider.get(),
            preferencesStorageProvider.get(),
            serviceProvider.get(),
            apiKeyProvider.get(),
            baseUrlProvider.get(),
            storageManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same argument order.
   */
  public static Factory<ApiManager> create(
      ApiModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PreferencesStorage> preferencesStorageProvider,
      javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<String> apiKeyProvider,
      javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<StorageManager> storageManagerProvider) {
    return new ApiModule_ApiFactory(
        module,
        applicationProvider,
        preferencesStorageProvider,
        serviceProvider,
        apiKeyProvider,
        baseUrlProvider,
        storageManagerProvider);
  }
}
