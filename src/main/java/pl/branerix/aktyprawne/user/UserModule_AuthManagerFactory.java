/*
 * Dagger factory that builds the AuthManager on each get call. It pulls a PreferencesStorage and a
 * DbHelper from their providers and passes them to the module's provider method, which decides
 * what instance to return.
 */
package pl.branerix.aktyprawne.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

public final class UserModule_AuthManagerFactory implements Factory<AuthManager> {
  private final UserModule module;

  private final Provider<PreferencesStorage> storageProvider;

  private final Provider<DbHelper> helperProvider;

  public UserModule_AuthManagerFactory(
      UserModule module,
      Provider<PreferencesStorage> storageProvider,
      Provider<DbHelper> helperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public AuthManager get() {
    // A null result from the module method throws a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.authManager(storageProvider.get(), helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthManager> create(
      UserModule module,
      Provider<PreferencesStorage> storageProvider,
      Provider<DbHelper> helperProvider) {
    return new UserModule_AuthManagerFactory(module, storageProvider, helperProvider);
  }
}
