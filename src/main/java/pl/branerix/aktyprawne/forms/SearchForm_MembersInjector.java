/*
 * Fills a SearchForm's ContentManager field from a provider, under Dagger's MembersInjector
 * contract. The static injectContentManager sets the same field on a given instance. The advanced
 * and predicate form injectors set this field themselves as well.
 */
package pl.branerix.aktyprawne.forms;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.content.ContentManager;

public final class SearchForm_MembersInjector implements MembersInjector<SearchForm> {
  private final Provider<ContentManager> contentManagerProvider;

  public SearchForm_MembersInjector(Provider<ContentManager> contentManagerProvider) {
    // Only checked when assertions are enabled.
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  public static MembersInjector<SearchForm> create(Provider<ContentManager> contentManagerProvider) {
    return new SearchForm_MembersInjector(contentManagerProvider);
  }

  @Override
  public void injectMembers(SearchForm instance) {
    // Rejects a null form before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentManager = contentManagerProvider.get();
  }

  /**
   * Sets the same field as injectMembers but without the null check on the instance.
   */
  public static void injectContentManager(SearchForm instance, Provider<ContentManager> contentManagerProvider) {
    instance.contentManager = contentManagerProvider.get();
  }
}
