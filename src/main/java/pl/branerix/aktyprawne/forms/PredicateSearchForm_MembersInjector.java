/*
 * Fills a PredicateSearchForm's two injected fields, each from its own provider: the
 * ContentManager inherited from SearchForm and the form's own ApiManager. injectMembers sets both
 * fields, while the static injectApiManager sets only the ApiManager on a given form.
 */
package pl.branerix.aktyprawne.forms;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;

public final class PredicateSearchForm_MembersInjector implements MembersInjector<PredicateSearchForm> {
  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public PredicateSearchForm_MembersInjector(Provider<ContentManager> contentManagerProvider, Provider<ApiManager> apiManagerProvider) {
    // Both asserts run only when assertions are enabled, so a null provider otherwise fails later,
    // at injection.
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<PredicateSearchForm> create(Provider<ContentManager> contentManagerProvider, Provider<ApiManager> apiManagerProvider) {
    return new PredicateSearchForm_MembersInjector(contentManagerProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(PredicateSearchForm instance) {
    // A null form is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is set here too, so this injector alone is enough to fill the form.
    instance.contentManager = contentManagerProvider.get();
    instance.apiManager = apiManagerProvider.get();
  }

  /**
   * Unlike injectMembers, it does no null check, so a null instance fails with a
   * NullPointerException on the assignment.
   */
  public static void injectApiManager(PredicateSearchForm instance, Provider<ApiManager> apiManagerProvider) {
    instance.apiManager = apiManagerProvider.get();
  }
}
