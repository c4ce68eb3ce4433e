/*
 * Supplies an AdvancedSearchForm with its ContentManager from a provider, under Dagger's
 * MembersInjector contract. ContentManager is the only field it sets.
 */
package pl.branerix.aktyprawne.forms;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.content.ContentManager;

public final class AdvancedSearchForm_MembersInjector implements MembersInjector<AdvancedSearchForm> {
  private final Provider<ContentManager> contentManagerProvider;

  public AdvancedSearchForm_MembersInjector(Provider<ContentManager> contentManagerProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider surfaces later,
    // at injection time.
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  public static MembersInjector<AdvancedSearchForm> create(Provider<ContentManager> contentManagerProvider) {
    return new AdvancedSearchForm_MembersInjector(contentManagerProvider);
  }

  @Override
  public void injectMembers(AdvancedSearchForm instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() for each injection; whether this yields a shared instance depends on the
    // provider's scope.
    instance.contentManager = contentManagerProvider.get();
  }
}
