/*
 * Fills the provider field of a DrawerMenuListView from a Provider of MenuProvider. An injector
 * instance from create does this through injectMembers, and the static injectProvider helper does
 * the same for a given instance.
 */
package pl.branerix.aktyprawne.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.menu.MenuProvider;

public final class DrawerMenuListView_MembersInjector implements MembersInjector<DrawerMenuListView> {
  private final Provider<MenuProvider> providerProvider;

  public DrawerMenuListView_MembersInjector(Provider<MenuProvider> providerProvider) {
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(DrawerMenuListView instance) {
    // Only this path checks for a null instance. injectProvider dereferences the instance directly
    // and fails with the plain NullPointerException from the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so every view receives whatever the provider returns at
    // that moment.
    instance.provider = providerProvider.get();
  }

  public static MembersInjector<DrawerMenuListView> create(Provider<MenuProvider> providerProvider) {
    return new DrawerMenuListView_MembersInjector(providerProvider);
  }

  public static void injectProvider(DrawerMenuListView instance, Provider<MenuProvider> providerProvider) {
    instance.provider = providerProvider.get();
  }
}
