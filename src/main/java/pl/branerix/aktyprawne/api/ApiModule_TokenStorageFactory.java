/*
 * Supplies PreferencesStorage by passing the Application from its provider to module.tokenStorage
 * on every get(). A null result is rejected with a NullPointerException.
 */
package pl.branerix.aktyprawne.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.branerix.aktyprawne.preferences.PreferencesStorage;

public final class ApiModule_TokenStorageFactory implements Factory<PreferencesStorage> {
  private final ApiModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public ApiModule_TokenStorageFactory(
      ApiModule module, javax.inject.Provider<Application> applicationProvider) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferencesStorage get() {
    return Preconditions.checkNotNull(
        module.tokenStorage(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<PreferencesStorage> create(
      ApiModule module, javax.inject.Provider<Application> applicationProvider) {
    return new ApiModule_TokenStorageFactory(module, applicationProvider);
  }
}
