package pl.branerix.aktyprawne.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the @Named("api_base_url") String read by module.baseUrl.
 */
public final class ApiModule_BaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public ApiModule_BaseUrlFactory(
      ApiModule module, javax.inject.Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.baseUrl(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ApiModule module, javax.inject.Provider<Application> applicationProvider) {
    return new ApiModule_BaseUrlFactory(module, applicationProvider);
  }
}
