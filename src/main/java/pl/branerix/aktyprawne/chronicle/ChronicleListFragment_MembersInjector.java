/*
 * Sets ChronicleListFragment's apiManager field from a Provider held since construction.
 * injectMembers rejects a null fragment with NullPointerException, while the static
 * injectApiManager writes straight to the given instance. Both call get on the provider for every
 * injection.
 */
package pl.branerix.aktyprawne.chronicle;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;

public final class ChronicleListFragment_MembersInjector implements MembersInjector<ChronicleListFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  public ChronicleListFragment_MembersInjector(Provider<ApiManager> apiManagerProvider) {  
    // Checked only with Java assertions on; otherwise a null provider surfaces later, when get is
    // called.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<ChronicleListFragment> create(Provider<ApiManager> apiManagerProvider) {  
      return new ChronicleListFragment_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(ChronicleListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiManager = apiManagerProvider.get();
  }

  public static void injectApiManager(ChronicleListFragment instance, Provider<ApiManager> apiManagerProvider) {
    instance.apiManager = apiManagerProvider.get();
  }
}
