/*
 * Hands out MenuProvider instances by calling the module's menuProvider method on every get and
 * rejecting a null result with an exception.
 */
package pl.branerix.aktyprawne.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuModule_MenuProviderFactory implements Factory<MenuProvider> {
  private final MenuModule module;

  public MenuModule_MenuProviderFactory(MenuModule module) {
    // The assert runs only when JVM assertions are enabled; otherwise a null module fails later,
    // inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public MenuProvider get() {
    return Preconditions.checkNotNull(
        module.menuProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuProvider> create(MenuModule module) {
    return new MenuModule_MenuProviderFactory(module);
  }
}
