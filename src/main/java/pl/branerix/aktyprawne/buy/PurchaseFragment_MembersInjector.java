/*
 * Sets the ContentManager and AuthManager fields of a PurchaseFragment from two providers, either
 * both together through injectMembers or one at a time through the static methods.
 */
package pl.branerix.aktyprawne.buy;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.user.AuthManager;

public final class PurchaseFragment_MembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<ContentManager> contentManagerProvider;
  private final Provider<AuthManager> authManagerProvider;

  public PurchaseFragment_MembersInjector(Provider<ContentManager> contentManagerProvider, Provider<AuthManager> authManagerProvider) {  
    // assert runs only when assertions are enabled; otherwise a null provider may be stored here.
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<PurchaseFragment> create(Provider<ContentManager> contentManagerProvider, Provider<AuthManager> authManagerProvider) {  
      return new PurchaseFragment_MembersInjector(contentManagerProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseFragment instance) {  
    if (instance == null) {
      // A null fragment is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the providers again instead of reusing values from an earlier
    // call.
    instance.contentManager = contentManagerProvider.get();
    instance.authManager = authManagerProvider.get();
  }

  public static void injectContentManager(PurchaseFragment instance, Provider<ContentManager> contentManagerProvider) {  
    instance.contentManager = contentManagerProvider.get();
  }

  public static void injectAuthManager(PurchaseFragment instance, Provider<AuthManager> authManagerProvider) {  
    instance.authManager = authManagerProvider.get();
  }
}
