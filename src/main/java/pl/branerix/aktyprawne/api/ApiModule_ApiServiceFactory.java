package pl.branerix.aktyprawne.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the ApiService that module.apiService creates from the Retrofit provider's instance.
 */
public final class ApiModule_ApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ApiModule_ApiServiceFactory(
      ApiModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.apiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      ApiModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ApiServiceFactory(module, retrofitProvider);
  }
}
