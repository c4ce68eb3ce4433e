/*
 * Fills a ChronicleFragment's apiManager field from a Provider, either through injectMembers on an
 * instance or through the static injectApiManager helper. Each injection asks the provider again,
 * so whether fragments share one ApiManager is up to the provider.
 */
package pl.branerix.aktyprawne.chronicle;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;

public final class ChronicleFragment_MembersInjector implements MembersInjector<ChronicleFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  public ChronicleFragment_MembersInjector(Provider<ApiManager> apiManagerProvider) {  
    // This check runs only when Java assertions are enabled.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<ChronicleFragment> create(Provider<ApiManager> apiManagerProvider) {  
      return new ChronicleFragment_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(ChronicleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiManager = apiManagerProvider.get();
  }

  /**
   * There is no null check here, unlike injectMembers; a null instance fails on the field write.
   */
  public static void injectApiManager(ChronicleFragment instance, Provider<ApiManager> apiManagerProvider) {
    instance.apiManager = apiManagerProvider.get();
  }
}
